package app.listener;

import android.view.MotionEvent;
import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;
import cn.drarenia.buy.view.ShadowContainer;

import common.util.ToastUtils;

/**
 * Drags the floating wallet button of the promoter application screen; on release it snaps to the
 * nearer side. A release where it was not moved counts as a tap (returns false).
 */
public class DragTouchListener implements View.OnTouchListener {
    public final RealName_JoinActivity2 activity;
    public final ShadowContainer container;

    public DragTouchListener(RealName_JoinActivity2 activity, ShadowContainer container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.downX = event.getX();
                activity.downY = event.getY();
                activity.offsetX = container.getX();
                activity.offsetY = container.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = container.getX() + event.getX() - activity.downX;
                float y = container.getY() + event.getY() - activity.downY;
                int margin = ToastUtils.dpToPx(activity, 60.0F);
                container.setX(Math.max(0, Math.min(x, activity.screenWidth - container.getWidth())));
                container.setY(Math.max(margin, Math.min(y, activity.screenHeight - container.getHeight() - margin)));
                return true;
            case MotionEvent.ACTION_UP:
                boolean moved = activity.offsetX != container.getX() || activity.offsetY != container.getY();
                int inset = ToastUtils.dpToPx(activity, 10.0F);
                container.setX(container.getX() > activity.screenWidth / 2 ? activity.screenWidth - container.getWidth() - inset : inset);
                return moved;
        }
        return false;
    }
}
