package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchToggleListener implements View.OnClickListener {
    private final SearchActivity activity;
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;

    public SearchToggleListener(SearchActivity activity, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onClick(View v) {
        // Shows the first layout and hides the second. It then rebuilds the history tags after
        // deleteMode is set.
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        activity.deleteMode = true;
        activity.buildHistoryTags(activity, activity.historyList, activity.categoryHistoryLayout);
    }
}
