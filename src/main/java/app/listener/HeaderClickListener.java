package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

/** Tapping the product page's title bar brings the list of more promotions back to its top. */
public class HeaderClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public HeaderClickListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
