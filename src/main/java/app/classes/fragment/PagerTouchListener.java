/*
 * Decides, for each gesture on a view in HomeCourseFragment, whether the fragment's viewPager may
 * scroll sideways. A press records its point in the owner and locks the pager. The first move
 * whose sideways and vertical distances differ unlocks the pager for a mostly sideways drag or
 * keeps it locked for a mostly vertical one, then sets owner.loaded so later moves skip the
 * choice. Lifting the finger unlocks the pager, and both press and lift clear loaded. Every path
 * returns false, so the touched view still handles the event.
 */
package app.classes.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.helper.TextHelper;

public class PagerTouchListener implements View.OnTouchListener {
    public final HomeCourseFragment owner;

    public PagerTouchListener(HomeCourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { //手指按下
                owner.touchDownX = event.getX();
                owner.touchDownY = event.getY();
                Log.i("itest", "down");
                if (owner.viewPager != null) {
                    owner.viewPager.setIsScroll(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: { //手指移动
                owner.touchStartX = event.getX();
                owner.touchStartY = event.getY();
                if (!owner.loaded) {
                    Log.i("itest", TextHelper.newBuilderWith("move")
                            .append(owner.touchStartX).append("  ").append(owner.touchStartY)
                            .toString());
                    //按首次移动的方向决定ViewPager能否滑动
                    if (Math.abs(owner.touchStartY - owner.touchDownY) > Math.abs(owner.touchStartX - owner.touchDownX)) {
                        if (owner.viewPager != null) {
                            owner.viewPager.setIsScroll(false);
                        }
                    } else if (Math.abs(owner.touchStartX - owner.touchDownX) > Math.abs(owner.touchStartY - owner.touchDownY)) {
                        if (owner.viewPager != null) {
                            owner.viewPager.setIsScroll(true);
                        }
                    } else {
                        // Equal distances, such as a move that has not left the press point, leave
                        // loaded false so the next move decides.
                        return false;
                    }
                    owner.loaded = true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: { //手指抬起
                Log.i("itest", "up");
                if (owner.viewPager != null) {
                    owner.viewPager.setIsScroll(true);
                }
                break;
            }
            // Cancel and any other action change nothing and leave the pager as the last step set
            // it.
            default:
                return false;
        }
        owner.loaded = false;
        return false;
    }
}
