/*
 * Handles the agent-order detail response for DailiDetialActivity: it hides the loading indicator,
 * then on the UI thread fills the header views, status title and the shared static sortModels list
 * from the response's data object. It then shows loading again and chains a request for the agent
 * list of the same orderId, handled by DailiDetailCallback. Because that request is sent only
 * after the rows are added, sortModels already holds the detail rows when the list callback runs.
 */
package app.listener;

import android.view.View;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;
import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.bean.SortModel;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

public class OrderDetailResponseCallback implements HttpHelper.ResponseCallback {

    public final DailiDetialActivity activity;
    /**
     * Used only for the chained getAgentList request; the detail fields come from the response
     * itself.
     */
    public final String orderId;

    public OrderDetailResponseCallback(DailiDetialActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        // Called before the UI-thread hop, so loading is dismissed even when the response fails
        // the checks below and nothing else is drawn.
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response, a code other than "1" or JSON-null data skips every view update
                // and the follow-up request.
                if (response != null && TextHelper.jsonFieldEquals(response, "code", "1") && !response.get("data").isJsonNull()) {
                    JsonObject data = TextHelper.parseJsonField(response, "data");
                    String startStatus = UserApi.getJsonString(data, "start_status");
                    UserApi.getJsonString(data, "order_id");
                    activity.levler.setText(UserApi.getJsonString(data, "order_number"));
                    // A time that TimeUtils cannot format is skipped, leaving amountview with its
                    // previous text.
                    try {
                        String payTime = TimeUtils.formatDateTime(UserApi.getJsonString(data, "agent_time"));
                        activity.amountview.setText(payTime);
                    } catch (Exception ignored) {
                    }
                    // is_deposit "1" hides three sections including lishicount; otherwise
                    // lishicount is shown only when is_password is "1".
                    if (UserApi.getJsonString(data, "is_deposit").equals("1")) {
                        activity.content_lin.setVisibility(View.GONE);
                        activity.lishicount.setVisibility(View.GONE);
                        activity.bottom_lin.setVisibility(View.GONE);
                    } else if (UserApi.getJsonString(data, "is_password").equals("1")) {
                        activity.lishicount.setVisibility(View.VISIBLE);
                    } else {
                        activity.lishicount.setVisibility(View.GONE);
                    }
                    if (data.has("product_img")) {
                        if (UserApi.getJsonString(data, "product_img") != null) {
                            try {
                                // The image load is skipped once the activity is finishing; the
                                // query suffix asks the image host to resize to 300 by 300.
                                if (!activity.isFinishing()) {
                                    String imageUrl = UserApi.getJsonString(data, "product_img") + "?x-oss-process=image/resize,h_300,w_300";
                                    ImageLoader.loadThumbnail(imageUrl, activity.shopimage, activity, 4);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    String productTitle = UserApi.getJsonString(data, "product_title");
                    // Titles over 15 characters keep their first 14 plus "...": a 20-character
                    // title shows 14 characters then the dots, while a 15-character title is shown
                    // whole.
                    if (productTitle.length() > 15) {
                        activity.nameview.setText(productTitle.substring(0, 14) + "...");
                    } else {
                        activity.nameview.setText(productTitle);
                    }
                    // particularsOutput holds the product figures used for the detail rows below
                    // and is re-parsed from its string form.
                    JsonObject productinfo = UserApi.parseJsonObject(data.get("particularsOutput").toString());
                    activity.yjbuy_amount.setText("¥" + UserApi.getJsonString(data, "deposit_paid") + "");
                    double serviceRate = UserApi.getJsonDouble(data, "agent_rate");
                    // agent_rate is a fraction shown as a percentage; for example 0.5 gives the
                    // string "50.0", which formatRate formats before the % is appended.
                    activity.yjbuy_ms.setText(common.util.ToastUtils.formatRate(serviceRate * 100 + "") + "%");
                    activity.yjbuy_Date.setText(UserApi.getJsonString(data, "product_date") + "个月");
                    activity.vip_image.setVisibility(View.GONE);
                    // Status codes 1 to 4 set the title; any other value leaves titlestext
                    // unchanged.
                    switch (startStatus) {
                        case "1":
                            activity.titlestext.setText("订单预约中");
                            break;
                        case "2":
                            activity.titlestext.setText("订单代理中");
                            break;
                        case "3":
                            activity.titlestext.setText("订单已结束");
                            break;
                        case "4":
                            activity.titlestext.setText("订单已取消");
                            break;
                    }
                    // sortModels is static and shared, so it is cleared first to drop rows from an
                    // earlier order; the seven rows are then added in a fixed order.
                    DailiDetialActivity.sortModels.clear();
                    DailiDetialActivity.sortModels.add(new SortModel("总价值", UserApi.getJsonString(productinfo, "product_amount") + "元", "", false, "", "", "", ""));
                    DailiDetialActivity.sortModels.add(new SortModel("单价", UserApi.getJsonString(productinfo, "product_price") + "元/" + UserApi.getJsonString(productinfo, "product_unit"), "", false, "", "", "", ""));
                    DailiDetialActivity.sortModels.add(new SortModel("总代理订金", UserApi.getJsonString(productinfo, "product_amount_deposit") + "元", "", false, "", "", "", ""));
                    DailiDetialActivity.sortModels.add(new SortModel("总代理份数", UserApi.getJsonString(productinfo, "total_copies") + "份", "", false, "", "", "", ""));
                    DailiDetialActivity.sortModels.add(new SortModel("每份订金", UserApi.getJsonString(productinfo, "agent_each_copies_deposit") + "元/份", "", false, "", "", "", ""));
                    DailiDetialActivity.sortModels.add(new SortModel("规格属性", UserApi.getJsonString(productinfo, "product_sku"), "", false, "", "", "", ""));
                    DailiDetialActivity.sortModels.add(new SortModel("所在仓库", UserApi.getJsonString(productinfo, "house_name"), "", false, "", "", "", ""));
                    // Loading is shown again for the chained agent-list request, whose response
                    // DailiDetailCallback handles.
                    activity.showLoading();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("orderId", orderId);
                    activity.getApplication();
                    HttpHelper.sendRequest(params, activity, "https://backend.example/api/history/getAgentList",
                            "/api/history/getAgentList", new DailiDetailCallback(activity));
                }
            }
        });
    }

    /**
     * On failure only the loading indicator is dismissed; the views keep their previous content.
     */
    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
