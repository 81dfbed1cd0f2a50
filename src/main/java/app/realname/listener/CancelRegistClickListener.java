/*
 * Click handler that cancels unregistDialog and then hides the soft keyboard through codeInput, so
 * the keyboard does not stay open once the dialog is gone.
 */
package app.realname.listener;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

public class CancelRegistClickListener implements android.view.View.OnClickListener {
    public final Un_RegistActivity activity;

    public CancelRegistClickListener(Un_RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.unregistDialog.cancel();
        ToastUtils.hideKeyboard(activity.codeInput);
    }
}
