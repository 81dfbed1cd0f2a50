/*
 * Network callback for the income detail screen that fills the activity's summary labels and
 * grouped record list from the response. It acts only on a response whose code is "1" and whose
 * data is not JSON null. It then closes a showing dialog after 300 ms and writes the total,
 * hasIncome and waitIncome values. Next it turns each datemap entry into a date group bean holding
 * its item beans and appends the groups to the activity's beans. All of this UI work runs in one
 * runnable on the UI thread, and errors only hide the loading indicator.
 */
package app.listener;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.UserApi;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.InComedetialActivity;
import cn.drarenia.buy.bean.CaptilBean;
import cn.drarenia.buy.bean.ShopBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public class IncomeDetailCallback implements HttpHelper.ResponseCallback{
    public final InComedetialActivity activity;
    /**
     * Both fields hold the last group built and the last datemap array, and each response
     * overwrites them.
     */
    public CaptilBean captilBean;
    public JsonArray dateArray;
    public IncomeDetailCallback(InComedetialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JsonObject result) throws IOException {
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is set from the existing beans before parsing and again at the end.
                // An early return or a rejected response therefore still leaves the empty view
                // matching the current list.
                if (activity.beans.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
                // A response that fails any of these three checks changes nothing beyond the
                // visibility update above.
                if (result != null && TextHelper.jsonFieldEquals(result, "code", "1") && !result.get("data").isJsonNull()) {
                    try {
                        AlertDialog dialog = activity.dialog4;
                        if (dialog != null && dialog.isShowing()) {
                            // The Handler is created inside the UI-thread runnable, so it posts to
                            // the main thread. The cancel runs 300 ms later and reads dialog4
                            // again at that moment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.dialog4.cancel();
                                }
                            }, 300);
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                    JsonObject content = TextHelper.parseJsonField(result, "data");
                    // The total gets a "笔" suffix, so a total of "5" shows as "5笔".
                    activity.totalText.setText(UserApi.getJsonString(content, "total") + "笔");
                    activity.amountText.setText("" + UserApi.getJsonString(content, "hasIncome"));
                    activity.countText.setText("" + UserApi.getJsonString(content, "waitIncome"));
                    // A refresh value of 0 stops here, before the list is touched. The "no more
                    // data" toast appears only past the first page, so it shows on page 2 but not
                    // on page 1.
                    if (content.has("refresh")) {
                        if (UserApi.getJsonInt(content, "refresh") == 0) {
                            if (activity.page > 1) {
                                ToastUtils.showToast("没有更多数据");
                            }
                            return;
                        }
                    }
                    // textList is cleared but not refilled here. beans is never cleared in this
                    // method, so each response appends its groups after the earlier ones.
                    activity.textList.clear();
                    // If datemap is not an array, no groups are added and the adapter is not
                    // notified.
                    if (content.get("datemap").isJsonArray()) {
                        dateArray = content.get("datemap").getAsJsonArray();
                        int count = dateArray.size();
                        for (int i = 0; i < count; i++) {
                            JsonObject json = dateArray.get(i).getAsJsonObject();
                            Log.i("itcast", json + "详细信息");
                            // A new bean is built for each date group and its list is cleared
                            // before filling. Each datelist entry maps title, status and deposite
                            // onto a ShopBean's title, ctype and price.
                            captilBean = new CaptilBean();
                            captilBean.setRecordTime(UserApi.getJsonString(json, "dateStr"));
                            captilBean.list.clear();
                            // A group without a datelist array is still added, with an empty item
                            // list.
                            if (json.has("datelist") && json.get("datelist").isJsonArray()) {
                                JsonArray size = json.get("datelist").getAsJsonArray();
                                int amount = size.size();
                                for (int j = 0; j < amount; j++) {
                                    JsonObject e = size.get(j).getAsJsonObject();
                                    ShopBean shopBean = new ShopBean();
                                    shopBean.setTitle(UserApi.getJsonString(e, "title"));
                                    shopBean.setCtype(UserApi.getJsonString(e, "status"));
                                    shopBean.setPrice(UserApi.getJsonString(e, "deposite"));
                                    captilBean.list.add(shopBean);
                                }
                            }
                            activity.beans.add(captilBean);
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                    if (activity.beans.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.recyclerView.setVisibility(View.GONE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        // A failure only dismisses loading; no message is shown and the views keep their state.
        activity.dismissLoading();
    }
}
