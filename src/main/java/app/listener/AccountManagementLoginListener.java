/*
 * Click handler that opens LoginActivity from the account management screen with the extra "page"
 * set to "main"; this handler does not finish the current activity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;
import cn.drarenia.buy.Activity.LoginActivity;

public class AccountManagementLoginListener implements View.OnClickListener {
    private final AccoutManagementActivity2 activity;

    public AccountManagementLoginListener(AccoutManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("page", "main");
        activity.startActivity(intent);
    }
}
