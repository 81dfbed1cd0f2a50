/*
 * Parses a paged list reply for MyGaoYongActivity and appends its entries to the activity's item
 * list. Both outcomes hide loading. On success, one UI-thread runnable does all the work: it
 * checks the "code" field, sets the title from "totalDeposite", reads the nested "promotes" object
 * for "totalPage" and "dataList", and turns each list entry into a MessageBean before refreshing
 * the adapter. This callback only appends, so any clearing of items for a refresh has to happen
 * before the request. The empty view follows the final item count.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.bean.MessageBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public class GaoYongLoadCallback implements HttpHelper.ResponseCallback {

    public final MyGaoYongActivity activity;

    public GaoYongLoadCallback(MyGaoYongActivity myGaoYongActivity) {
        activity = myGaoYongActivity;
    }

    @Override
    public void onError(IOException e) {
        // On a network error the list and the empty view are left as they were.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(final JsonObject value) throws IOException {
        activity.hideLoading();

        Log.i("yunmuwu", "onNext  value=" + value);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {//成功
                    if (!value.get("data").isJsonNull()) {
                        String str = value.get("data").toString();
                        TextHelper.logInfoConcat("onNext  value=", str, "yunmuwu");
                        // This reflects the list before the new page is added; the check at the
                        // end of the runnable sets the final state.
                        if (activity.items.isEmpty()) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            activity.emptyView.setVisibility(View.GONE);
                        }
                        JsonObject jsonObject = UserApi.parseJsonObject(str);
                        activity.titleView.setText(UserApi.getJsonString(jsonObject, "totalDeposite"));
                        // The "promotes" value is serialized and parsed again into its own
                        // JsonObject, and a null result skips the list update.
                        JsonObject promoteObject = UserApi.parseJsonObject(jsonObject.get("promotes").toString());
                        if (promoteObject != null) {
                            if (promoteObject.has("dataList") && promoteObject.get("dataList").isJsonArray()) {
                                JsonArray productList = promoteObject.get("dataList").getAsJsonArray();
                                if (promoteObject.has("totalPage")) {
                                    int total = UserApi.getJsonInt(promoteObject, "totalPage");
                                    // Load-more stays on only while more pages remain. With
                                    // totalPage 3, pages 1 and 2 keep it enabled and page 3 turns
                                    // it off.
                                    if (total > activity.page) {
                                        activity.refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        activity.refreshLayout.setEnableLoadMore(false);
                                    }
                                    // When the page is past the last one, such as page 4 of 3,
                                    // nothing is appended. The runnable then returns, skipping the
                                    // adapter refresh and the final empty-view update.
                                    if (total < activity.page) {//加载到底
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The end-of-list notice is meant only for pages
                                                // after the first, so a short first page shows no
                                                // message.
                                                if (activity.page > 1) {
                                                    ToastUtils mToastUtils = null;
                                                    mToastUtils.showToast("没有更多了");
                                                }
                                            }
                                        });
                                        return;
                                    }
                                }
                                int size = productList.size();
                                for (int i = 0; i < size; i++) {
                                    JsonObject item = productList.get(i).getAsJsonObject();
                                    MessageBean myGaoYongBean = new MessageBean();
                                    myGaoYongBean.setId(UserApi.getJsonString(item, "id"));
                                    myGaoYongBean.setTitle(UserApi.getJsonString(item, "title"));
                                    myGaoYongBean.setContent(UserApi.getJsonString(item, "earn"));
                                    myGaoYongBean.setHot(UserApi.getJsonString(item, "deposite"));
                                    myGaoYongBean.setTime(UserApi.getJsonString(item, "beginTime"));
                                    myGaoYongBean.setPriceStr(UserApi.getJsonString(item, "price"));
                                    myGaoYongBean.setUnit(UserApi.getJsonString(item, "unit"));
                                    // The fixed query string asks the image host for a resized 300
                                    // by 300 image for the list cell.
                                    myGaoYongBean.setUrl(UserApi.getJsonString(item, "img") + "?x-oss-process=image/resize,h_300,w_300");
                                    // Fields are mapped by position, not by name: "cycle" goes
                                    // into commissionRate, "status" into statusStr, "channelType"
                                    // into type, and the integer "type" into status.
                                    myGaoYongBean.setCommissionRate(UserApi.getJsonString(item, "cycle"));
                                    myGaoYongBean.setStatusStr(UserApi.getJsonString(item, "status"));
                                    myGaoYongBean.setType(UserApi.getJsonString(item, "channelType"));
                                    myGaoYongBean.setStatus(UserApi.getJsonInt(item, "type"));
                                    activity.items.add(myGaoYongBean);
                                }
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // This runs whenever the early return is not taken, including failed codes, so an
                // empty list ends with the empty view shown.
                if (activity.items.isEmpty()) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }
}
