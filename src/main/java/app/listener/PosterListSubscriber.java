/*
 * Handles the POSTERLIST response for AdvancedPlayActivity3. It stops the loading UI, checks the
 * reply, uses totalPage to decide whether more pages can be loaded, and appends one ActBean per
 * dataList entry to actList before refreshing the adapter. onError only stops the loading UI and
 * logs.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Subscriber for the POSTERLIST request in AdvancedPlayActivity3.
 */
public class PosterListSubscriber extends NetSubscriber {

    public final AdvancedPlayActivity3 activity;
    public JsonArray dataList;

    public PosterListSubscriber(AdvancedPlayActivity3 activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        JsonObject value = (JsonObject) obj;
        // The loading indicator and the load-more footer are finished before any check, so they
        // stop even when the response is rejected below.
        activity.dismissLoading();
        JsonObject value2 = HttpHelper.handleResponse(value, activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=", value2, "AppLog");
        activity.refreshLayout.finishLoadMore();
        // A null result, a code other than "1" or a JSON null data field returns here, and nothing
        // is added.
        if (value2 == null || !TextHelper.jsonFieldEquals(value2, "code", "1") || value2.get("data").isJsonNull()) {
            return;
        }
        String jsonData = value2.get("data").toString();
        Log.i("AppLog", "onNext  value=" + jsonData);
        JsonObject data = UserApi.parseJsonObject(jsonData);
        if (data != null && data.has("dataList") && data.get("dataList").isJsonArray()) {
            dataList = data.get("dataList").getAsJsonArray();
            if (data.has("totalPage")) {
                int totalPage = UserApi.getJsonInt(data, "totalPage");
                // More pages are allowed only while totalPage exceeds the current page: totalPage
                // 3 with pageNumber 2 enables load more, and with pageNumber 3 it disables it.
                if (totalPage > activity.pageNumber) {
                    activity.refreshLayout.setEnableLoadMore(true);
                } else {
                    activity.refreshLayout.setEnableLoadMore(false);
                }
                // Past the last page (totalPage 3, pageNumber 4), a message runs on the UI thread
                // and no items are appended.
                if (totalPage < activity.pageNumber) {
                    activity.runOnUiThread(new MoreDataToastRunnable(this));
                    return;
                }
            }
            // When data has no totalPage, items are still appended and the load-more state is left
            // as it was.
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                JsonObject item = dataList.get(i).getAsJsonObject();
                ActBean bean = new ActBean();
                bean.setBid(UserApi.getJsonString(item, "agencyProductId"));
                bean.setTitle(UserApi.getJsonString(item, "title"));
                bean.setCanbuy(UserApi.getJsonString(item, "income"));
                bean.setHot(UserApi.getJsonString(item, "hot"));
                bean.setPriceStr(UserApi.getJsonString(item, "price"));
                bean.setUnit(UserApi.getJsonString(item, "unit"));
                // Each image URL gets a fixed 300 by 300 resize query appended.
                bean.setUrl(UserApi.getJsonString(item, "url") + "?x-oss-process=image/resize,h_300,w_300");
                bean.setCommissionRate(UserApi.getJsonString(item, "commissionRate"));
                activity.actList.add(bean);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        activity.refreshLayout.finishLoadMore();
        e.printStackTrace();
    }
}
