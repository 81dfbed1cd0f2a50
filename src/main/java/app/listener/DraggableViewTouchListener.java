/*
 * Lets a floating view be dragged across the web screen and snaps it to the nearer side on
 * release. ACTION_DOWN stores the touch point and start position in activity fields; moves shift
 * the view by the finger's offset, clamped to the activity's screen size; ACTION_UP reports
 * whether it moved.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import common.util.ToastUtils;

public class DraggableViewTouchListener implements View.OnTouchListener {
    private final CommonWebViewActivity4 activity;
    private final View view;

    public DraggableViewTouchListener(CommonWebViewActivity4 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.dragStartX = event.getX();
                activity.dragStartY = event.getY();
                activity.touchX = view.getX();
                activity.touchY = view.getY();
                // Consuming ACTION_DOWN is required to keep receiving this gesture's move and up
                // events.
                return true;

            case MotionEvent.ACTION_MOVE:
                // event.getX is relative to the view, and the view follows the finger, so each
                // move adds only the new displacement since the last move.
                float deltaX = event.getX() - activity.dragStartX;
                float deltaY = event.getY() - activity.dragStartY;

                float currentX = view.getX();
                float currentY = view.getY();
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                // 水平边界检查
                float newX = currentX + deltaX;
                if (newX + viewWidth > activity.screenWidth) {
                    view.setX(activity.screenWidth - viewWidth);
                } else if (newX > 0) {
                    view.setX(newX);
                } else {
                    view.setX(0);
                }

                // 垂直边界检查
                float newY = currentY + deltaY;
                // Example with screenHeight 2000 and viewHeight 200: newY 1850 sets y to 1800
                // minus 60dp; newY 0 or less sets 60dp.
                if (newY + viewHeight >= activity.screenHeight) {
                    view.setY(activity.screenHeight - viewHeight - ToastUtils.dpToPx(activity, 60));
                } else if (newY > 0) {
                    view.setY(newY);
                } else {
                    view.setY(ToastUtils.dpToPx(activity, 60));
                }
                return true;

            case MotionEvent.ACTION_UP:
                // 自动吸边效果
                float finalY = view.getY();
                float finalX = view.getX();
                int middleScreen = activity.screenWidth / 2;

                // With screenWidth 1080 the middle is 540; a view at x 600 moves to 1080 minus its
                // width minus 10dp, one at 540 or less to 10dp.
                if (view.getX() > middleScreen) {
                    view.setX(activity.screenWidth - view.getWidth() - 
                                ToastUtils.dpToPx(activity, 10));
                } else {
                    view.setX(0 + ToastUtils.dpToPx(activity, 10));
                }

                // Compares the position read before the snap; returns false, leaving the up event
                // unconsumed, when it equals the ACTION_DOWN position.
                return activity.touchX != finalX || activity.touchY != finalY;
        }
        return false;
    }
}
