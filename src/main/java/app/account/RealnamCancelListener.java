/*
 * Click listener that cancels the loadingDialog of the BindRealnamActivity it was created with on
 * every click of its view.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.BindRealnamActivity;

public class RealnamCancelListener implements View.OnClickListener {
    public final BindRealnamActivity activity;

    public RealnamCancelListener(BindRealnamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.cancel();
    }
}
