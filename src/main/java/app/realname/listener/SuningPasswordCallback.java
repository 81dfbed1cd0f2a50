/*
 * Handles a response for SuningSetpsdFragment2. The loading indicator is hidden in both outcomes.
 * When code equals "1", the server's msg is shown as a toast and the fragment is finished on the
 * UI thread.
 */
package app.realname.listener;

import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SuningPasswordCallback implements HttpHelper.ResponseCallback {
    public SuningPasswordCallback(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    private final SuningSetpsdFragment2 fragment;

    @Override
    public void onSuccess(JsonObject body) throws IOException {
        fragment.dismissLoading();
        // The body must contain code, and msg when code is "1"; any other code leaves the screen
        // open with no message.
        if (body.get("code").getAsString().equals("1")) {
            ToastUtils.showToast(body.get("msg").getAsString() + "");
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.finish();
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
    }
}
