/*
 * Handles the login HTTP reply for the login screen. An error dismisses the loading indicator and
 * relabels the button for a retry. A reply is passed through HttpHelper.handleResponse first. On
 * code "1" it stores the session token, resets global AppState, checks the gesture lock, saves the
 * phone to preferences and loads user info. Code "100074" only resets the login state, and any
 * other code shows the server's msg.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.global.GlobalApplication;

import com.google.gson.JsonObject;

import java.io.IOException;

public class LoginCallback2 implements HttpHelper.ResponseCallback {
    public final LoginActivity activity;
    /**
     * The number the request was sent for. It becomes AppState.phone after a successful login.
     */
    public final String phone;

    public LoginCallback2(LoginActivity loginActivity, String str) {
        this.activity = loginActivity;
        this.phone = str;
    }

    @Override
    public void onError(IOException iOException) {
        this.activity.dismissLoading();
        this.activity.loginButton.setText("再试一次");
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        this.activity.resetLoginState();
        this.activity.dismissLoading();
        JsonObject handleResponse = HttpHelper.handleResponse(jsonObject, this.activity, "AGENCYSTORE");
        if (handleResponse != null) {
            // Both keys write the same cachedName field. When a reply carries both, the token
            // value is kept because it is written last.
            if (handleResponse.has("authorization")) {
                GlobalApplication.cachedName = handleResponse.get("authorization").getAsString();
            }
            if (handleResponse.has("token")) {
                GlobalApplication.cachedName = handleResponse.get("token").getAsString();
            }
            // History is saved only for a successful login with an input longer than 10
            // characters, e.g. an 11-digit phone.
            if (TextHelper.jsonFieldEquals(handleResponse, "code", "1") && this.activity.phoneInput.getText().toString().length() > 10) {
                this.activity.saveAccountHistory();
            }
            if (TextHelper.jsonFieldEquals(handleResponse, "code", "1")) {
                UserApi.loadUserInfo(this.activity, this.activity.pageSource);
                AppState.phone = this.phone;
                this.activity.loginButton.setText("登录成功");
                // Resets session-wide AppState maps, flags and cached values, so selections,
                // images and shop data from earlier use are dropped for the new login.
                AppState.keyNameMap.clear();
                AppState.codeMap.clear();
                AppState.isLogin = true;
                AppState.isSelectingArea = true;
                AppState.isFirstVisit = false;
                AppState.isAnonymous = false;
                AppState.tempImage = null;
                AppState.storedValue2 = null;
                AppState.storedValue1 = null;
                AppState.inputName = null;
                AppState.ticketId = null;
                AppState.shopInfo = null;
                AppState.latitude1.clear();
                this.activity.checkGestureLock(this.activity.currentPhone);
                // commit() writes the trimmed phone input synchronously to the login_phone
                // preferences under the key "phone".
                SharedPreferences.Editor edit = this.activity.getSharedPreferences("login_phone", Context.MODE_PRIVATE).edit();
                edit.putString("phone", this.activity.phoneInput.getText().toString().trim());
                edit.commit();
                UserApi.loadUserInfo(this.activity, this.activity.pageSource);
            } else if (TextHelper.jsonFieldEquals(handleResponse, "code", "100074")) {
                this.activity.resetLoginState();
            } else {
                // The message is read from the raw reply rather than from the handleResponse
                // result.
                ToastUtils.showToast(jsonObject.get("msg").getAsString());
            }
        }
    }
}
