/*
 * Sends a JSON request through HttpHelper.Utf8JsonRequest and builds its four headers fresh on
 * each getHeaders call. They are authorization from GlobalApplication.cachedName, a constant
 * CLIENT_CODE, ACCESS_TOKEN from GlobalApplication.placeholder, and the app version looked up
 * through the stored activity.
 */
package app.util;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.global.GlobalApplication;

import app.helper.TextHelper;
import com.android.volley.Response;
import app.update.UpdateHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthRequest extends HttpHelper.Utf8JsonRequest {
		public final BaseActivity2 activity;

		public AuthRequest(int method, String url, JSONObject jsonObject, Response.Listener listener,
				Response.ErrorListener errorListener, BaseActivity2 activity) {
			super(method, url, jsonObject, listener, errorListener);
			this.activity = activity;
		}

		@Override
		public Map<String, String> getHeaders() {
			Map<String, String> headerMap = new HashMap<String, String>();
			headerMap = new HashMap<>();
			headerMap.put("authorization", GlobalApplication.cachedName);
			headerMap.put("CLIENT_CODE", "SYNENO_APP");
			headerMap.put("ACCESS_TOKEN", GlobalApplication.placeholder);
			// The version lookup uses the activity passed at construction, so that activity is
			// needed each time Volley asks for headers.
			headerMap.put("version", UpdateHelper.getVersionName(activity));
			// the token value itself is kept out of the log
			TextHelper.appendAndLogInfo(new StringBuilder().append("assess_token  "), "***", "token");
			return headerMap;
		}
	}
