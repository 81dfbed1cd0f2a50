/*
 * Closes the activity's dialog2 with cancel() when the bound view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity5;

public class CommonWebView5CancelListener implements View.OnClickListener {
    public final CommonWebViewActivity5 activity;

    public CommonWebView5CancelListener(CommonWebViewActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog2.cancel();
    }
}
