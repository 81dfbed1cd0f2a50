/*
 * Handles a successful Volley response. The JSONObject is turned into text, loading is hidden, and
 * HttpHelper.parseAuthResponse parses it with the tag. The result goes into the static
 * HttpHelper.lastData, and onSuccess runs only when that result is a JSON object.
 */
package app.util;

import android.util.Log;

import cn.drarenia.buy.BaseActivity2;

import com.android.volley.Response;

import java.io.IOException;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {
	public final BaseActivity2 activity;
	public final String tag;
    public final HttpHelper.ResponseCallback callback;
	
	

	public JsonResponseListener(BaseActivity2 activity, String tag, HttpHelper.ResponseCallback callback) {
		super();
		this.activity = activity;
		this.tag = tag;
        this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
		String value = ((JSONObject) response).toString();
		activity.dismissLoading();
		try {
            Log.i("itest", "数据结果"+tag+"\n"+value);
            HttpHelper.lastData = HttpHelper.parseAuthResponse(value, activity, tag);
            if (HttpHelper.lastData!=null&&HttpHelper.lastData.isJsonObject())
            {
                callback.onSuccess(HttpHelper.lastData);
            }
			
		} catch (IOException e) {
			// An IOException from parsing or from onSuccess is only printed; onError is not called
			// on this path.
			e.printStackTrace();
		}
	}

}
