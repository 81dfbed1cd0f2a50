package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import cn.drarenia.buy.Activity.MyYouXuanActivity;
import cn.drarenia.buy.bean.MessageBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * One page of the best-sellers list (product/select/list) for MyYouXuanActivity: appends the
 * products, enables load-more while pages remain, and shows the list or the empty view.
 */
public class ProductListCallback extends NetSubscriber {

    public final MyYouXuanActivity activity;
    public JsonArray dataList;

    public ProductListCallback(MyYouXuanActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        activity.dismissLoading();
        JsonObject value = HttpHelper.handleResponse((JsonObject) obj, activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=", value, "AppLog");
        activity.refreshLayout.finishLoadMore();
        if (value == null || !TextHelper.jsonFieldEquals(value, "code", "1") || value.get("data").isJsonNull()) {
            return;
        }
        JsonObject data = UserApi.parseJsonObject(value.get("data").toString());
        if (data != null && data.has("dataList") && data.get("dataList").isJsonArray()) {
            dataList = data.get("dataList").getAsJsonArray();
            if (data.has("totalPage")) {
                int totalPage = UserApi.getJsonInt(data, "totalPage");
                activity.refreshLayout.setEnableLoadMore(totalPage > activity.page);
                if (totalPage < activity.page) {
                    activity.runOnUiThread(new NoMoreDataRunnable(this));
                    return;
                }
            }
            for (int i = 0; i < dataList.size(); i++) {
                JsonObject item = dataList.get(i).getAsJsonObject();
                MessageBean bean = new MessageBean();
                bean.setId(UserApi.getJsonString(item, "id"));
                bean.setTitle(UserApi.getJsonString(item, "title"));
                bean.setContent(UserApi.getJsonString(item, "earn"));
                bean.setHot(UserApi.getJsonString(item, "cycle"));
                bean.setPriceStr(UserApi.getJsonString(item, "price"));
                bean.setUnit(UserApi.getJsonString(item, "unit"));
                bean.setUrl(UserApi.getJsonString(item, "img") + "?x-oss-process=image/resize,h_300,w_300");
                bean.setCommissionRate(UserApi.getJsonString(item, "commissionRate"));
                activity.messages.add(bean);
            }
            activity.adapter.notifyDataSetChanged();
        }
        activity.emptyView.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
        activity.refreshLayout.setVisibility(activity.messages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        activity.refreshLayout.finishLoadMore();
    }
}
