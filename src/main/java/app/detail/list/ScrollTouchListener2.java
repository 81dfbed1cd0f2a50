/*
 * Decides for each gesture whether a touch on the income list is a vertical scroll or a horizontal
 * swipe. It enables the activity pager's scrolling only for horizontal ones. It always returns
 * false, so the list still handles the touch itself.
 */
package app.detail.list;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ScrollTouchListener2 implements View.OnTouchListener {

    public final IncomeRecordFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Record the start point and hold the pager still until the
            // gesture's direction is known.
            case MotionEvent.ACTION_DOWN:
                fragment.downX = Float.valueOf(event.getX());
                fragment.downY = Float.valueOf(event.getY());
                Log.i("itest", "down");
                fragment.activity.viewPager.setIsScroll(false);
                break;
            case MotionEvent.ACTION_UP:
                Log.i("itest", "up");
                fragment.activity.viewPager.setIsScroll(true);
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.moveX = Float.valueOf(event.getX());
                fragment.moveY = Float.valueOf(event.getY());
                // The first move that is not a tie settles the direction for the rest of the
                // gesture. For example, a down at (100, 100) and a move to (104, 130) is vertical,
                // so paging stays off. Equal offsets leave the direction undecided until the next
                // move.
                if (!fragment.directionDecided) {
                    Log.i("itest", "move");
                    if (Math.abs(fragment.moveY.floatValue() - fragment.downY.floatValue()) > Math.abs(fragment.moveX.floatValue() - fragment.downX.floatValue())) {
                        fragment.activity.viewPager.setIsScroll(false);
                    } else if (Math.abs(fragment.moveX.floatValue() - fragment.downX.floatValue()) > Math.abs(fragment.moveY.floatValue() - fragment.downY.floatValue())) {
                        fragment.activity.viewPager.setIsScroll(true);
                    } else {
                        return false;
                    }
                    fragment.directionDecided = true;
                }
                return false;
            default:
                return false;
        }
        // Reached on both down and up, clearing the decision for the next gesture.
        fragment.directionDecided = false;
        return false;
    }

    public ScrollTouchListener2(IncomeRecordFragment incomeRecordFragment) {
        this.fragment = incomeRecordFragment;
    }
}
