/*
 * Handles the product-list reply for RealTimePlayActivity2. onNext runs the reply through
 * HttpHelper.handleResponse and hides loading. When the code is "1" and data holds a dataList
 * array, it turns each entry into an ActBean appended to the activity's actList, refreshes the
 * adapter once, and hides contentLayout if the array is empty. onError hides loading and shows a
 * failure toast.
 */
package app.account;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 获取商品订阅者
 */
public class RealTimeProductSubscriber extends NetSubscriber {

    public final RealTimePlayActivity2 activity;
    /**
     * Holds the most recent reply's array and is replaced on each reply. actList is never cleared
     * here, so repeated replies keep adding items.
     */
    public JsonArray dataList;
    public  RealTimeProductSubscriber(RealTimePlayActivity2 activity, Activity context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onNext(Object o) {
        // A null result skips every update below, but loading is still dismissed.
        JsonObject response = HttpHelper.handleResponse((JsonObject) o, activity, "PRODUCT/DETAIL");
        activity.dismissLoading();
        Log.i("appLog", "onNext  value=" + response);
        if (response != null) {
            if (TextHelper.jsonFieldEquals(response, "code", "1") && !response.get("data").isJsonNull()) {
                JsonObject data = TextHelper.parseJsonField(response, "data");
                if (data != null && data.has("dataList") && data.get("dataList").isJsonArray()) {
                    // 获取 JSONArray 对象
                    dataList = data.get("dataList").getAsJsonArray();
                    // 遍历 JSONArray 并获取每个 JSONObject 对象中的数据
                    for (int i = 0; i < dataList.size(); i++) {
                        // Every element must be a JSON object; getAsJsonObject throws on any other
                        // kind and stops the loop partway.
                        JsonObject dataObject = dataList.get(i).getAsJsonObject();
                        Log.i("itcast", dataObject + "详细信息");
                        ActBean act = new ActBean();
                        act.setBid(UserApi.getJsonString(dataObject, "id"));
                        act.setTitle(UserApi.getJsonString(dataObject, "title"));
                        act.setTime(UserApi.getJsonString(dataObject, "createTime"));
                        // A resize query fixing the image at 300 by 300 is appended to the cover.
                        // For example, cover "a.jpg" becomes
                        // "a.jpg?x-oss-process=image/resize,h_300,w_300".
                        act.setUrl(UserApi.getJsonString(dataObject, "cover") + "?x-oss-process=image/resize," + "h_" + 300 + ",w_" + 300);
                        act.setStatus(UserApi.getJsonString(dataObject, "status"));
                        act.setStoreType(UserApi.getJsonString(dataObject, "type"));
                        act.setHot(UserApi.getJsonString(dataObject, "views"));
                        activity.actList.add(act);
                    }
                    // The adapter is notified once for the whole batch, not once per item.
                    activity.adapter.notifyDataSetChanged();
                    // Only an empty array hides the content; nothing here makes it visible again
                    // after a later non-empty reply.
                    if (dataList.size() == 0){
                        activity.contentLayout.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * On error, loading is dismissed and a message is shown.
     */
    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        Log.e("appLog", "onError", e);
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

}
