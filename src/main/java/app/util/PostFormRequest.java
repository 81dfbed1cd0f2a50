/*
 * Volley string request that adds fixed headers and sends the map given to its constructor as form
 * parameters; Volley reads getHeaders and getParams when it builds the request.
 */
package app.util;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

import app.helper.TextHelper;

public final class PostFormRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * The raw map is kept as passed in, and getParams copies its entries into a new HashMap on
     * each call, so entries put into it before sending are included.
     */
    public final Map postParams;
    public PostFormRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, Map postParams2) {
        super(method, url, listener, errorListener);
        this.postParams = postParams2;
    }

    // Request headers
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A new map is built on each call. time_diff sends AppState.timeDiff as text, so 3
        // becomes "3".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("time_diff", TextHelper.newBuilderWith("").append(AppState.timeDiff).toString());
        headers.put("referer","shop.example");
        return headers;
    }

    // Form parameters
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(this.postParams);
        return params;
    }
}
