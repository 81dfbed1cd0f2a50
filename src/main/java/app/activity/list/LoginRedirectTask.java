/*
 * Opens LoginActivity for one account, passing "page" as "off" and the account's phone number,
 * then sets AppState.isSelectingArea. It runs on whatever thread or handler executes it, using the
 * adapter's activity to start the screen.
 */
package app.activity.list;

import android.content.Intent;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.bean.AccountInfoBean;

import app.util.AppState;

public class LoginRedirectTask implements Runnable {
    public final AccountListAdapter adapter;
    public final AccountInfoBean account;

    @Override
    public void run() {
        Intent intent = new Intent(adapter.activity, LoginActivity.class);
        intent.putExtra("page", "off");
        intent.putExtra("phone", this.account.getPhone());
        this.adapter.activity.startActivity(intent);
        AppState.isSelectingArea = true;
    }

    public LoginRedirectTask(AccountListAdapter adapter, AccountInfoBean account) {
        this.adapter = adapter;
        this.account = account;
    }
}
