/*
 * Holds the OkHttp client, request and instance shared as statics by the download code.
 * UpdateCallback declares no methods, so users cast it to DialogUpdateCallback.
 */
package app.update;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class UpdateHttp {
    public static OkHttpClient client;
    public static Request request;
    public static UpdateHttp instance;

    // 更新回调
    public interface UpdateCallback {
    }

    public UpdateHttp() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }
}
