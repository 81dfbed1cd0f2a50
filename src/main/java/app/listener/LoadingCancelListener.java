/*
 * Cancels the activity's dialog2 on click. The field is read at click time, so the dialog has to
 * be assigned before any tap arrives.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity5;

public class LoadingCancelListener implements View.OnClickListener {
    public final CommonWebViewActivity5 activity;

    public LoadingCancelListener(CommonWebViewActivity5 commonWebViewActivity5) {
        this.activity = commonWebViewActivity5;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog2.cancel();
    }
}
