package app.util;

import android.util.Log;

import java.io.IOException;

import com.android.volley.Response;

import com.android.volley.VolleyError;

/**
 * Logs the error and hands it to the request's callback; getMessage() may be null and then logs
 * "null".
 */
public final class VolleyErrorLogger implements Response.ErrorListener {
    public final HttpHelper.ResponseCallback callback;

    public VolleyErrorLogger(HttpHelper.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("itcast", volleyError.getMessage() + "volleyError");
        callback.onError(new IOException(volleyError.getMessage()));
    }
}
