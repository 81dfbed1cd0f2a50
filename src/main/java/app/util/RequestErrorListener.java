/*
 * Volley error listener that closes the loading indicator and logs Volley's message under the tag.
 * It then hands the callback an IOException carrying that message, showing no dialog or toast.
 */
package app.util;

import android.util.Log;

import java.io.IOException;

import com.android.volley.Response;
import cn.drarenia.buy.BaseActivity2;

import com.android.volley.VolleyError;

public final class RequestErrorListener implements Response.ErrorListener {
    public final BaseActivity2 activity;
    public final String tag;
    public final HttpHelper.ResponseCallback callback;

    public RequestErrorListener(BaseActivity2 activity, String tag, HttpHelper.ResponseCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissLoading();
        Log.i("itest", "数据结果" + tag + "\n" + volleyError.getMessage());
        // getMessage may be null, which gives an IOException with a null message.
        callback.onError(new IOException(volleyError.getMessage()));
    }
}
