/*
 * Stores the real-name status from a server reply. A code "1" reply with non-null data copies
 * data's "status" into activity.realnameStatus. Any other reply leaves the field unchanged. Only
 * onError hides the loading indicator.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Stores the real-name status returned by the server.
 */
public class RealnameStatusCallback implements HttpHelper.ResponseCallback {

    public final RealnameChooseActivity activity;

    public RealnameStatusCallback(RealnameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        if (response == null || !TextHelper.jsonFieldEquals(response, "code", "1")) {
            return;
        }
        // The check keeps a reply with "data": null from being parsed, so realnameStatus keeps its
        // previous value.
        if (!response.get("data").isJsonNull()) {
            JsonObject data = TextHelper.parseJsonField(response, "data");
            activity.realnameStatus = UserApi.getJsonString(data, "status");
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
