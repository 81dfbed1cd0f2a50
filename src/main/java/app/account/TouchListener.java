/*
 * Decides, for each touch gesture on a ProductListFragment view, whether the activity's viewPager
 * may page, based on whether the finger first moves more vertically or more horizontally. Start
 * and last coordinates are stored on the fragment. The fragment's loading flag works as a latch,
 * so the direction is chosen once per gesture. Every path returns false, so the event is never
 * consumed.
 */
package app.account;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    private final ProductListFragment touchState;

    TouchListener(ProductListFragment touchState) {
        this.touchState = touchState;
    }

    @Override    //实现OnTouchListener接口的onTouch方法
    public boolean onTouch(View v, MotionEvent event) {
        // Down locks paging until a direction is known; up and cancel unlock it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:        //触摸下动作
                touchState.touchStartX = event.getX();
                touchState.touchStartY = event.getY();
                Log.i("icast", "down");
                touchState.activity.viewPager.setIsScroll(false);
                break;
            case MotionEvent.ACTION_MOVE:        //触摸滑动动作
                touchState.touchLastX = event.getX();
                touchState.touchLastY = event.getY();

                // Start (100,100) to (130,110) gives dx 30 and dy 10, so paging is enabled and
                // later moves skip this block.
                if (!touchState.loading) {
                    Log.i("icast", "move");
                    float absDeltaYX = Math.abs(touchState.touchLastY - touchState.touchStartY);
                    float absDeltaXX = Math.abs(touchState.touchLastX - touchState.touchStartX);

                    if (absDeltaYX > absDeltaXX) {
                        touchState.activity.viewPager.setIsScroll(false);
                    } else if (absDeltaXX > absDeltaYX) {
                        touchState.activity.viewPager.setIsScroll(true);
                    } else {
                        // Equal deltas return without setting loading, so the next move decides
                        // again.
                        return false;
                    }
                    touchState.loading = true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.i("icast", "up");
                touchState.activity.viewPager.setIsScroll(true);
                break;
            default:
                return false;
        }
        // Only down, up and cancel reach this line, which clears the latch for the next gesture.
        touchState.loading = false;

        //返回false说明不拦截该事件
        //将该Touch事件传递给View层次中的下一个View处理

        return false;
    }
}
