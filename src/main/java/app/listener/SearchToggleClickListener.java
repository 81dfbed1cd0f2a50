package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.SearchActivity;

/**
 * Click handler in SearchActivity: swaps the two layouts and rebuilds the history tags.
 */
public class SearchToggleClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final LinearLayout hideLayout;
    public final LinearLayout showLayout;

    public SearchToggleClickListener(SearchActivity activity, LinearLayout hideLayout, LinearLayout showLayout) {
        this.activity = activity;
        this.hideLayout = hideLayout;
        this.showLayout = showLayout;
    }

    @Override
    public void onClick(View view) {
        hideLayout.setVisibility(View.GONE);
        showLayout.setVisibility(View.VISIBLE);
        // deleteMode is set false before the rebuild, so the history tags are rebuilt for the
        // collapsed state after the layouts swap.
        activity.deleteMode = false;
        // Rebuilds the tags from historyList into categoryHistoryLayout.
        activity.buildHistoryTags(activity, activity.historyList, activity.categoryHistoryLayout);
    }
}
