/*
 * Click handler that cancels the forgot-password dialog on the gesture login screen it was created
 * for.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.GestureLoginActivity;

public class GestureCancelListener implements View.OnClickListener{

    public final GestureLoginActivity activity;

    public GestureCancelListener(GestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.forgotPasswordDialog.cancel();
    }
}
