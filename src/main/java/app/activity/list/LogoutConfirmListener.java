/*
 * Handles the logout confirmation. It cancels the dialog, turns off the stored gesture-lock flag,
 * marks the matching account in the host adapter's list as logged out with its lock password and
 * token cleared, writes the account list back to preferences as JSON, and then schedules an
 * AccountLogoutTask 200 ms later.
 */
package app.activity.list;

import android.content.Context;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;


import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.Gson;

public class LogoutConfirmListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final AccountInfoBean account;
    public final AccountListAdapter host;

    public LogoutConfirmListener(AccountListAdapter host, AlertDialog dialog, AccountInfoBean account) {
        this.host = host;
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences.Editor editor = host.activity.getSharedPreferences("Gestlock", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gestlock", false);
        editor.commit();
        for (int i = 0; i < host.accounts.size(); i++) {
            // Matches accounts by real id with equals, so getReal_id on the list entries must not
            // return null.
            if (host.accounts.get(i).getReal_id().equals(account.getReal_id())) {
                host.accounts.get(i).setIslogin(false);
                host.accounts.get(i).setLockpwd(null);
                host.accounts.get(i).setToken("");
            }
            SharedPreferences.Editor accountEditor = host.activity.getSharedPreferences("acc_info", Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            // The account preferences file is cleared before writing, so afterwards the JSON list
            // is its only entry.
            accountEditor.clear();
            accountEditor.putString("accinfo", gson.toJson(host.accounts));
            accountEditor.commit();
        }
        // new Handler() binds to the calling thread's looper, here the UI thread that delivered
        // the click.
        new Handler().postDelayed(new AccountLogoutTask(host, account), 200L);
    }
}
