package app.realname.listener;

import android.app.AlertDialog;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

import java.util.HashMap;

import app.helper.TextHelper;
import app.util.HttpHelper;
import common.util.ToastUtils;

/**
 * Sends the logoff request with the entered verification code.
 */
public class LogoffConfirmClickListener implements View.OnClickListener {

    public final Un_RegistActivity activity;

    public LogoffConfirmClickListener(Un_RegistActivity activity) {
        this.activity = activity;
    }

    /**
     * The code is copied into pendingCode before the empty check, and that copy is what gets sent as
     * smsCode.
     */
    @Override
    public void onClick(View v) {
        this.activity.pendingCode = this.activity.codeInput.getText().toString();

        // An empty input shows a toast and stops here, with no loading shown and no request sent.
        if (TextHelper.isEditTextEmpty(this.activity.codeInput)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        // The dialog is captured here and handed to UnRegistCallback along with the activity.
        AlertDialog dialog = this.activity.unregistDialog;
        this.activity.showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("smsCode", this.activity.pendingCode);

        this.activity.getApplication();
        HttpHelper.postRequest(params, this.activity,
                "https://unified-auth.example/api/v1/user/logoff",
                "user/logoff",
                new UnRegistCallback(this.activity, dialog));

        ToastUtils.hideKeyboard(this.activity.codeInput);
    }
}
