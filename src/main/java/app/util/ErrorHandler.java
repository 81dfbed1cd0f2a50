/*
 * Handles Volley request failures for a screen. When the device is offline it shows a toast,
 * closes the loading indicator and clears HttpHelper.dialog without telling the callback.
 * Otherwise it passes the callback a new IOException that has no message.
 */
package app.util;

import android.util.Log;

import common.util.ToastUtils;
import cn.drarenia.buy.BaseActivity2;

import com.android.volley.Response;

import com.android.volley.VolleyError;

import java.io.IOException;

public final class ErrorHandler implements Response.ErrorListener {
    public final BaseActivity2 activity;
    public final HttpHelper.ResponseCallback callback;
    public final String tag;

    public ErrorHandler(BaseActivity2 activity, HttpHelper.ResponseCallback callback, String tag) {
        this.activity = activity;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("itest", error.getMessage() + error.toString());
        // Any exception thrown in this block is caught and only printed, including one thrown by
        // the callback or by a null tag.
        try {
            if (!BaseActivity2.isNetworkAvailable()) {
                ToastUtils.showToast("网络请求失败");
                activity.dismissLoading();
                HttpHelper.dialog = null;
                return;
            }
            callback.onError(new IOException());
            if (tag.equals("CENTER_SPLASH")) {
                return;
            }
            if (tag.equals("BASICINFO")) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
