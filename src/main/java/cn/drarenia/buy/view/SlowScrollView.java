/*
 * A NestedScrollView whose height is capped at half the screen and whose fling speed is cut to a
 * quarter. The host Activity, taken from the construction context, supplies the display metrics
 * used in onMeasure.
 */
package cn.drarenia.buy.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SlowScrollView extends NestedScrollView {

    public Activity activity;

    public SlowScrollView(@NonNull Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    public SlowScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public SlowScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    //控制NestedScrollView最大高度为屏幕高度的一半
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            WindowManager wm = activity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Replaces the parent's height constraint outright with an AT_MOST limit: a display
            // 1920 pixels tall caps the view at 960 pixels, even when the parent offered a smaller
            // or exact height.
            heightMeasureSpec =  MeasureSpec.makeMeasureSpec(outMetrics.heightPixels / 2, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // On any failure the height spec from the parent is kept unchanged.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //控制NestedScrollView滑动速度变慢
    @Override
    public void fling(int velocityY) {
        // A quarter of the speed; integer division truncates, so a velocity of 3 or less gives 0.
        super.fling(velocityY / 4);
    }

}
