/*
 * Click handler that closes the account management screen by finishing the activity it was given
 * at construction.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;

public class AccountManagementCloseListener implements View.OnClickListener {
    private final AccoutManagementActivity2 activity;

    public AccountManagementCloseListener(AccoutManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
