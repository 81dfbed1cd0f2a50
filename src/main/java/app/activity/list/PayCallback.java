/*
 * Handles the reply to a payment request. It hides the loading indicator, then on the UI thread
 * checks for code "1" and a non-null data field. If data's paymentLink exists and is not an
 * object, it copies the link into WebFragment's static url, marks the page as a payment page, and
 * opens MoreMoreActivity with no transition animation.
 */
package app.activity.list;

import android.content.Intent;

import cn.drarenia.buy.Activity.MoreMoreActivity;
import cn.drarenia.buy.BaseActivity2;

import app.account.WebFragment;
import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class PayCallback implements HttpHelper.ResponseCallback {
    public final BaseActivity2 activity;

    public PayCallback(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        // The loading indicator is dismissed on the calling thread before the UI work is posted.
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonObject value = response;
                if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
                    // get("data") is used directly, so a reply with code "1" must contain a data
                    // field.
                    if (!response.get("data").isJsonNull()) {
                        JsonObject data = TextHelper.parseJsonField(response, "data");
                        // The link is copied only when it exists and is not an object. Otherwise
                        // the page is not opened.
                        if (data.has("paymentLink") && !data.get("paymentLink").isJsonObject()) {
                            WebFragment.url = data.get("paymentLink").getAsString();
                        } else {
                            return;
                        }
                        // These statics are set before startActivity, so they are in place when
                        // the new screen is created.
                        WebFragment.pageType = "payPage";
                        AppState.isSelectingArea = true;
                        Intent intent = new Intent(activity, MoreMoreActivity.class);
                        activity.startActivity(intent);
                        // Passing 0 for both animations turns off the screen transition.
                        activity.overridePendingTransition(0, 0);
                    }
                }

            }
        });
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
