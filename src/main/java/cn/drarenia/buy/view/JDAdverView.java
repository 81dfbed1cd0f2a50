/*
 * A vertical two-row ticker that slides its rows upward on a timer. setAdapter puts two views from
 * an AdverViewFactory in the layout and posts ScrollRunnable. Each run animates both rows'
 * translationY up by one step and reposts itself until the view is detached. onMeasure keeps that
 * step equal to one row, 50dp under WRAP_CONTENT and otherwise the measured height, and gives both
 * rows that height.
 */
package cn.drarenia.buy.view;

import android.view.ViewGroup;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import cn.syneno.buy.R;

import app.ui.misc.AdverAnimationListener;
import app.ui.misc.AdverViewFactory;

public class JDAdverView extends LinearLayout{
    public AdverViewFactory adapter;
    public View firstView;
    public View secondView;
    public int position;
    /** How many scroll steps have run. */
    public int scrollDistance;
    public Paint paint;
    /**
     * Step in pixels for one slide; 50dp is 150px at a display density of 3.
     */
    public float translationDistance = 0;
    public ScrollRunnable scrollRunnable = new ScrollRunnable();
    /**
     * Measured from the start of one slide to the start of the next, so with the defaults the rows
     * rest 3000 - 1000 = 2000 ms between slides.
     */
    private int interval = 3000;
    private int durationTime = 1000;

    public JDAdverView(Context context) {
        this(context, null);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDAdverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JDAdverView);
        //第一个参数以什么单位来表示，第二个参数表示大小，第三个值表示尺寸
        translationDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // Read by position in the JDAdverView styleable array, index 1 for the interval and index
        // 0 for the slide length; unset attributes keep the defaults.
        interval = array.getInteger(1, 3000);
        durationTime = array.getInteger(0, 1000);
        array.recycle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 开发过程中,如果当前视图间布局不确定,调用requestLayout() 然后调用getWidth()/getHeight()去获取宽高,
     * 有时候得出来的值为0,这是因为计算宽高的过程,是一个异步过程,从measure中获取宽高值才是准确的.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With WRAP_CONTENT the height is pinned to the 50dp step; otherwise the step
        // follows the current height, so one scroll moves exactly one row.
        if (ViewGroup.LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
            getLayoutParams().height = (int) translationDistance;
        } else {
            translationDistance = getHeight();// 真实高度
        }

        // The rows were already measured by super.onMeasure above, so these heights are used from
        // the next measure pass.
        if (null != firstView) {
            firstView.getLayoutParams().height = (int) translationDistance;
        }
        if (null != secondView) {
            secondView.getLayoutParams().height = (int) translationDistance;
        }
    }

    //设置滚动的内容
    public void setAdapter(AdverViewFactory adapter) {
        this.adapter = adapter;
        // 这时候布局里面需要2个子View,以便切换
        removeAllViews();

        firstView = adapter.createView(this);// 复用
        secondView = adapter.createView(this);// 复用
        addView(firstView);
        addView(secondView);
        // 开始切换
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, interval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reattaching does not restart the loop; only another setAdapter call does.
        removeCallbacks(scrollRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getContext().getColor(R.color.main));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        paint.setStyle(Paint.Style.STROKE);
        // The baseline sits at two thirds of the height, e.g. y = 100 in a 150px tall view, with x
        // fixed at 24px.
        canvas.drawText("瑞士维氏军刀",24,getHeight()*2/3,paint);
    }

    /**
     * Each run slides both views up together over durationTime ms, then reposts itself interval ms later.
     */
    public class ScrollRunnable implements Runnable {


        /**
         * Only setAdapter and this method post the runnable, so both rows exist when it runs.
         * Targets are relative to the current offsets, so each run moves the rows one more step,
         * e.g. from -150 to -300 with a 150px step. The next run is posted as soon as the
         * animation starts.
         */
        @Override
        public void run() {
            ObjectAnimator firstAnimatorY = ObjectAnimator.ofFloat(firstView, "translationY",
                    firstView.getTranslationY() - translationDistance);

            ObjectAnimator secondAnimatorY = ObjectAnimator.ofFloat(secondView, "translationY",
                    secondView.getTranslationY() - translationDistance);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(firstAnimatorY, secondAnimatorY);
            animatorSet.addListener(new AdverAnimationListener(JDAdverView.this));
            animatorSet.setDuration(durationTime);
            animatorSet.start();

            JDAdverView.this.postDelayed(this, interval);
        }
    }
}
