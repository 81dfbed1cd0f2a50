/*
 * Callback for the login SMS code request. Both outcomes dismiss the loading indicator first. Only
 * a response with code "1" goes on to start the countdown on the get-code button and show a toast,
 * both posted to the UI thread.
 */
package app.listener;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.VerifyCodeTimer;
import cn.drarenia.buy.Activity.LoginActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import common.util.ToastUtils;

/**
 *   发送验证码回调
 */
public class LoginSmsCallback implements HttpHelper.ResponseCallback {

    public final LoginActivity activity;

    public LoginSmsCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JsonObject object) throws IOException {
        activity.dismissLoading();
        // A null response or any other code leaves the button unchanged, so the user can request a
        // code again at once.
        if (object != null && TextHelper.jsonFieldEquals(object, "code", "1")) {
            // 启动倒计时
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new VerifyCodeTimer(activity.getSmsCodeButton, activity).start2();
                    ToastUtils.showToast("请注意查收短信");
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
