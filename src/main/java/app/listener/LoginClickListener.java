/*
 * Click handler on the login agreement dialog. It clears the agreement state, unchecks the agree
 * image and cancels the dialog, then starts a login whose kind depends on the activity's mode.
 */
package app.listener;

import android.view.View;

import app.util.UserApi;
import app.util.ValueHolder;

import cn.drarenia.buy.Activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreedToTerms = false;
        activity.agreeCheckImage.setSelected(false);
        activity.agreementDialog.cancel();
        // In password mode, a ValueHolder value longer than one character leads to a password
        // login behind a loading indicator, and a shorter value first requests an access token.
        // SMS mode goes straight to loginBySms.
        if (!activity.smsLoginMode) {
            if (ValueHolder.value.length() > 1) {
                activity.showLoading();
                LoginActivity.loginByPassword(activity, ValueHolder.value);
            } else {
                UserApi.requestAccessToken(activity);
            }
        } else {
            LoginActivity.loginBySms(activity);
        }
    }
}
