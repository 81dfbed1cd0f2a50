/*
 * Click listener that closes the search screen's filter panel and its overlay when the panel is
 * open.
 */
package app.listener;

import cn.drarenia.buy.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchPanelToggleListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchPanelToggleListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only filterState 1 is handled; it is reset to 0 and the sort icon deselected, so clicks
        // in any other state do nothing.
        if (activity.filterState == 1) {
            activity.sortIcon.setSelected(false);
            activity.filterState = 0;
            // hide overlay and panel with their exit animation resources
            activity.overlayView.setVisibility(View.GONE);
            // activity.activity supplies the context for loading the animations.
            activity.overlayView.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.slide_out_left));
            activity.filterPanel.setVisibility(View.GONE);
            activity.filterPanel.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.slide_out_right));
        }
    }
}
