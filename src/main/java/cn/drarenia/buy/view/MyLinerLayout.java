/*
 * A SwipeRefreshLayout that stops intercepting a gesture that moves more sideways than vertically,
 * so horizontal drags reach its children. ACTION_DOWN records the start point and clears
 * horizontalSwipe. Every later event, including up and cancel, is compared by its distance from
 * that point. Once a sideways move reaches 100px the flag latches, so the rest of the gesture is
 * never intercepted.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MyLinerLayout extends SwipeRefreshLayout {

    public MyLinerLayout(Context context) {
        super(context);
    }

    public MyLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //按下时的位置
    public float downX = 0;
    public float downY = 0;
    //本次手势是否已判定为水平滑动
    public boolean horizontalSwipe = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalSwipe = false;
                return super.onInterceptTouchEvent(ev);
            default:
                break;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            default:
                // 计算和按下位置的差距
                float distanceX = Math.abs(ev.getX() - downX);
                float distanceY = Math.abs(ev.getY() - downY);
                // Distances are truncated to whole pixels. E.g. after a down at (0, 0), a move to
                // (120, 30) latches, and a later move to (130, 200) is still not intercepted,
                // while without the latch it would go to SwipeRefreshLayout's own check.
                int scaledTouchSlop = (int) distanceX;
                int scaledDoubleTouchSlop = (int) distanceY;
                // 如果在水平上的位移大于在垂直上的位移，则判断为水平滑动
                if (scaledTouchSlop > scaledDoubleTouchSlop) {
                    // 如果水平滑动距离达到100，则记为水平滑动
                    if (scaledTouchSlop >= 100) {
                        horizontalSwipe = true;
                        // 不拦截
                        return false;
                    } else {
                        // 不拦截
                        return false;
                    }
                } else {
                    if (horizontalSwipe) {
                        // 不拦截
                        return false;
                    } else {
                        // 传给parent的interceptor
                        return super.onInterceptTouchEvent(ev);
                    }
                }

        }
    }
}
