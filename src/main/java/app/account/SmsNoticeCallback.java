/*
 * Handles the SMS-code request response for RegisterFragment. On code "1" it shows a toast and
 * starts the fragment's countDownHelper via start2().
 */
package app.account;

import app.util.HttpHelper;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SmsNoticeCallback implements HttpHelper.ResponseCallback {
    public final RegisterFragment owner;

    public SmsNoticeCallback(RegisterFragment registerFragment) {
        this.owner = registerFragment;
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onSuccess(JsonObject json) throws IOException {
        this.owner.activity.dismissLoading();
        // Any other code only dismisses the loading dialog, so the countdown starts only after the
        // server reports success.
        if (json.get("code").getAsString().equals("1")) {
            common.util.ToastUtils.showToast("请注意查收短信");
            this.owner.countDownHelper.start2();
        }
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onError(IOException e) {
        this.owner.activity.dismissLoading();
    }
}
