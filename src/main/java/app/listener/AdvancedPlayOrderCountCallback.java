/*
 * Reads the number of orders awaiting payment from the data object's paymentLink field. When that
 * number is above zero, it shows shareLayout2 with a message giving the count and makes the layout
 * open MyObligationFragment. Otherwise it hides the layout. Errors are ignored.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.MyObligationFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

public class AdvancedPlayOrderCountCallback implements HttpHelper.ResponseCallback {
    public AdvancedPlayOrderCountCallback(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    public final AdvancedPlayActivity2 activity;

    @Override
    public void onSuccess(JsonObject o) throws IOException {
        if (o != null && TextHelper.jsonFieldEquals(o, "code", "1")) {
            // A JSON null data field skips all view changes, so the layout keeps its previous
            // visibility.
            if (!o.get("data").isJsonNull()) {
                JsonObject jsonObject = UserApi.parseJsonObject(o.get("data").toString());
                final int count = UserApi.getJsonInt(jsonObject, "paymentLink");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a count of 3 produces "您共有3笔订单待付款，请前往支付". A count of 0 or
                        // below hides the layout.
                        if (count > 0) {
                            activity.sharePriceText.setText(TextHelper.newBuilderWith("您共有").append(count).append("笔订单待付款，请前往支付").toString());
                            activity.shareLayout2.setVisibility(View.VISIBLE);
                            // The click listener is set again on each response, so only the latest
                            // listener is attached.
                            activity.shareLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(activity, MyObligationFragment.class);
                                    activity.startActivity(intent);
                                }
                            });
                        } else {
                            activity.shareLayout2.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * An empty handler leaves shareLayout2 exactly as it was when the request fails.
     */
    @Override
    public void onError(IOException e) {

    }
}
