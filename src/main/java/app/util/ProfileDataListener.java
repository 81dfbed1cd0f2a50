/*
 * Volley success listener that closes the loading indicator and logs the raw response under the
 * tag. It parses the response with HttpHelper.parseTokenResponse, saves the result in the shared
 * HttpHelper.lastData, and hands it to the callback.
 */
package app.util;

import android.util.Log;

import com.android.volley.Response;
import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONObject;

public final class ProfileDataListener implements Response.Listener {
    public final BaseActivity2 activity;
    public final String tag;
    public final HttpHelper.ResponseCallback callback;

    public ProfileDataListener(BaseActivity2 activity, String tag, HttpHelper.ResponseCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        // The response must be an org.json JSONObject. Otherwise a ClassCastException is thrown
        // before dismissLoading runs.
        final String responseStr = ((JSONObject) o).toString();
        activity.dismissLoading();
        try {
            Log.i("itest", "数据结果" + tag + "\n" + responseStr);
            JsonObject data = HttpHelper.parseTokenResponse(responseStr, activity, tag);
            HttpHelper.lastData = data;
            // lastData is replaced even by a null result, but only a JSON object reaches
            // onSuccess. An IOException from onSuccess is just printed.
            if (data != null && data.isJsonObject()) {
                callback.onSuccess(HttpHelper.lastData);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
