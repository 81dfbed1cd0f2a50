/*
 * Response callback whose success and error handlers both do nothing, so a parsed reply is simply
 * dropped.
 */
package app.util;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class NullResponseListener implements HttpHelper.ResponseCallback {
    @Override
    public void onSuccess(JsonObject resultJson) throws IOException {

    }

    @Override
    public void onError(IOException e) {

    }
}
