package app.util;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

import app.helper.TextHelper;

public final class PostFormRequest extends f.b.b.l.i_2 {

    public final Map postParams;
    public PostFormRequest(int method, String url, f.b.b.i_2.b listener, f.b.b.i_2.a errorListener, Map postParams2) {
        super(method, url, listener, errorListener);
        this.postParams = postParams2;
    }

    // Request headers
    @Override
    public Map<String, String> g() throws AuthFailureError {

        // A new map is built on each call. time_diff sends AppConfig.selectedIndex as text, so 3
        // becomes "3".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("time_diff", TextHelper.newBuilderWith("").append(AppConfig.selectedIndex).toString());
        headers.put("referer","shop.example");
        return headers;
    }

    // Form parameters
    @Override
    public Map<String, String> h() throws AuthFailureError {
        // Returns a copy, so changes to the returned map do not alter postParams.
        HashMap<String, String> params = new HashMap<>();
        params.putAll(this.postParams);
        return params;
    }
}
