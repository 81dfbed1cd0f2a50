package app.util;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.IOException;

/** The personal verification progress is only recorded in the log; the page shows it from its own query. */
public class ProgressQueryCallback implements HttpHelper.ResponseCallback {
    @Override
    public void onSuccess(JsonObject json) throws IOException {
        Log.i("queryProgressV2", String.valueOf(json));
    }

    @Override
    public void onError(IOException e) {
        Log.e("queryProgressV2", "progress query failed", e);
    }
}
