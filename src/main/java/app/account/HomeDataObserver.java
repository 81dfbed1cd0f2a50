/*
 * Turns the home page list response into HomePageFragment's historyItems. onNext checks the
 * response and sets the footer and load-more state from totalPage. It builds one ActBean per
 * dataList entry after a leading blank ActBean, caches page 1 in shared preferences, then copies
 * the items into the HomeAdapter and restarts the banner. The observer shares historyItems, page,
 * refreshLayout and footerText with the fragment, so page must already hold the requested page
 * when the reply arrives. onError only stops the loading indicators.
 */
package app.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.activity.list.HomeAdapter;
import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import common.util.ToastUtils;
import app.util.UserApi;
import cn.drarenia.buy.banner.Banner;
import cn.drarenia.buy.banner.GlideImageLoader2;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class HomeDataObserver extends NetSubscriber {
    public final HomePageFragment fragment;
    /**
     * Holds the last dataList array received; each successful response that has one replaces it.
     */
    public JsonArray dataList;

    public HomeDataObserver(HomePageFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object _value) {
        JsonObject value = (JsonObject) _value;
        this.fragment.activity.dismissLoading();
        String classTag2 = "HomePageFragment";
        JsonObject responseJson = HttpHelper.handleResponse(value, this.fragment.activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=home2 ", responseJson, classTag2);
        // Load-more is finished before any check, so a rejected response still ends the indicator.
        this.fragment.refreshLayout.finishLoadMore();
        if (null != responseJson && TextHelper.jsonFieldEquals(responseJson, "code", "1") && !responseJson.get("data").isJsonNull()) {
            JsonObject content = TextHelper.parseJsonField(responseJson, "data");
            // historyItems is cleared before dataList is checked, so a code "1" response without a
            // dataList array empties the list but does not refresh the adapter.
            this.fragment.historyItems.clear();
            if (null == content || !content.has("dataList") || !content.get("dataList").isJsonArray()) {
                return;
            }

            this.dataList = content.get("dataList").getAsJsonArray();
            if (content.has("totalPage")) {
                int totalPage = UserApi.getJsonInt(content, "totalPage");
                // The footer shows once page reaches totalPage: with totalPage 3, pages 1 and 2
                // hide it and page 3 shows it.
                if (totalPage > this.fragment.page) {
                    this.fragment.footerText.setVisibility(View.GONE);
                } else {
                    this.fragment.footerText.setVisibility(View.VISIBLE);
                }
                this.fragment.refreshLayout.setEnableLoadMore(true);
                // A page beyond totalPage, such as page 4 of 3, posts NoDataRunnable and stops,
                // leaving historyItems empty and the adapter untouched.
                if (totalPage < this.fragment.page) {
                    this.fragment.activity.runOnUiThread(new NoDataRunnable(this));
                    return;
                }
            }

            // 加载数据
            ActBean bean = new ActBean();
            // A blank ActBean always sits at index 0 ahead of the parsed entries, so n entries
            // give n + 1 items, and adapter position 0 receives this blank bean.
            this.fragment.historyItems.add(bean);
            int size = this.dataList.size();
            for (int i = 0; i < size; i++) {
                JsonObject jsonObject = this.dataList.get(i).getAsJsonObject();
                bean = new ActBean();
                bean.setBid(UserApi.getJsonString(jsonObject, "id"));
                bean.setTitle(UserApi.getJsonString(jsonObject, "title"));
                bean.setPriceStr(UserApi.getJsonString(jsonObject, "price"));
                bean.setUnit(UserApi.getJsonString(jsonObject, "unit"));
                bean.setUrl(UserApi.getJsonString(jsonObject, "img"));
                bean.setCanbuy(UserApi.getJsonString(jsonObject, "earn"));
                String speed = UserApi.getJsonString(jsonObject, "speed");
                // The commission rate is 100 minus speed. For example, "12.5" gives 87.5 before
                // formatRate, and "12" gives "88".
                if (speed.contains(".")) {
                    // 小数时格式化
                    bean.setCommissionRate(ToastUtils.formatRate("" + (100 - UserApi.getJsonDouble(jsonObject, "speed"))));
                } else {
                    bean.setCommissionRate((100 - UserApi.getJsonInt(jsonObject, "speed")) + "");
                }
                bean.setStoreType(UserApi.getJsonString(jsonObject, "type"));
                bean.setStatus(UserApi.getJsonString(jsonObject, "status"));
                // type feeds both storeType and islock, so the two always carry the same string.
                bean.setIslock(UserApi.getJsonString(jsonObject, "type"));
                bean.setHot(UserApi.getJsonString(jsonObject, "cycle"));
                bean.setHas_agency(UserApi.getJsonString(jsonObject, "hasAgency"));
                bean.setPassword(UserApi.getJsonString(jsonObject, "encryptPassword"));
                long subplusSec = UserApi.getJsonLong(jsonObject, "subplusSec");
                // endTime is set only for a positive subplusSec, which is multiplied by 1000 and
                // raised by 2000: 30 gives 32000. Zero or a negative value leaves the bean's
                // default.
                if (subplusSec > 0) {
                    bean.setEndTime(subplusSec * 1000 + 2000);
                }
                this.fragment.historyItems.add(bean);
            }

            if (this.fragment.page == 1) {
                // 只对第一页进行缓存
                if (this.fragment.historyItems.size() > 1) {
                    SharedPreferences.Editor editor = this.fragment.activity.getSharedPreferences("homedate", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    // clear() drops every other key in the homedate file first, and commit()
                    // writes synchronously before the adapter is updated.
                    editor.clear();
                    editor.putString("date2", gson.toJson(this.fragment.historyItems));
                    editor.commit();
                }
            }
            try {
                HomeAdapter listAdapter = this.fragment.adapter;
                List list = this.fragment.historyItems;
                // set() replaces positions in place, so adapter.items must already hold at least
                // as many entries as historyItems. An exception here is caught below, and the
                // banner update is skipped with it.
                for (int i = 0; i < list.size(); i++) {
                    ((List) listAdapter.items).set(i, list.get(i));
                }
                listAdapter.notifyDataSetChanged();
                HomeAdapter adapter = this.fragment.adapter;
                List<String> bannerUrls = this.fragment.bannerUrls;
                // The banner restarts only when the adapter has created one and the fragment holds
                // at least one URL; count follows the size of the URL list.
                if (adapter.banner != null && bannerUrls.size() > 0) {
                    Banner banner = adapter.banner;
                    banner.imageUrls = bannerUrls;
                    banner.count = bannerUrls.size();
                    banner.imageLoader = new GlideImageLoader2();
                    banner.start();
                }
            } catch (Exception e) {
                Log.e(classTag2, "update adapter or banner failed", e);
            }
        }
    }

    /**
     * Errors dismiss loading, end the load-more indicator and log; the list and footer are left as they were.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        this.fragment.activity.dismissLoading();
        this.fragment.refreshLayout.finishLoadMore();
        e.printStackTrace();
    }
}
