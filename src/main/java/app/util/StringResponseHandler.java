/*
 * Volley listener that logs each string reply, parses it into a JsonObject, records it in
 * HttpHelper's static fields and passes it to the given ResponseCallback.
 */
package app.util;

import android.app.Activity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;

public final class StringResponseHandler implements com.android.volley.Response.Listener {
    public final Activity activity;

    public final String label;
    public final HttpHelper.ResponseCallback listener;

    public StringResponseHandler(Activity activity2, String responseKey, HttpHelper.ResponseCallback responseCallback) {
        this.activity = activity2;
        this.label = responseKey;
        this.listener = responseCallback;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        TextHelper.logInfoConcat(responseString, "数据结果", "itcast");
        // An IOException thrown by the callback's onSuccess is caught below and shown as a failure
        // toast.
        try {
            HttpHelper.logLong("数据结果", responseString);
            JsonObject jsonObject;
            // An empty reply sets lastData to null, leaves lastResponse unchanged and skips the
            // callback. A non-empty reply updates both fields, and the callback runs only if
            // parsing gave a non-null object.
            if (!responseString.isEmpty()) {
                jsonObject = UserApi.parseJsonObject(responseString);
                HttpHelper.lastResponse = jsonObject;
            } else {
                jsonObject = null;
            }
            HttpHelper.lastData = jsonObject;
            if (jsonObject != null) {
                this.listener.onSuccess(jsonObject);
            }
        } catch (IOException e) {
            e.printStackTrace();

            common.util.ToastUtils.showToast("数据请求失败");
        }
    }
}
