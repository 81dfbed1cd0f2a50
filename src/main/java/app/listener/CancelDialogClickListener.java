/*
 * Click handler that cancels the loading dialog held by the store activity, which must already
 * exist when the click arrives.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutStoreActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    public final AboutStoreActivity activity;
    public CancelDialogClickListener(AboutStoreActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.loadingDialog.cancel();
    }
}
