package app.ui.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Ignores the duration each caller asks for and always animates over `duration` milliseconds, 1500
 * unless changed.
 */
public class FixedDurationScroller
        extends Scroller {
    public int duration = 1500;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, duration);
    }

    /**
     * The caller's own duration, paramInt5, is discarded.
     */
    @Override
    public void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, duration);
    }
}
