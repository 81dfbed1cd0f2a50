/*
 * Handles the reply to a request made for the phone number held in title. On code "1" it stores
 * that number and the returned data string in the activity's pending fields, shows the number as
 * the title and calls onCodeSent on the owner's listener. Loading is dismissed in both callbacks.
 */
package app.realname.listener;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.util.HttpHelper;

public class ForgetTitleCallback implements HttpHelper.ResponseCallback {
    public final ForgetPasswordFragment2 owner;
    public final String title;

    public ForgetTitleCallback(ForgetPasswordFragment2 owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        owner.activity.dismissLoading();
        if (responseJson.get("code").getAsString().equals("1")) {
            owner.activity.pendingPhoneNo = title;
            // Here "data" is read as a plain string, not as an object.
            owner.activity.pendingPassword = responseJson.get("data").getAsString();
            owner.activity.setTitle(title);
            owner.listener.onCodeSent();
        }
    }

    @Override
    public void onError(IOException error) {
        owner.activity.dismissLoading();
    }
}
