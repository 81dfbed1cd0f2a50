/*
 * Click handler that dismisses the loading dialog held by the given AboutStoreActivity by calling
 * cancel on it.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutStoreActivity;

public class AboutStoreCancelListener2 implements View.OnClickListener {

    public final AboutStoreActivity activity;

    public AboutStoreCancelListener2(AboutStoreActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.cancel();
    }
}
