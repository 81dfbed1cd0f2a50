/*
 * Handles the payment request's reply for a BaseActivity2. The loading UI is dismissed first. When
 * code is 1 and data holds a plain paymentLink, the link is stored in WebFragment's static fields
 * and MoreMoreActivity is opened.
 */
package app.listener;

import android.content.Intent;

import app.account.WebFragment;
import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.Activity.MoreMoreActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class PaymentCallback implements HttpHelper.ResponseCallback {
    public final BaseActivity2 activity;

    public PaymentCallback(BaseActivity2 f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onSuccess(JsonObject data) throws IOException {
        // Dismissal comes first so the loading UI closes on null replies and on every other
        // outcome.
        this.activity.dismissLoading();
        if (null == data) return;

        // code is compared as the string 1, built with String.valueOf.
        if (TextHelper.jsonFieldEquals(data, "code", String.valueOf(1))) {
            if (!data.get("data").isJsonNull()) {
                JsonObject dataObject = TextHelper.parseJsonField(data, "data");

                // Without a plain link the page is not opened, as WebFragment.url still holds an
                // earlier payment's link.
                if (!dataObject.has("paymentLink") || dataObject.get("paymentLink").isJsonObject() || dataObject.get("paymentLink").isJsonNull()) {
                    return;
                }
                // url and pageType are static and are set before the activity starts, since the
                // intent carries no extras.
                WebFragment.url = dataObject.get("paymentLink").getAsString();

                WebFragment.pageType = "payPage";
                Intent intent = new Intent(this.activity, MoreMoreActivity.class);
                this.activity.startActivity(intent);
                // Passing 0 for both animations opens the screen with no transition.
                this.activity.overridePendingTransition(0, 0);

            }
        }
    }

    @Override
    public void onError(IOException exception) {
        activity.dismissLoading();
    }


}
