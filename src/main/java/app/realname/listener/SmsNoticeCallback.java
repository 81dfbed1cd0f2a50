/*
 * Handles the reply to an SMS code request. Loading is dismissed, and on code "1" a toast asks the
 * user to check their messages and the owner's countdown starts through start2. Other codes and
 * network errors only dismiss loading.
 */
package app.realname.listener;

import app.util.HttpHelper;

import common.util.ToastUtils;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SmsNoticeCallback implements HttpHelper.ResponseCallback{
    public final ForgetPasswordFragment2 owner;

    public SmsNoticeCallback(ForgetPasswordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        owner.activity.dismissLoading();
        if (responseJson.get("code").getAsString().equals("1")) {
            ToastUtils.showToast("请注意查收短信");
            owner.countdown.start2();
        }
    }

    @Override
    public void onError(IOException error) {
        owner.activity.dismissLoading();

    }
}
