/*
 * Network callback for the bank card change request. On either outcome it first hides the loading
 * indicator, then works on the UI thread. A response whose code field equals "1" shows a success
 * toast and closes the screen, and an error shows a failure toast.
 */
package app.listener;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.ChangebankcardFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

public class ChangeBankCardCallback implements HttpHelper.ResponseCallback {
    public final ChangebankcardFragment fragment;
    public ChangeBankCardCallback(ChangebankcardFragment f){
        this.fragment = f;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        fragment.dismissLoading();
        // Toasts and finish are posted through runOnUiThread, so they run on the main thread even
        // when the callback arrives on another thread.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonObject returnJson = response;
                // Any other code value shows nothing and leaves the screen open, so the user gets
                // no feedback in that case.
                if (TextHelper.jsonFieldEquals(returnJson, "code", "1")){
                    ToastUtils.showToast("更改成功");
                    fragment.finish();
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("更改失败");
            }
        });
    }
}
