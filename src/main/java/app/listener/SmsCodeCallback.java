/*
 * Handles the reply to an SMS code request. The loading indicator is hidden on both success and
 * error. On code "1" the UI thread shows a toast telling the user to check their messages and
 * starts the fragment's countdown timer through start3().
 */
package app.listener;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;

public class SmsCodeCallback implements HttpHelper.ResponseCallback {
    public final ChangeYSTPhoneFragment fragment;

    public SmsCodeCallback(ChangeYSTPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        fragment.dismissLoading();
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other code gives no feedback and leaves the countdown timer unstarted.
                if (TextHelper.jsonFieldEquals(response, "code", "1")) {
                    common.util.ToastUtils.showToast("请注意查收短信");
                    fragment.countdownTimer.start3();
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
    }
}
