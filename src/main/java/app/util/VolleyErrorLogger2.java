/*
 * Volley error listener that logs the error message twice and does nothing else.
 */
package app.util;

import android.util.Log;

import com.android.volley.VolleyError;

public final class VolleyErrorLogger2 implements com.android.volley.Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.i("itcast", error.getMessage()+"数据结果");
        HttpHelper.logLong("数据结果", error.getMessage());
    }
}
