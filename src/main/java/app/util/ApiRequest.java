package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import cn.drarenia.buy.global.GlobalApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.helper.TextHelper;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * The JSON result reaches the callback from inside parseNetworkResponse, not through a typed
 * response. parseNetworkResponse returns null only when the data cannot be parsed.
 */
public final class ApiRequest extends Request<Object> {

    /**
     * 所属与那个页面
     */
    public final String tag;

    /**
     * 添加请求头header
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("PLATFORM", "5");
        headers.put("time_diff", TextHelper.newBuilderWith("").append(AppState.timeDiff).toString());

        SharedPreferences mySharedPreferences = application.getSharedPreferences("login", Activity.MODE_PRIVATE);

        // This only refreshes GlobalApplication.cachedName as a side effect; nothing from the
        // preferences is added to the headers. A null result becomes "".
        GlobalApplication.cachedName = mySharedPreferences.getString("logintype", "");
        if (GlobalApplication.cachedName == null) {
            GlobalApplication.cachedName = "";
        }
        Log.i("token", "数据请求头 " + headers);
        return headers;
    }

    /**
     * 传入Map，封装请求参数。Request原型提供空方法，按需重载覆盖
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.putAll(params);
        // user_id is put after the caller's params, so it overrides any user_id passed in.
        // AppState.userId must be non-null or getBytes throws.
        requestParams.put("user_id", Base64Codec.encode(AppState.userId.getBytes()));
        Log.i("itest", "数据请求" + requestParams + "  " + Base64.encodeToString(AppState.userId.getBytes(), Base64.DEFAULT));
        return requestParams;
    }

    /**
     * Only logs. Results reach the callback from parseNetworkResponse instead.
     */
    @Override
    public void deliverResponse(Object response) {
        Log.i("itest", TextHelper.newBuilderWith("数据结果").append(tag)
                .append("").append(response).toString());
    }

    public final Application application;
    public final Map<String, String> params;
    public final Activity activity;
    public final HttpHelper.ResponseCallback callback;

    public ApiRequest(int method, String url, Response.ErrorListener errorListener,
                      Application application, Map<String, String> params, String tag,
                      Activity activity, HttpHelper.ResponseCallback callback) {
        super(method, url, errorListener);
        this.application = application;
        this.params = params;
        this.tag = tag;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 基类Request中的方法，解析相应的网络数据，进行数据的解析封装
     */
    @Override
    public Response<Object> parseNetworkResponse(NetworkResponse response) {
        TextHelper.appendAndLogInfo(TextHelper.newBuilderWith("数据返回")
                .append(tag).append(""), new String(response.data), "itest");
        String str = new String(response.data);
        Log.i("itest", "数据结果" + tag + "\n" + str);
        JsonObject responseData = HttpHelper.parseResponse(str);
        HttpHelper.lastData = responseData;
        // A null parse result skips the callback, but lastData is still overwritten with it.
        // HttpHelper.deliver hands it to the callback on the UI thread.
        if (responseData == null) return null;
        HttpHelper.deliver(activity, callback, responseData);
        return Response.success((Object) responseData, null);
    }
}
