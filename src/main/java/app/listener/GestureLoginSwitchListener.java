package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.GestureLoginActivity;
import cn.drarenia.buy.Activity.LoginActivity;

public class GestureLoginSwitchListener implements View.OnClickListener{
    public final GestureLoginActivity activity;

    public GestureLoginSwitchListener(GestureLoginActivity activity){
        this.activity = activity;
    }


    /**
     * Switches from gesture login to regular login. The stored lock is cleared for the phone
     * number, with AppState.phone used when activity.phone is null, and the same number is
     * passed to LoginActivity.
     */
    @Override
    public void onClick(View v) {
        final String phoneNumber = activity.phone == null ? AppState.phone : activity.phone;
        activity.clearLockPassword(phoneNumber);
        GestureLoginActivity.clearGestureLock(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("page", "token");
        intent.putExtra("phone", activity.phone == null ? AppState.phone : activity.phone);
        activity.startActivity(intent);
        activity.finish();
        // Zero transitions remove the default animation for this switch.
        activity.overridePendingTransition(0, 0);
        activity.forgotPasswordDialog.cancel();
    }
}
