/*
 * Volley error listener that closes the loading indicator and logs the error under the tag. It
 * always reports the error to the callback as an IOException wrapping Volley's message.
 */
package app.util;

import android.util.Log;

import java.io.IOException;

import com.android.volley.Response;
import cn.drarenia.buy.BaseActivity2;
import common.util.ToastUtils;

import com.android.volley.VolleyError;

public final class NetworkErrorHandler implements Response.ErrorListener {
    public final BaseActivity2 activity;
    public final String tag;
    public final HttpHelper.ResponseCallback callback;

    public NetworkErrorHandler(BaseActivity2 activity, String tag, HttpHelper.ResponseCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissLoading();
        Log.i("itest", "数据结果报错" + tag + "\n" + volleyError.toString());
        // Throwable.toString starts with the class name, so this matches a Volley ServerError, or
        // any error whose message contains that word. In that case it also shows the service
        // dialog and a toast with the full error text.
        if (volleyError.toString().contains("ServerError")) {
            HttpHelper.showServiceDialog("网络出错啦，请稍后重试！", activity);
            ToastUtils.showMessage(volleyError.toString());
        }
        callback.onError(new IOException(volleyError.getMessage()));
    }
}
