/*
 * Lets the user drag a ShadowContainer within the screen and, on release, pulls it to one side.
 * Touch state is kept on the activity. ACTION_DOWN stores the finger position in downX/downY and
 * the container position in offsetX/offsetY. ACTION_MOVE repositions the container within
 * activity.screenWidth and screenHeight. ACTION_UP snaps it sideways and reports whether it moved.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity;
import cn.drarenia.buy.view.ShadowContainer;

// RealName join floating button drag listener — handles drag-to-snap-to-edge behavior.
public class DragTouchListener3 implements View.OnTouchListener {
    public final RealName_JoinActivity activity;
    public final ShadowContainer container;

    public DragTouchListener3(RealName_JoinActivity activity, ShadowContainer container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // event.getX() and getY() are relative to the touched view, not the screen.
                activity.downX = event.getX();
                activity.downY = event.getY();
                activity.offsetX = container.getX();
                activity.offsetY = container.getY();
                // Returning true on DOWN claims the gesture, so the later MOVE and UP events of
                // the same touch come back to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move measures its delta from the stored down point and adds it to the
                // container's current position, not to offsetX/offsetY.
                float moveX = event.getX() - activity.downX;
                float moveY = event.getY() - activity.downY;
                float currentX = container.getX();
                float currentY = container.getY();
                int vw = container.getWidth();
                int vh = container.getHeight();
                // With screenWidth 1080 and width 200, a targetX of 950 gives 1150 > 1080, so X is
                // set to 880; a targetX of -5 becomes 0.
                float targetX = currentX + moveX;
                // X is clamped to 0..screenWidth minus width. Y is pushed to common.util.ToastUtils.dpToPx(activity, 60)
                // from an edge only when it would cross it.
                if (targetX + vw > activity.screenWidth) {
                    container.setX(activity.screenWidth - vw);
                } else if (targetX <= 0) {
                    container.setX(0);
                } else {
                    container.setX(targetX);
                }
                float targetY = currentY + moveY;
                // The bottom test uses >=. With screenHeight 1920, height 200 and 60dp converting
                // to 180px, a targetY of 1750 reaches 1950, so Y becomes 1540. A targetY at or
                // below 0 becomes 180.
                if (targetY + vh >= activity.screenHeight) {
                    container.setY(activity.screenHeight - vh - common.util.ToastUtils.dpToPx(activity, 60.0F));
                } else if (targetY <= 0) {
                    container.setY(common.util.ToastUtils.dpToPx(activity, 60.0F));
                } else {
                    container.setY(targetY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float newY = container.getY();
                float newX = container.getX();
                // On release the container snaps left or right by which half its X is in, inset by
                // common.util.ToastUtils.dpToPx(activity, 10). With screenWidth 1080, X 600 snaps right.
                int halfScreen = activity.screenWidth / 2;
                // The right snap uses the container's live width, so its right edge ends 10dp in
                // from the screen edge.
                if (container.getX() > halfScreen) {
                    container.setX(activity.screenWidth - container.getWidth() - common.util.ToastUtils.dpToPx(activity, 10.0F));
                } else {
                    container.setX(0 + common.util.ToastUtils.dpToPx(activity, 10.0F));
                }
                // newX/newY were read before the snap changed X, so this compares the drag
                // position with the one saved at DOWN. A touch that ended where it started returns
                // false and leaves the up event unconsumed.
                return activity.offsetX != newX || activity.offsetY != newY;
        }
        // Other actions, such as CANCEL, are not consumed and leave the container where it is.
        return false;
    }
}
