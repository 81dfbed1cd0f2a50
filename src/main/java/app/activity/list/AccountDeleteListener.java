/*
 * Deletes one saved account when its button is clicked, then saves the shorter list and closes the
 * confirmation dialog. The adapter's list is edited in place, published to AppState.accountList
 * and written as JSON to the "acc_info" preferences, so all three hold the same contents
 * afterwards.
 */
package app.activity.list;

import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.Gson;

public class AccountDeleteListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final  AccountListAdapter adapter;
    public final int position;

    public AccountDeleteListener(AccountListAdapter controller, int position, AlertDialog dialog) {
        adapter = controller;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The row index was fixed when this listener was built, so it must still match the
        // adapter's list at click time. A null phone throws NullPointerException at the equals
        // test below.
        AccountInfoBean account = (AccountInfoBean) adapter.getItem(position);
        String phone = account.getPhone();

        // Deleting the account whose phone equals AppState.phone also opens the login screen
        // with page "off".
        if (phone.equals(AppState.phone)){
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            intent.putExtra("page", "off");
            adapter.activity.startActivity(intent);
        }
        // remove(int) shifts later rows down by one. After the next line, AppState.accountList is
        // the same list object, not a copy.
        adapter.accounts.remove(position);
        AppState.accountList = adapter.accounts;
        Gson gson = new Gson();
        SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("acc_info", Context.MODE_PRIVATE).edit();
        String postsJSON = gson.toJson(adapter.accounts);

        // clear() drops every key in the file before the new JSON is put, and commit() writes at
        // once, so the file holds only "accinfo" when this method returns.
        editor.clear();
        editor.putString("accinfo", postsJSON);
        editor.commit();
        adapter.notifyDataSetChanged();

        dialog.cancel();
        
       
    }
}
