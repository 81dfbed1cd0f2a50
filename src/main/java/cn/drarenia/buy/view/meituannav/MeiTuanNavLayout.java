/*
 * Container that clips its own drawing to a shape whose top edge is a flat line with a rounded
 * bump in the middle, so a round icon child seems to rise out of a curve. On the first measure
 * pass it finds the first ImageView child, records its width and pushes it down by half that width
 * plus curveOffset. The draw method then rebuilds the clip path from iconWidth and floatHeight on
 * every frame. The animators and the expanded flag are stored here, but MeiTuanNavViewItem
 * creates, starts and toggles them.
 */
package cn.drarenia.buy.view.meituannav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MeiTuanNavLayout extends RelativeLayout {
    public Path clipPath = new Path();
    public float floatHeight = 0;
    public ImageView iconView;
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    public boolean expanded = false;
    public int iconWidth = 0;
    //小球距离父布局距顶部的位置（初始值）
    public float curveOffset = 10;  // 曲线与内容区顶部的偏移量


    public MeiTuanNavLayout(Context context) {
        this(context, null);
    }

    public MeiTuanNavLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //关闭硬件加速
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    //测量子控件，拿到小球的实际大小(只测量一次，变量具体大小)
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // iconView also serves as a run-once guard: once it is found, later measure passes skip
        // the search, and the margin is not added a second time.
        if (iconView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof ImageView) {
                    iconView = (ImageView) view;
                    //获取小球的实际大小（正方形，无论怎么做，我们操作的都是宽）
                    iconWidth = iconView.getMeasuredWidth();
                    //设置小球距离父布局的位置
                    RelativeLayout.LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
                    // For a 60-px icon with curveOffset 10, the margin grows by 40, which equals
                    // arcCenterY in draw. With no original margin, the icon's top then sits
                    // exactly on the flat clip line.
                    lp.topMargin += iconWidth / 2 + curveOffset;
                    iconView.setLayoutParams(lp);
                    Log.e("宽度", iconWidth + "");

                    break;
                }
            }
        }
    }

    public void setFloatHeight(float floatHeight) {
        this.floatHeight = floatHeight; //高度变化
        //无论是主线程还是子线程都能安全更新
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        // Half the icon width is used as the radius, so a 0 width before the first measure gives a
        // flat edge with no bump.
        float circleRadius = iconWidth / 2f;  // 小球半径
        float arcCenterY = circleRadius + curveOffset;  // 圆心Y坐标

        // 凸起部分的基础宽度：小球宽度两侧各加六分之一
        float baseWidth = iconWidth / 6f * 2f + iconWidth;
        float sideSpan = iconWidth / 6f; // 小球宽度的六分之一
        // Centres the base of the bump. For a 300-px width and a 60-px icon, baseWidth = 10*2 + 60
        // = 80, so endX = (300 - 80) / 2 = 110.
        float endX = (getWidth() - baseWidth) / 2f;

        // Once floatHeight goes past the radius, the point where the flat line turns into the
        // curve moves outward by the excess, which widens the bump as it rises; p7 mirrors this on
        // the right. With floatHeight 40 and radius 30, p1.x = 110 - 10 - 10 = 90.
        PointF p1 = new PointF(endX - sideSpan - (this.floatHeight >= circleRadius ? this.floatHeight - circleRadius : 0), arcCenterY);
        PointF p2 = new PointF(endX, arcCenterY);
        PointF p3 = new PointF(endX + sideSpan, arcCenterY - this.floatHeight / 3f); // 使用this.floatHeight计算控制点
        // p4 is only a control point, so the curve does not reach it. At the middle of the bump,
        // the quadratic from p3 to p5 peaks 2/3 of floatHeight above the line: floatHeight 30
        // lifts the top 20 px.
        PointF p4 = new PointF(getWidth() / 2f, arcCenterY - this.floatHeight); // 使用this.floatHeight增强凸起
        PointF p5 = new PointF(endX + baseWidth - sideSpan, arcCenterY - this.floatHeight / 3f); // 使用baseWidth和this.floatHeight确保对称性
        PointF p6 = new PointF(endX + baseWidth, arcCenterY);
        PointF p7 = new PointF(endX + baseWidth + sideSpan + (this.floatHeight >= circleRadius ? this.floatHeight - circleRadius : 0), arcCenterY);

        // 绘制路径
        clipPath.moveTo(0, arcCenterY);
        clipPath.lineTo(p1.x, p1.y);
        clipPath.quadTo(p2.x, p2.y, p3.x, p3.y);
        clipPath.quadTo(p4.x, p4.y, p5.x, p5.y);
        clipPath.quadTo(p6.x, p6.y, p7.x, p7.y);
        clipPath.lineTo(getWidth(), arcCenterY);
        // The path closes down the right side and along the bottom, so everything below the curve
        // is kept and the area above it is clipped.
        clipPath.lineTo(getWidth(), getHeight());
        clipPath.lineTo(0, getHeight());
        clipPath.close();
        // The clip is set before super.draw, so it applies to the background and to every child,
        // including the icon; any part of the icon above the curve is hidden.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

}
