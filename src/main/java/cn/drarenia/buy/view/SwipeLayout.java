package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row whose front view (the second child) slides left to show the back view (the first
 * child, aligned to the right) with its actions.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);
    }

    public enum Status { CLOSE, OPEN, SWIPING }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private Status status = Status.CLOSE;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getFrontView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getRange();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-getRange(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                updateStatus(left);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (xvel < 0 || (xvel == 0 && getFrontView().getLeft() < -getRange() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public View getBackView() {
        return getChildAt(0);
    }

    public View getFrontView() {
        return getChildAt(1);
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    private int getRange() {
        return getBackView().getMeasuredWidth();
    }

    public void open() {
        if (dragHelper.smoothSlideViewTo(getFrontView(), -getRange(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        close(true, true);
    }

    /** Closes the row, sliding when smooth, and tells the listener when notify is set. */
    public void close(boolean smooth, boolean notify) {
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(getFrontView(), 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            return;
        }
        if (getChildCount() > 1) {
            getFrontView().offsetLeftAndRight(-getFrontView().getLeft());
        }
        Status last = status;
        status = Status.CLOSE;
        if (notify && last != Status.CLOSE && swipeListener != null) {
            swipeListener.onClose(this);
        }
    }

    private void updateStatus(int left) {
        Status last = status;
        status = left == 0 ? Status.CLOSE : left == -getRange() ? Status.OPEN : Status.SWIPING;
        if (swipeListener == null || last == status) {
            return;
        }
        if (status == Status.OPEN) {
            swipeListener.onOpen(this);
        } else if (status == Status.CLOSE) {
            swipeListener.onClose(this);
        } else if (last == Status.CLOSE) {
            swipeListener.onStartOpen(this);
        } else {
            swipeListener.onStartClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int frontLeft = getChildCount() > 1 ? getFrontView().getLeft() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View back = getBackView();
            back.layout(right - left - back.getMeasuredWidth(), 0, right - left, back.getMeasuredHeight());
            getFrontView().offsetLeftAndRight(frontLeft);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
