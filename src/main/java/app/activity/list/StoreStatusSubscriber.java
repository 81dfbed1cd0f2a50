/*
 * Receives the result of a store status check made while switching to a saved account, and sends
 * the user on from there. A reply that comes back from HttpHelper.handleResponse with code "1" and
 * non-null data saves the account token as the login type. It then opens gesture login if the
 * account has a lock password. Otherwise it resets the shared AppState session fields, opens the
 * main tab screen and finishes the current activity. Any other reply shows the adapter's relogin
 * dialog for that account, and errors are logged and only hide the loading indicator.
 */
package app.activity.list;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.GestureLoginActivity;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.global.GlobalApplication;

import com.google.gson.JsonObject;

public class StoreStatusSubscriber extends NetSubscriber {
    public final AccountListAdapter accountAdapter;
    public final BaseActivity2 activity;
    public final AccountInfoBean account;
    /**
     * Index of the account in the list; it is written to AppState.accountPosition only on the path
     * without a gesture lock.
     */
    public final int position;

    public StoreStatusSubscriber(AccountListAdapter controller, Activity context, BaseActivity2 activity, AccountInfoBean account, int position) {
        super(context);
        accountAdapter = controller;
        this.activity = activity;
        this.account = account;
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        e.printStackTrace();
        activity.dismissLoading();
    }

    @Override
    public void onNext(Object o) {
        JsonObject value = (JsonObject) o;
        Log.i("MainActivity", "onNext  value=" + value.toString());
        // Loading is hidden before the reply is checked, so every reply ends the wait.
        activity.dismissLoading();

        // The reply is replaced by what handleResponse returns. A null return counts as failure
        // and leads to the relogin dialog.
        value = HttpHelper.handleResponse(value, activity, "CHECKSTORESTATUS");
        if (value != null && value.get("code").getAsString().equals("1") && !value.get("data").isJsonNull()) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            // commit() writes at once, so the token is stored before either screen starts.
            editor.putString("logintype", account.getToken());
            editor.commit();

                // A non-null lock password sends the user to gesture login with the account's
                // head, title, real id, status and token as extras.
                if (account.getLockpwd() != null) {
                    Intent intent = new Intent(activity, GestureLoginActivity.class);
                    GlobalApplication.cachedName = null;

                    AppState.isSelectingArea = true;
                    intent.putExtra("headImg", account.getHead());
                    intent.putExtra("name", account.getTitle());
                    intent.putExtra("phone", account.getReal_id());
                    intent.putExtra("login", account.getStatus());
                    intent.putExtra("base", "chang");
                    intent.putExtra("token", account.getToken());
                    activity.startActivity(intent);
                } else {
                    Log.i("itcast", account.isIslogin() + "\u767b\u5f55\u72b6\u6001");
                    GlobalApplication.cachedName = null;
                    AppState.accountPosition = position;
                    // Gesture lock is switched off, and the identity, token, name, code and image
                    // fields in AppState are emptied, so the chosen account does not carry over
                    // the previous account's data.
                    SharedPreferences.Editor editorGest = activity.getSharedPreferences("Gestlock", Context.MODE_PRIVATE).edit();
                    editorGest.putBoolean("gestlock", false);
                    editorGest.commit();
                    AppState.isSelectingArea = true;
                    AppState.nameMap.clear();
                    AppState.codeMap.clear();
                    AppState.idCardName = null;
                    AppState.idCardNumber = null;
                    AppState.idCardAddress = null;
                    AppState.idCardValidity = null;
                    AppState.token = null;
                    AppState.idCardValidStart = null;
                    AppState.idCardValidEnd = null;
                    AppState.imageList.clear();
                    // The main tab screen gets id 3 and the status extra. finish() takes this
                    // activity off the back stack, so pressing back does not return to it.
                    Intent intent = new Intent(activity, MainTabActivity2.class);
                    intent.putExtra("id", 3);
                    intent.putExtra("login", account.getStatus());
                    activity.startActivity(intent);
                    activity.finish();
                }
                // Runs after either screen is started; startActivity does not block, so the list
                // still refreshes.
                accountAdapter.notifyDataSetChanged();

        }else{
            AccountListAdapter.showReloginDialog(accountAdapter, account);
        }
    }
}
