package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

import app.util.AppState;
import common.util.ToastUtils;

/**
 * Clears the code input and requests a new logoff verification code.
 */
public class LogoffResetClickListener implements View.OnClickListener {

    public final Un_RegistActivity activity;

    public LogoffResetClickListener(Un_RegistActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the old code before requesting a new one, so a stale code isn't submitted. The SMS
     * request uses AppState.phone with the type "logoff".
     */
    @Override
    public void onClick(View v) {
        this.activity.codeInput.setText("");

        String shopName = AppState.phone;
        ToastUtils.sendSmsCode(shopName, "logoff", this.activity, this.activity.getCodeButton);
        ToastUtils.hideKeyboard(this.activity.codeInput);
    }
}
