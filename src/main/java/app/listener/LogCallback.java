/*
 * Response callback that only logs the reply as text under the ITCAST tag from the UI thread; a
 * null reply is logged as "null". A failed request dismisses the activity's loading indicator and
 * is otherwise ignored.
 */
package app.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.util.HttpHelper;

public class LogCallback implements HttpHelper.ResponseCallback {
    public final AdvancedPlayActivity2 activity;

    public LogCallback(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JsonObject jsonObject) throws IOException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ITCAST", String.valueOf(jsonObject));
            }
        });
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
