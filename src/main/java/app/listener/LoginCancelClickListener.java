/*
 * Click handler that cancels the agreement dialog of LoginActivity; it holds the activity only to
 * reach that dialog.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.LoginActivity;

public class LoginCancelClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.agreementDialog.cancel();
    }
}
