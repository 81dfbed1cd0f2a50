/*
 * Click handler that cancels the AboutStoreActivity's loadingDialog, which closes the dialog while
 * the activity itself stays open.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutStoreActivity;

public class AboutStoreCancelListener implements View.OnClickListener {
    public final AboutStoreActivity activity;

    public AboutStoreCancelListener(AboutStoreActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.cancel();
    }
}
