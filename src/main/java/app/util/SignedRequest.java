/*
 * Sends a Volley string request with fixed time_diff and referer headers and the caller's params
 * as the form body. The listener receives the raw response string.
 */
package app.util;

import android.util.Log;

import app.helper.TextHelper;
import com.android.volley.Response;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

public final class SignedRequest extends com.android.volley.toolbox.StringRequest {
    public final Map<String, String> params;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("time_diff", TextHelper.newBuilderWith("").append(AppState.timeDiff).toString());
        headers.put("referer", "shop.example");
        // params must be non-null, because both this log call and putAll below throw on null.
        Log.i("itcast", "md5" + params.toString());
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Builds a new HashMap from params each time it is called.
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.putAll(params);
        Log.i("itcast", "md5" + mParams.toString());
        return mParams;
    }

    public SignedRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }
}
