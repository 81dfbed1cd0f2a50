/*
 * Fills RealTimePlayActivity's product list from a PRODUCT/DETAIL network result. Each onNext
 * passes the raw object through HttpHelper.handleResponse and then dismisses loading. When code is
 * "1", it replaces activity.actList with one ActBean per dataList entry and notifies the adapter.
 * productList keeps the most recent array received.
 */
package app.account;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

public class ProductListSubscriber extends NetSubscriber {
    public JsonArray productList;
    public final RealTimePlayActivity activity;


    public ProductListSubscriber(RealTimePlayActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        JsonObject result = HttpHelper.handleResponse((JsonObject) o, activity, "PRODUCT/DETAIL");
        activity.dismissLoading();
        Log.i("brightmart", "onNext  value=" + result);
        if (result == null) return;
        if (!TextHelper.jsonFieldEquals(result, "code", "1"))
            return;
        // If data is JSON null, this returns before clearing, so the old items stay. A null parse
        // result clears the list and notifies the adapter.
        if (result.get("data").isJsonNull()) {
            return;
        }
        JsonObject data = TextHelper.parseJsonField(result, "data");
        activity.actList.clear();
        if (null == data) {
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // If dataList is missing or not an array, the list stays cleared. However, the adapter is
        // not notified and contentLayout is not hidden.
        if (data.has("dataList") && data.get("dataList").isJsonArray()) {
            productList = data.get("dataList").getAsJsonArray();
            int size = productList.size();
            // Every entry must be a JSON object; getAsJsonObject throws on anything else.
            for (int i = 0; i < size; i++) {
                JsonObject object = productList.get(i).getAsJsonObject();
                Log.i("itcast", "" + object + "详细信息");
                ActBean bean = new ActBean();
                bean.setBid(UserApi.getJsonString(object, "id"));
                bean.setTitle(UserApi.getJsonString(object, "title"));
                bean.setTime(UserApi.getJsonString(object, "createTime"));
                // The cover URL gets an OSS image-process suffix that resizes to height 300 and
                // width 300. An empty cover still receives the suffix.
                bean.setUrl(UserApi.getJsonString(object, "cover") + "?x-oss-process=image/resize,h_300,w_300");
                bean.setStatus(UserApi.getJsonString(object, "status"));
                bean.setStoreType(UserApi.getJsonString(object, "type"));
                bean.setHot(UserApi.getJsonString(object, "views"));
                activity.actList.add(bean);
            }
            activity.adapter.notifyDataSetChanged();
            // An empty array hides contentLayout; a non-empty one does not make it visible again.
            if (productList.size() == 0) {
                activity.contentLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Dismisses loading and tells the user the request failed.
     */
    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        Log.e("brightmart", "onError", e);
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
