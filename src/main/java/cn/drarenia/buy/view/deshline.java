/*
 * Custom view that strokes a dashed L-shaped path, down its left edge and then along its bottom
 * edge. The color is read from a resource when the view is created, and either setColor overload
 * can replace it. Each overload then calls invalidate, so the next onDraw builds a fresh paint
 * with the new color.
 */
package cn.drarenia.buy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.syneno.buy.R;

public class deshline extends View {




    /**
     * The field initializer runs after the super constructor, so getResources already has a
     * context here.
     */
    public int color = getResources().getColor(R.color.divide);


    public deshline(Context context, AttributeSet attrs) {
        super(context,attrs);

    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);


        Paint mPaint = new Paint();
        mPaint.reset();
        mPaint.setAntiAlias(true);//让画出的图形是抗锯齿的效果，也就是边缘会比较平滑
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔是只绘制边线，不填充（也就是空心）
        mPaint.setColor(color);//画笔颜色
        mPaint.setStrokeWidth(10);//画笔边线宽度（这里最好能保证是双数，这样就可以画出一个整像素，不用去管画两边时会出现的1像素边缘以及抗锯齿问题了）

        //设置虚线效果（参数：虚线间隔长度,虚线间隔间隔长度  比如：{20,5}这种效果 就是 绘制直线时长度为20的实线来表示，后面长度为5的空白代替，然后循环这样做下去）
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{13f, 13f, 13f, 13f}, 1);


        // The path starts 3 px below the top-left corner, runs down to the bottom-left corner and
        // then across to the bottom-right corner. The 10-px stroke is centred on these lines, so
        // half of its width lies outside x = 0 and outside y = height.
        Path path = new Path();
        path.moveTo(0,3);//将画笔移到起点（横坐标0，纵坐标3）
        path.lineTo(0,getMeasuredHeight());//参数为你想画直线到的点坐标
        path.lineTo(getMeasuredWidth(),getMeasuredHeight());


        mPaint.setPathEffect(dashPathEffect);//设置虚线效果

        canvas.drawPath(path,mPaint);//照着画笔样式，画出path的轮廓

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // This default measurement runs last, so its result sets the final size in place of the
        // values passed just above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setColor(int color){
        this.color = color;
        invalidate();
    }

    public  void setColor(String color){
       // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
       // IllegalArgumentException on any other string.
       this.color = Color.parseColor(color);
        invalidate();
    }

}
