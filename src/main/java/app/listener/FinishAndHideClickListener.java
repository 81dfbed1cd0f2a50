package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.SearchActivity;

/**
 * Close button for SearchActivity that finishes it and then hands the given layout to ToastUtils.hideKeyboard.
 */
public class FinishAndHideClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final LinearLayout layout;

    public FinishAndHideClickListener(SearchActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        common.util.ToastUtils.hideKeyboard(layout);
    }
}
