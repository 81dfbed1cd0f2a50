/*
 * Lets a grid RecyclerView's vertical scrolling be switched off at run time through a public flag,
 * while otherwise behaving like GridLayoutManager.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGridLayoutManager extends GridLayoutManager {

    public boolean isVerticalScrollEnabled=true;

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when both the flag and the base check allow it; a horizontal grid stays
        // unscrollable vertically even with the flag true.
        return isVerticalScrollEnabled && super.canScrollVertically();
    }

}
