/*
 * Copies the fields of an order detail response into the text views of a DingdanDateActivity. The
 * raw value goes through HttpHelper.handleResponse with a tag and is logged. Each of three cases
 * ends the call without touching the screen: a null result, a code other than 1, or a JSON null
 * data field. A usable response sets a shared AppState flag, fills the views and also keeps the
 * order number on the activity as a field. Errors are not handled beyond being received.
 */
package app.listener;

import android.app.Activity;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.DingdanDateActivity;

import com.google.gson.JsonObject;

public class DingdanDetailSubscriber extends NetSubscriber {
    public final DingdanDateActivity activity;

    /**
     * The first argument is the screen that receives the data; the second is passed to
     * NetSubscriber.
     */
    public DingdanDetailSubscriber(DingdanDateActivity activity, Activity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
        JsonObject resp = HttpHelper.handleResponse((JsonObject) value, activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=", resp, "yunmuwu");
        if (resp == null) {
            return;
        }
        if (!TextHelper.jsonFieldEquals(resp, "code", "1")) {
            return;
        }
        if (resp.get("data").isJsonNull()) {
            return;
        }

        AppState.isSelectingArea = true;
        JsonObject obj = TextHelper.parseJsonField(resp, "data");
        activity.stateView.setText(UserApi.getJsonString(obj, "state"));
        // Price is built as the yen sign, price, a slash and the unit; for example, price 12 and
        // unit kg show as ¥12/kg.
        activity.priceView.setText(TextHelper.newBuilderWith("\u00a5").append(UserApi.getJsonString(obj, "price")).append("/").append(UserApi.getJsonString(obj, "unit")).toString());
        activity.payView.setText(TextHelper.newBuilderWith("").append(UserApi.getJsonString(obj, "pay")).toString());
        // The rate is shown with a percent sign appended, so 5 displays as 5%.
        activity.commissionRateView.setText(UserApi.getJsonString(obj, "commissionRate") + "%");
        activity.commissionView.setText(UserApi.getJsonString(obj, "commission"));
        activity.orderNumberView.setText(UserApi.getJsonString(obj, "orderNumber"));
        activity.orderNumber = UserApi.getJsonString(obj, "orderNumber");
        activity.countTimeView.setText(UserApi.getJsonString(obj, "countTime"));
        activity.orderTimeView.setText(UserApi.getJsonString(obj, "createTime"));
    }

    @Override
    public void onError(Throwable e) {

    }
}
