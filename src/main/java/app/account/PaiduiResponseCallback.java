/*
 * Response callback for a PaiduiActivity request. Success dismisses the loading indicator, logs
 * the response and releases the message handler, then closes the activity only when code is "1".
 * Errors just dismiss the loading indicator.
 */
package app.account;

import android.util.Log;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Fragment.PaiduiActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class PaiduiResponseCallback implements HttpHelper.ResponseCallback {
    public final PaiduiActivity activity;
    public PaiduiResponseCallback(PaiduiActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.activity.dismissLoading();
        Log.i("TAG", "onNext  value=step/one  " + value);
        activity.releaseMessageHandler();
        activity.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The check runs on the UI thread and skips finishing when the host activity is
                // already finishing or the response lacks code "1".
                if (value != null && value.has("code") && TextHelper.jsonFieldEquals(value, "code", "1") && !activity.activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }
    @Override
    public void onError(IOException iOException) {
        activity.activity.dismissLoading();
    }
}
