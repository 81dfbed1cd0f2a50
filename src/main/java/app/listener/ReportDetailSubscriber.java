/*
 * Fills ReportManager_detailActivity's report summary from a detail response. Three totals go into
 * text views, and three amount lists (pay, withdraw, agency fee) are rebuilt into the first,
 * second and third category lists before their adapters are notified. A request error only
 * dismisses loading.
 */
package app.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.bean.CategoryBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Response callback for the report detail request in ReportManager_detailActivity.
 */
public class ReportDetailSubscriber implements HttpHelper.ResponseCallback {

    public final ReportManager_detailActivity activity;

    public ReportDetailSubscriber(ReportManager_detailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        // Any exception, such as a missing list or an element that is not an object, is caught and
        // ignored, and the view updates after that point are skipped.
        try {
            // Loading is dismissed first, so it ends even when the response is rejected or parsing
            // fails.
            activity.dismissLoading();
            Log.i("AppLog", "onNext  value=" + value);
            // A null value, a code other than "1" or a JSON null data field returns without
            // touching the views.
            if (value == null || !value.get("code").getAsString().equals("1") || value.get("data").isJsonNull()) {
                return;
            }
            JsonObject data = UserApi.parseJsonObject(value.get("data").toString());
            // Each total gets a "￥" prefix: payTotalAmount goes to totalText, withdrawTotalAmount
            // to countText and agencyFeeTotalAmount to amountText.
            activity.totalText.setText("￥" + UserApi.getJsonString(data, "payTotalAmount"));
            activity.countText.setText("￥" + UserApi.getJsonString(data, "withdrawTotalAmount"));
            activity.amountText.setText("￥" + UserApi.getJsonString(data, "agencyFeeTotalAmount"));

            JsonArray payList = data.get("payTotalAmountList").getAsJsonArray();
            JsonArray withdrawList = data.get("withdrawTotalAmountList").getAsJsonArray();
            JsonArray feeList = data.get("agencyFeeTotalAmountList").getAsJsonArray();

            // All three lists are cleared before they are refilled, so a repeated response
            // replaces the entries instead of adding to them.
            activity.firstCategories.clear();
            activity.secondCategories.clear();
            activity.thirdCategories.clear();

            for (int i = 0; i < payList.size(); i++) {
                JsonObject item = payList.get(i).getAsJsonObject();
                CategoryBean cb = new CategoryBean();
                cb.setName(UserApi.getJsonString(item, "channelTypeName"));
                // The id field carries the formatted amount, so an aggregateAnmtmt of 12.50
                // becomes "￥12.50", while name holds channelTypeName.
                cb.setId("￥" + UserApi.getJsonString(item, "aggregateAnmtmt"));
                activity.firstCategories.add(cb);
            }
            for (int i = 0; i < withdrawList.size(); i++) {
                JsonObject item = withdrawList.get(i).getAsJsonObject();
                CategoryBean cb = new CategoryBean();
                cb.setName(UserApi.getJsonString(item, "channelTypeName"));
                cb.setId("￥" + UserApi.getJsonString(item, "aggregateAnmtmt"));
                activity.secondCategories.add(cb);
            }
            for (int i = 0; i < feeList.size(); i++) {
                JsonObject item = feeList.get(i).getAsJsonObject();
                CategoryBean cb = new CategoryBean();
                cb.setName(UserApi.getJsonString(item, "channelTypeName"));
                cb.setId("￥" + UserApi.getJsonString(item, "aggregateAnmtmt"));
                activity.thirdCategories.add(cb);
            }
            // The adapters are notified only after all three lists are rebuilt.
            activity.firstAdapter.notifyDataSetChanged();
            activity.secondAdapter.notifyDataSetChanged();
            activity.thirdAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // ignore
        }
    }
}
