/*
 * Volley JSON request that attaches authorization, client code, access token and app version
 * headers to each call. The activity is kept only so getHeaders can look up the version name.
 * Token values are read from static GlobalApplication fields each time headers are built.
 */
package app.util;

import com.android.volley.Response;
import app.update.UpdateHelper;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.global.GlobalApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthHeaderRequest extends HttpHelper.Utf8JsonRequest {
   public final BaseActivity2 activity;

   public AuthHeaderRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, BaseActivity2 activity) {
      super(method, url, body, listener, errorListener);
      this.activity = activity;
   }

   @Override
   public Map<String, String> getHeaders() {
      new HashMap<>();
      HashMap<String, String> headers = new HashMap<>();
      // Values are read when Volley asks for headers, not at construction, so a request created
      // before the token fields change still sends the newer values.
      headers.put("authorization", GlobalApplication.cachedName);
      headers.put("CLIENT_CODE", "CLIENT_CODE_PLACEHOLDER");
      headers.put("ACCESS_TOKEN", GlobalApplication.placeholder);
      headers.put("version", UpdateHelper.getVersionName(this.activity));
      return headers;
   }
}
