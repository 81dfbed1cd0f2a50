/*
 * A horizontal, non-reversed LinearLayoutManager whose smooth scrolls take almost no time per
 * pixel.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManger extends LinearLayoutManager {
    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected MyLinearLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is about 0.0000003 ms, so even a scroll
                // of thousands of pixels is computed to take a tiny fraction of a millisecond.
                return 0.00015f / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
