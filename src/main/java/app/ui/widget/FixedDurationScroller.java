/*
 * Scroller whose scrolls always last duration milliseconds, 1500 by default, whatever duration the
 * caller asks for.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller
        extends Scroller {
    public int duration = 1500;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * The overload without a duration is routed to the same fixed length.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * The caller's own duration is discarded.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
