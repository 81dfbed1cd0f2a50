/*
 * Lets a floating view be dragged within the screen of CommonWebViewActivity3 and snaps it to the
 * nearer side on release. DOWN stores the touch point and the view position on the activity. MOVE
 * shifts the view by the pointer delta, clamped to the screen. UP reports whether the view moved.
 * screenWidth and screenHeight must be set on the activity before touches arrive.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;

public class DragTouchListener2 implements View.OnTouchListener {

    public final CommonWebViewActivity3 activity;
    public final View view;

    public DragTouchListener2(CommonWebViewActivity3 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸点和组件位置
                activity.dragStartX = event.getX();
                // event.getX/getY are relative to the view. After each move the pointer sits at
                // the same offset again, so the stored start point yields a fresh per-move delta.
                activity.dragStartY = event.getY();
                activity.touchX = view.getX();
                activity.touchY = view.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                // 计算移动距离
                float dx = event.getX() - activity.dragStartX;
                float dy = event.getY() - activity.dragStartY;

                // 计算新位置并检查边界
                float newX = view.getX() + dx;
                float newY = view.getY() + dy;

                // 水平边界限制
                if (newX + view.getWidth() > activity.screenWidth) {
                    // Example: screenWidth 1080, width 200, newX 950 becomes 880, flush with the
                    // right edge.
                    newX = activity.screenWidth - view.getWidth();
                } else if (newX <= 0) {
                    newX = 0;
                }

                // 垂直边界限制
                if (newY + view.getHeight() >= activity.screenHeight) {
                    // Hitting an edge jumps the view to a 60dp margin instead of stopping at the
                    // edge. For example, screenHeight 1920, height 200 and 60dp = 180px give newY
                    // 1540.
                    newY = activity.screenHeight - view.getHeight() - ToastUtils.dpToPx(activity, 60);
                } else if (newY <= 0) {
                    newY = ToastUtils.dpToPx(activity, 60);
                }

                // 设置新位置
                view.setX(newX);
                view.setY(newY);
                return true;

            case MotionEvent.ACTION_UP:
                // 获取当前位置
                float currentX = view.getX();
                float currentY = view.getY();

                // 计算最终X位置（默认放到左右边）
                float finalX;
                // The side is chosen by the view's left edge against the screen centre. At width
                // 1080, x 600 goes right to 1080 − width − 10dp.
                int screenCenterX = activity.screenWidth / 2;

                // 判断放左还是放右
                if (view.getX() > screenCenterX) {
                    // 放右边
                    finalX = activity.screenWidth - view.getWidth() - ToastUtils.dpToPx(activity, 10);
                } else {
                    // 放左边
                    finalX = ToastUtils.dpToPx(activity, 10);
                }

                // 设置最终位置
                view.setX(finalX);

                // 判断是点击还是拖拽
                return activity.touchX != currentX || activity.touchY != currentY;
        }

        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}
