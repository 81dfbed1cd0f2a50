/*
 * Opens CommonWebViewActivity2 on the "requrl" address when the response carries code "1" and a
 * non-null data object whose requrl is non-empty. The page is titled with the title given at
 * construction. Every other reply, and any error, only hides the loading indicator.
 */
package app.listener;

import android.content.Intent;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.CommonWebViewActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;

public class OpenWebViewCallback implements HttpHelper.ResponseCallback {
    public final AdvancedPlayActivity2 activity;
    public final String title;

    public OpenWebViewCallback(AdvancedPlayActivity2 activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.dismissLoading();
        if (value == null || !TextHelper.jsonFieldEquals(value, "code", "1")) {
            return;
        }
        if (value.get("data").isJsonNull()) return;
        JsonObject data = TextHelper.parseJsonField(value, "data");
        // A missing or empty requrl leaves the user on the current screen with no message.
        if (data.has("requrl")) {
            String againUrl = data.get("requrl").getAsString();
            data.get("requrl").getAsString();
            if (!againUrl.isEmpty()) {
                Intent intent = new Intent(activity, CommonWebViewActivity2.class);
                intent.putExtra("url", againUrl);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
