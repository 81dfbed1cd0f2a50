/*
 * Applies the first-move rule to TypedStoreActFragment's list. Pressing saves the point in the
 * owner and stops the viewPager from paging. The first move that is more sideways than vertical
 * lets it page again, while a more vertical one keeps it stopped. gestureDecided then holds the
 * choice until the finger lifts, which re-enables paging and, like a press, clears the flag. The
 * viewPager is called directly, so it must not be null. Every case returns false, leaving
 * scrolling to the list.
 */
package app.classes.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.helper.TextHelper;

public class TypedStoreActTouchListener implements View.OnTouchListener {
    public final TypedStoreActFragment owner;

    public TypedStoreActTouchListener(TypedStoreActFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { //手指按下
                owner.downX = event.getX();
                owner.downY = event.getY();
                Log.i("itest", "down");
                owner.viewPager.setIsScroll(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: { //手指移动
                owner.moveX = event.getX();
                owner.moveY = event.getY();
                if (!owner.gestureDecided) {
                    Log.i("itest", TextHelper.newBuilderWith("move")
                            .append(owner.moveX).append("  ").append(owner.moveY)
                            .toString());
                    //按首次移动的方向决定ViewPager能否滑动
                    if (Math.abs(owner.moveY - owner.downY) > Math.abs(owner.moveX - owner.downX)) {
                        owner.viewPager.setIsScroll(false);
                    } else if (Math.abs(owner.moveX - owner.downX) > Math.abs(owner.moveY - owner.downY)) {
                        owner.viewPager.setIsScroll(true);
                    } else {
                        return false;
                    }
                    owner.gestureDecided = true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: { //手指抬起
                Log.i("itest", "up");
                owner.viewPager.setIsScroll(true);
                break;
            }
            default:
                return false;
        }
        owner.gestureDecided = false;
        return false;
    }
}
