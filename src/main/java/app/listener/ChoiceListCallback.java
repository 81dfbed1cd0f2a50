/*
 * Handles the reply to a paged request for the user's agent products. onSuccess dismisses loading
 * and then works on the UI thread. For code "1" it sets the empty-state text for the status filter
 * and appends one ActBean per dataList entry to the fragment's shared items list. It then notifies
 * the adapter once. A page past totalPage adds nothing and shows a toast only after the first
 * page. onError only dismisses loading.
 */
package app.listener;

import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import common.util.ToastUtils;
import app.util.UserApi;

import cn.drarenia.buy.Activity.MyChoiceFragment;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public class ChoiceListCallback implements HttpHelper.ResponseCallback {

    public final MyChoiceFragment fragment;
    /**
     * Filter code sent with the request. It chooses the empty-state text and whether the footer
     * tip shows.
     */
    public final String status;
    /**
     * dataList and actBean keep the last parsed array and row after the callback ends.
     */
    public JsonArray dataList;
    public ActBean actBean;

    public ChoiceListCallback(MyChoiceFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        fragment.dismissLoading();
        // All view changes are made inside the posted Runnable.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only code "1" with a non-null "data" element goes on to parsing. Any other reply
                // drops to the final visibility pass.
                if (response != null && TextHelper.jsonFieldEquals(response, "code", "1") &&
                        !response.get("data").isJsonNull()) {
                    // Visibility here reflects items before this page is added. The pass after
                    // parsing sets it again.
                    if (fragment.items.size() > 0) {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.refreshView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.refreshView.setVisibility(View.GONE);
                    }
                    JsonObject data = TextHelper.parseJsonField(response, "data");

                    // Status codes "0" to "4" each get their own empty text. Only "2" also shows
                    // the footer tip here, and an unknown code leaves the text as it was.
                    switch (status) {
                        case "0":
                            fragment.emptyTextView.setText("你还没有代理商品");
                            break;
                        case "3":
                            fragment.emptyTextView.setText("你暂无已结束的代理商品");
                            break;
                        case "4":
                            fragment.emptyTextView.setText("你暂无已取消的代理商品");
                            break;
                        case "1":
                            fragment.emptyTextView.setText("你暂无预约中的商品");
                            break;
                        case "2":
                            fragment.footerTipView.setVisibility(View.VISIBLE);
                            fragment.emptyTextView.setText("你暂无代理中的商品");
                            break;
                    }
                    if (data != null && data.has("dataList")) {
                        if (data.get("dataList").isJsonArray()) {
                            dataList = data.get("dataList").getAsJsonArray();

                            //-------------------------------计算页码-------------------------------------
                            if (data.has("totalPage")) {
                                int totalPage = UserApi.getJsonInt(data, "totalPage");
                                // With totalPage 3 and page 4 it returns and toasts "没有更多了". With
                                // page 1 and totalPage 0 it returns silently. Either return also
                                // skips the visibility pass at the end of run().
                                if (totalPage < fragment.page) {
                                    if (fragment.page > 1)
                                        ToastUtils.showToast("没有更多了");
                                    return;
                                }
                            }
                            // Rows are appended, not replaced, so a refresh must clear items
                            // before requesting page 1.
                            for (int i = 0; i < dataList.size(); i++) {

                                JsonObject item =  dataList.get(i).getAsJsonObject();
                                actBean = new ActBean();
                                String productTitle= UserApi.getJsonString(item, "product_title");
                                actBean.setTitle(productTitle);
                                String productType= UserApi.getJsonString(item, "product_type");
                                // product_type "1" fills the size from product_area; any other
                                // type uses furniture_category.
                                if(productType.equals("1"))
                                    actBean.setSize(UserApi.getJsonString(item, "product_area"));
                                else
                                    actBean.setSize(UserApi.getJsonString(item, "furniture_category"));
                                actBean.setTotal_money(UserApi.getJsonString(item, "deposit_paid"));
                                // Appends an image-resize query asking the image host for a
                                // 200×200 thumbnail.
                                actBean.setImgPath(UserApi.getJsonString(item, "product_img")+"?x-oss-process=image/resize,h_200,w_200");
                                // agent_rate is a fraction scaled to percent, so 0.05 becomes
                                // about 5 before formatRate.
                                actBean.setAnnualRate(ToastUtils.formatRate(UserApi.getJsonDouble(item, "agent_rate")*100+""));
                                actBean.setStoreType(UserApi.getJsonString(item, "is_deposit"));
                                actBean.setHaspwd(UserApi.getJsonString(item, "is_password"));
                                actBean.setUnit(UserApi.getJsonString(item, "product_unit"));
                                actBean.setDeadTime(UserApi.getJsonString(item, "product_date")+"个月");
                                actBean.setId(UserApi.getJsonInt(item, "product_id"));
                                actBean.setBid(UserApi.getJsonString(item, "order_id"));
                                actBean.setStatus(UserApi.getJsonString(item, "start_status"));
                                actBean.setCtype(UserApi.getJsonString(item, "shop_type"));
                                actBean.setChannel_type(UserApi.getJsonString(item, "channel_type"));
                                actBean.setAdress(UserApi.getJsonString(item, "stores_name"));
                                actBean.setTime(UserApi.getJsonString(item, "agent_time"));
                                fragment.items.add(actBean);
                            }
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The final visibility pass runs for every reply that reaches it, including failed
                // codes and null responses.
                if(fragment.items.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.refreshView.setVisibility(View.GONE);
                } else {
                    // Footer tip shows for statuses "0" and "2" once there is at least one row.
                    switch (status) {
                        case "0":
                        case "2":
                            fragment.footerTipView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.refreshView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        fragment.dismissLoading();
    }
}
