/*
 * Volley JSON request that sends the app's identity and session values as headers on every call.
 * The values come from static GlobalApplication fields, plus the app version read through the held
 * activity.
 */
package app.util;

import android.util.Log;

import com.android.volley.Response;
import app.update.UpdateHelper;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.global.GlobalApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthenticatedRequest extends HttpHelper.Utf8JsonRequest {
    public final BaseActivity2 activity;

    public AuthenticatedRequest(int method, String url, JSONObject requestBody,
                                Response.Listener listener, Response.ErrorListener errorListener,
                                BaseActivity2 activity) {
        super(method, url, requestBody, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Headers are rebuilt on each call, so later sends pick up changes to the GlobalApplication
     * fields. The log shows only header names, not their values.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        headers = new HashMap();
        headers.put("authorization", GlobalApplication.cachedName);
        headers.put("CLIENT_CODE", "SYNENO_APP");
        headers.put("ACCESS_TOKEN", GlobalApplication.placeholder);
        headers.put("version", UpdateHelper.getVersionName(activity));
        Log.i("数据请求测试", headers.keySet() + "");
        return headers;
    }
}
