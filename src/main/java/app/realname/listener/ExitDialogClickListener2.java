/*
 * Click handler that finishes the host's activity and then hides the soft keyboard through
 * agreementLayout.
 */
package app.realname.listener;

import common.util.ToastUtils;

public class ExitDialogClickListener2 implements android.view.View.OnClickListener {
    public final ForgetPasswordFragment2 host;

    public ExitDialogClickListener2(ForgetPasswordFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(android.view.View v) {
        host.activity.finish();
        ToastUtils.hideKeyboard(host.agreementLayout);
    }
}
