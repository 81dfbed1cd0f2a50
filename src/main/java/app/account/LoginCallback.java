/*
 * Handles the login response for RegisterFragment. On code "1" it resets session-related AppState,
 * saves the phone to login_phone and then asks UserApi to load user info for "main".
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

public class LoginCallback implements HttpHelper.ResponseCallback {
    public final RegisterFragment owner;
    /**
     * The phone number the login was requested with; it is copied into AppState and login_phone on
     * success.
     */
    public final String phone;

    public LoginCallback(RegisterFragment registerFragment, String str) {
        this.owner = registerFragment;
        this.phone = str;
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onSuccess(JsonObject json) throws IOException {
        // A null response does nothing at all, so the loading dialog is not dismissed on that
        // path.
        if (json != null) {
            this.owner.activity.dismissLoading();
            // Only code "1" changes state; any other code just dismisses the loading dialog.
            if (json.get("code").getAsString().equals("1")) {
                AppState.phone = this.phone;
                AppState.nameMap.clear();
                AppState.codeMap.clear();
                AppState.isLogin = true;
                // These flags are set before user info loads. AccountInfoCallback clears
                // isSelectingArea and lockChanged again once the info arrives.
                AppState.isSelectingArea = true;
                AppState.isUploading = true;
                AppState.lockChanged = false;
                AppState.idCardName = null;
                AppState.idCardNumber = null;
                AppState.idCardAddress = null;
                AppState.idCardValidity = null;
                AppState.token = null;
                AppState.idCardValidStart = null;
                AppState.idCardValidEnd = null;
                AppState.imageList.clear();
                // Unlike AccountInfoCallback, this does not clear login_phone first, so other keys
                // in it stay.
                SharedPreferences.Editor edit = this.owner.activity.getSharedPreferences("login_phone", Context.MODE_PRIVATE).edit();
                edit.putString("phone", this.phone);
                edit.commit();
                AppState.phone = this.phone;
                UserApi.loadUserInfo(this.owner.activity, "main");
            }
        }
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onError(IOException e) {
        this.owner.activity.dismissLoading();
    }
}
