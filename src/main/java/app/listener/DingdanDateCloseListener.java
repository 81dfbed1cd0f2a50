/*
 * Click handler that closes the DingdanDateActivity it was built with; it does nothing else before
 * finishing.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.DingdanDateActivity;

public class DingdanDateCloseListener implements View.OnClickListener {
    private final DingdanDateActivity activity;

    public DingdanDateCloseListener(DingdanDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
