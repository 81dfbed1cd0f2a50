/*
 * Volley JSON request that builds authorization, client code, access token and version headers on
 * each getHeaders call. Tokens are read from static GlobalApplication fields and the version name
 * is looked up through the activity it was given. Unlike AuthHeaderRequest it takes a BaseActivity
 * and logs the set of header names every time headers are built.
 */
package app.util;

import android.util.Log;

import com.android.volley.Response;
import app.update.UpdateHelper;

import cn.drarenia.buy.BaseActivity;
import cn.drarenia.buy.global.GlobalApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LoggingAuthRequest extends HttpHelper.Utf8JsonRequest {
   public final BaseActivity activity;

   public LoggingAuthRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, BaseActivity activity) {
      super(method, url, body, listener, errorListener);
      this.activity = activity;
   }

   @Override
   public Map<String, String> getHeaders() {
      new HashMap<>();
      HashMap<String, String> headers = new HashMap<>();
      headers.put("authorization", GlobalApplication.cachedName);
      headers.put("CLIENT_CODE", "CLIENT_CODE_PLACEHOLDER");
      headers.put("ACCESS_TOKEN", GlobalApplication.placeholder);
      headers.put("version", UpdateHelper.getVersionName(this.activity));
      // 只记录请求头名称，不输出令牌
      Log.i("数据请求测试", headers.keySet().toString());
      return headers;
   }
}
