/*
 * Runnable that opens LoginActivity from SettingFragment with page "off", then sets
 * AppState.isSelectingArea to true. The intent it builds is kept in a field.
 */
package app.listener;

import android.content.Intent;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.Activity.SettingFragment;

import app.util.AppState;

public class LoginRedirectTask implements Runnable {
    public final SettingFragment fragment;
    public Intent intent;

    public LoginRedirectTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.fragment, LoginActivity.class);
        this.intent = intent;
        // The "page" extra is "off", one of the two values for which LoginFinishListener reopens
        // MainTabActivity2.
        intent.putExtra("page", "off");
        this.fragment.startActivity(this.intent);
        AppState.isSelectingArea = true;
    }
}
