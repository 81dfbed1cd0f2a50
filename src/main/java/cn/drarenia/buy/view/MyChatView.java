/*
 * Draws a ring chart from an array of values in a square view. onMeasure makes the view square and
 * onSizeChanged keeps its side in size. onDraw turns each value into a slice whose sweep is its
 * share of 360 degrees, starting at 270 degrees, which is the top, and running clockwise, coloured
 * from the palette that type selects. Type "0" draws one light grey ring instead of the slices,
 * and a white circle drawn last narrows the ring from the inside. setDatas and setType only store
 * values and do not redraw.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MyChatView extends View {
    public double[] datas;
    public int size;
    public String type = "0";//饼图类型 0-7
    public MyChatView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().scaledDensity;
    }

    public MyChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor sets density from the display metrics.
        density = getResources().getDisplayMetrics().scaledDensity;
    }

    public MyChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().scaledDensity;
    }
    public double[] getDatas() {
        return datas;
    }
    public Paint paint;
    public String color1 = "#FF9844",color2="#4981FF",color3="#FC634E",color4="#2EC280";

    public String [] colorSet1 = {"#FF9844","#4981FF","#FC634E","#2EC280"};
    public String [] colorSet2 = {"#4981FF","#FC634E"};
    public String [] colorSet3 = {"#4981FF","#FC634E","#2EC280"};
    public String [] colorSet4 = {"#FF9844","#2EC280"};
    public String [] colorSet5 = {"#FF9844"};
    public String [] colorSet6 = {"#2EC280"};
    public String [] colorSet7 = {"#FF9844","#4981FF","#FC634E"};

    public float density;
    /**
     * 扇形的集合 每个扇形包含颜色，启始角度，扫过角度
     */
    public List<Slice> slices = new ArrayList<Slice>();
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The smaller side wins unless one side is UNSPECIFIED, in which case the other side is
        // used; e.g. 1080 by 600 under AT_MOST gives a 600 by 600 view.
        int widthSize = Math.min(width, height);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = height;
            widthSize = width;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = width;
            widthSize = height;
        }
        setMeasuredDimension(widthSize, widthSize);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        size = Math.min(w, h);
    }

    public class Slice {
        public double startAngle;
        public double sweepAngle;
        public String color;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = size / 2;
        paint = new Paint();
        // Until setType is called, type is "0" and data are drawn as the plain grey ring.
        if (datas == null||datas.length<=0)
            return;
        // 将其他的扇形数据清除 每次ondraw前完成
        slices.clear();
        // If all values are 0, the sum is 0 and every angle is 0.
        double sum = 0;// 数量的总和
        for (int i = 0; i < datas.length; i++) {
            sum = sum + datas[i];
        }
        double d = 270;// 扇形开始绘制的位置
        for (int i = 0; i < datas.length; i++) {
            Slice slice = new Slice();
            // 计算圆弧的角度,获取扫过的角度
            double persent = sum == 0 ? 0 : datas[i] * 100 / sum;
            double radio = 3.6;// 1%占3.6度
            // 计算扇形圆弧的角度
            double sweepAngle = persent * radio;
            // 获取开始绘制的角度
            slice.startAngle = d;
            // 获取扫过的角度
            slice.sweepAngle = sweepAngle;

            // 按类型选取颜色
            switch (type){
                case "1":
                    slice.color = colorSet1[i%colorSet1.length];
                    break;
                case "2":
                    slice.color = colorSet2[i%colorSet2.length];
                    break;
                case "3":
                    slice.color = colorSet3[i%colorSet3.length];
                    break;
                case "4":
                    slice.color = colorSet4[i%colorSet4.length];
                    break;
                case "5":
                    slice.color = colorSet5[i%colorSet5.length];
                    break;
                case "6":
                    slice.color = colorSet6[i%colorSet6.length];
                    break;
                case "7":
                    slice.color = colorSet7[i%colorSet7.length];
                    break;
            }

            d += sweepAngle; // 初始绘制的角度是连上一次绘制的角度之后
            slices.add(slice);
        }
        // The ring's centre line has radius size/2 - 40 and the stroke is 80px wide, so a 400px
        // view gets a ring from radius 120 to 200 around (200, 200).
        int temp = 40;
        int x = width;
        int space = 80;
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(space);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width, width, x-temp, paint); // 大圆
        // Type "0" still needs non-empty data because of the early return above, and its slices
        // are computed but not drawn; any type outside "0" to "7" draws only the white circles.
        switch (type){
            case "0":
                paint.setColor(Color.parseColor("#f0f0f0"));
            canvas.drawArc(new RectF(x - (width-temp), x - (width-temp), x + (width-temp), x + (width-temp)), 0, 360, true, paint);
                break;
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                for (int i = 0; i < slices.size(); i++) { // 扇形
                    Slice slice = slices.get(i);
                    paint.setColor(Color.parseColor(slice.color));
                    // Each arc is lengthened by 1.1 / n degrees, 0.275 with four slices, so
                    // neighbouring arcs overlap slightly.
                    canvas.drawArc(new RectF(x - (width-temp), x - (width-temp), x + (width-temp), x + (width-temp)), (float) slice.startAngle, (float) slice.sweepAngle+(float) 1.1/slices.size(),
                            false, paint); // 第二个参数
                }
                break;
        }
        paint.setColor(Color.WHITE);
        // With density 1 and a 400px view the radius is 160 - 80 = 80, and its 80px stroke covers
        // radii 40 to 120, up to the ring's inner edge.
        canvas.drawCircle(width, width, x-temp-(x-temp)/2*density, paint); // 中心白色圆
    }
    public void setDatas(double[] datas) {
        this.datas = datas;
    }
    public void setType(String type) {
        this.type = type;
    }
}
