/*
 * Receives the raw string from a successful SignedRequest and logs it. It parses the string with
 * HttpHelper.parseSimpleResponse and stores the result in HttpHelper.lastData, even when the
 * result is null. Only non-null results are handed to the callback.
 */
package app.util;

import android.util.Log;

import common.util.ToastUtils;
import cn.drarenia.buy.BaseActivity2;

import com.android.volley.Response;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class SignedSuccessListener implements Response.Listener<Object> {
    public final String tag;
    public final BaseActivity2 activity;
    public final HttpHelper.ResponseCallback callback;

    public SignedSuccessListener(String tag, BaseActivity2 activity, HttpHelper.ResponseCallback callback) {
        this.tag = tag;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String response. A ClassCastException here is not caught by the
        // handler below.
        String str = (String) response;
        try {
            Log.i("itest", "数据结果" + tag + "\n" + str);
            HttpHelper.logLong("数据结果", str);
            JsonObject responseData = HttpHelper.parseSimpleResponse(str);
            HttpHelper.lastData = responseData;
            if (responseData == null) return;
            callback.onSuccess(responseData);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("数据请求失败");
        }
    }
}
