/*
 * Network callback for the SMS code request on the bank card change screen. It always hides
 * loading first. On a response with code "1", it shows a toast on the UI thread and starts the
 * resend countdown.
 */
package app.listener;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.ChangebankcardFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SmsRequestCallback implements HttpHelper.ResponseCallback {
    public final ChangebankcardFragment fragment;
    public SmsRequestCallback(ChangebankcardFragment f){
        this.fragment = f;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        fragment.dismissLoading();
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonObject result = response;
                if (TextHelper.jsonFieldEquals(result, "code", "1")){
                    ToastUtils.showToast("请注意查收短信");
                    fragment.codeCountdown.start3();
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        // A failure only hides loading; the countdown is not started and no message is shown.
        fragment.dismissLoading();
    }
}
