/*
 * Handles a response for SuningSetpsdFragment2. When code equals "1", it shows a toast asking the
 * user to check for the SMS and starts a VerifyCodeTimer on clearCodeButton from the UI thread.
 * The loading indicator is hidden in both the success and error paths.
 */
package app.realname.listener;

import app.util.HttpHelper;
import common.util.ToastUtils;
import app.util.VerifyCodeTimer;
import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SuningSmsCallback implements HttpHelper.ResponseCallback {
    public SuningSmsCallback(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    private final SuningSetpsdFragment2 fragment;

    @Override
    public void onSuccess(JsonObject body) throws IOException {
        fragment.dismissLoading();
        if (body.get("code").getAsString().equals("1")) {
            ToastUtils.showToast("请注意查收短信");
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new timer is built for each successful response and bound to
                    // clearCodeButton.
                    VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(fragment.clearCodeButton);
                    verifyCodeTimer.start2();
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
    }
}
