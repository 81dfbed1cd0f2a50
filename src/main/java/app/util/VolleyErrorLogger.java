package app.util;

import android.util.Log;

import com.android.volley.Response;

import com.android.volley.VolleyError;

/**
 * Only logs the error; getMessage() may be null and then logs "null".
 */
public final class VolleyErrorLogger implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("itcast", volleyError.getMessage() + "volleyError");
    }
}
