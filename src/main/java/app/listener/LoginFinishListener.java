/*
 * Close handler for LoginActivity. When pageSource is "off" or "main", it first starts
 * MainTabActivity2 with id 7 and the default user role. In every case it then finishes the login
 * screen.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.MainTabActivity2;

import app.util.AppState;

public class LoginFinishListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "|" binds tighter than "&&", so this reads pageSource != null && ("off" or "main"); both
        // equals calls run only after the null check.
        if (this.activity.pageSource != null && this.activity.pageSource.equals("off") | this.activity.pageSource.equals("main")) {
            Intent intent = new Intent(this.activity, MainTabActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", 7);
            intent.putExtras(bundle);
            intent.putExtra("login", AppState.defaultUserRole);
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }
}
