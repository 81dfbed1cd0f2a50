/*
 * Handles the reply to a phone number change for the fragment. Both outcomes hide the loading
 * indicator. On code "1" it shows a toast and finishes the fragment, inside a Runnable posted to
 * the UI thread.
 */
package app.listener;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;

public class ChangePhoneCallback implements HttpHelper.ResponseCallback {
    public final ChangeYSTPhoneFragment fragment;

    public ChangePhoneCallback(ChangeYSTPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        fragment.dismissLoading();
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other code leaves the screen open with no message shown.
                if (TextHelper.jsonFieldEquals(response, "code", "1")) {
                    common.util.ToastUtils.showToast("修改成功");
                    fragment.finish();
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
    }
}
