/*
 * Controls the activity's view pager during touch gestures on the SortListFragment list, using
 * that fragment's downX, downY, moveX, moveY and directionDecided fields. Pressing blocks paging
 * and records the start point. The first move that is clearly more horizontal than vertical allows
 * paging, a mostly vertical one keeps it blocked, and the choice is then fixed until the gesture
 * ends. Releasing allows paging again. The listener always returns false, so the list still
 * receives and handles every event.
 */
package app.detail.list;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ScrollTouchListener implements View.OnTouchListener{
    public final SortListFragment owner;

    public ScrollTouchListener(SortListFragment sortListFragment) {
        this.owner = sortListFragment;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的位置
                owner.downX = event.getX();
                owner.downY = event.getY();
                Log.i("itest", "down");
                owner.activity.viewPager.setIsScroll(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // 记录移动时的位置
                owner.moveX = event.getX();
                owner.moveY = event.getY();

                if(!owner.directionDecided) {
                    Log.i("itest", "move");
                    // If both distances are equal, such as a move back to the start point, nothing
                    // is decided and the next move is checked again.
                    if (Math.abs(owner.moveY - owner.downY) > Math.abs(owner.moveX - owner.downX)) {
                        owner.activity.viewPager.setIsScroll(false);
                    } else if (Math.abs(owner.moveX - owner.downX) > Math.abs(owner.moveY - owner.downY)) {
                        owner.activity.viewPager.setIsScroll(true);
                    } else {
                        return false;
                    }
                    owner.directionDecided = true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                Log.i("itest", "up");
                owner.activity.viewPager.setIsScroll(true);
                break;
            default:
                return false;
        }

        // Only press and release break out of the switch, so both reset the decision and each
        // gesture starts fresh.
        owner.directionDecided = false;
        return false;
    }
}
