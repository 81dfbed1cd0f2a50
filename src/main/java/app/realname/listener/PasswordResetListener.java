/*
 * Listens for a password-reset tap on BindHuifuIndividualManageActivity; ToastUtils.sendSmsCode
 * receives the activity as context along with its sendCodeButton.
 */
package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import app.util.AppState;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

/**
 * Clears phoneEdit, then requests a "setPwd" SMS code for the number in AppState.phone.
 */
public class PasswordResetListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public PasswordResetListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // phoneEdit is cleared first, so its text is gone even if the request fails.
        activity.phoneEdit.setText("");
        ToastUtils.sendSmsCode(AppState.phone, "setPwd", activity, activity.sendCodeButton);
    }
}
