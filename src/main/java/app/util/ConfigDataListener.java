/*
 * Volley success listener that closes the loading indicator and logs the raw response under the
 * tag. It parses the response with HttpHelper.parseAuthResponseAlt, stores the result in the
 * shared HttpHelper.lastData, and passes it to the callback.
 */
package app.util;

import android.util.Log;

import com.android.volley.Response;
import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONObject;

public final class ConfigDataListener implements Response.Listener {
    public final BaseActivity2 activity;
    public final String tag;
    public final HttpHelper.ResponseCallback callback;

    public ConfigDataListener(BaseActivity2 activity, String tag, HttpHelper.ResponseCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the request delivers an org.json JSONObject. Any other type throws
        // ClassCastException before loading is dismissed.
        final String responseStr = ((JSONObject) response).toString();
        activity.dismissLoading();
        try {
            Log.i("itest", "数据结果" + tag + "\n" + responseStr);
            JsonObject data = HttpHelper.parseAuthResponseAlt(responseStr, activity, tag);
            HttpHelper.lastData = data;
            // lastData is overwritten even when parsing yields null, but the callback runs only
            // for a JSON object. An IOException thrown from onSuccess is only printed.
            if (data != null && data.isJsonObject()) {
                callback.onSuccess(HttpHelper.lastData);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
