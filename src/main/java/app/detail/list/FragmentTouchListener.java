/*
 * Decides, for each touch gesture on the ProductStockFragment list, whether the activity's view
 * pager may swipe between pages. A press stores its start point in the fragment and blocks paging.
 * The first move that differs from the start more sideways than vertically allows paging, and more
 * vertically keeps it blocked; isDragging then records that the direction is decided for the rest
 * of the gesture. Release allows paging again. Every path returns false, so the event is never
 * consumed and the list still scrolls itself.
 */
package app.detail.list;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class FragmentTouchListener implements View.OnTouchListener{
    public final ProductStockFragment owner;

    public FragmentTouchListener(ProductStockFragment fragment) {
        owner = fragment;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的位置
                owner.touchStartX = event.getX();
                owner.touchStartY = event.getY();
                Log.i("itest", "down");
                owner.activity.viewPager.setIsScroll(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // 记录移动时的位置
                owner.touchX = event.getX();
                owner.touchY = event.getY();

                if(!owner.isDragging) {
                    Log.i("itest", "move");
                    // A move with equal horizontal and vertical distance, for example zero on
                    // both, leaves the direction undecided so the next move tries again.
                    if (Math.abs(owner.touchY - owner.touchStartY) > Math.abs(owner.touchX - owner.touchStartX)) {
                        owner.activity.viewPager.setIsScroll(false);
                    } else if (Math.abs(owner.touchX - owner.touchStartX) > Math.abs(owner.touchY - owner.touchStartY)) {
                        owner.activity.viewPager.setIsScroll(true);
                    } else {
                        return false;
                    }
                    owner.isDragging = true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                Log.i("itest", "up");
                owner.activity.viewPager.setIsScroll(true);
                break;
            default:
                return false;
        }

        // Reached only after a press or a release, so each new gesture starts with the direction
        // undecided.
        owner.isDragging = false;
        return false;
    }
}
