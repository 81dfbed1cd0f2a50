/*
 * Handles one page of search results for SearchActivity. onNext dismisses loading, clears the
 * loading flag and ends the load-more animation before it reads the response. A valid page appends
 * ActBean rows to productList and sets load-more from totalPage. It then puts the keyword at the
 * head of historyList, saves that list as JSON under "list" in the "search" preferences and
 * rebuilds the history tags. The last block chooses which layouts to show from the sizes of
 * productList and historyList.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.SearchActivity;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.CategoryBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SearchResultCallback extends NetSubscriber {
    public final SearchActivity activity;

    /**
     * Holds the dataList array from the most recent response that had one.
     */
    public JsonArray dataList;

    // 变量缓存：在回调解析前保存请求参数，在 success 时写入历史 tag。
    public final String keyword;

    /**
     * The page number this request asked for; it is compared with totalPage below.
     */
    public final int page;

    public SearchResultCallback(SearchActivity activity, Activity context, int page, String keyword) {
        super(context);
        this.activity = activity;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "onError  e=" + e);
        activity.dismissLoading();
        e.printStackTrace();
    }

    @Override
    public void onNext(Object t) {
        JsonObject data = (JsonObject) t;
        activity.dismissLoading();
        JsonObject obj = HttpHelper.handleResponse(data, activity, "POSTERLIST");
        // These run on every response, including ones the checks below reject.
        activity.loading = false;
        activity.refreshLayout.finishLoadMore();
        if (obj == null || !app.helper.TextHelper.jsonFieldEquals(obj, "code", "1")) return;
        if (obj.get("data").isJsonNull()) return;
        String datas = obj.get("data").toString();
        JsonObject dataObj = UserApi.parseJsonObject(datas);
        app.helper.TextHelper.logInfoConcat("onNext  value=", datas, "yunmuwu");
        if (dataObj == null) return;
        if (dataObj.has("dataList") && dataObj.get("dataList").isJsonArray()) {
            dataList = dataObj.get("dataList").getAsJsonArray();
            // An empty page shows the result layout and hides the list only when no earlier page
            // has filled productList.
            if (dataList.size() == 0 && activity.productList.size() == 0) {
                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.productRecyclerView.setVisibility(View.GONE);
            } else {
                activity.productRecyclerView.setVisibility(View.VISIBLE);
                activity.resultLayout.setVisibility(View.GONE);
            }
            // With totalPage 3, page 2 keeps load-more on and page 3 turns it off. The toast and
            // return need totalPage below page and page above 1, for example totalPage 2 and page
            // 3. That return skips both adding items and saving history.
            if (dataObj.has("totalPage")) {
                int total = UserApi.getJsonInt(dataObj, "totalPage");
                if (total > page) {
                    activity.refreshLayout.setEnableLoadMore(true);
                } else {
                    activity.refreshLayout.setEnableLoadMore(false);
                }
                if (total < page && page > 1) {
                    common.util.ToastUtils.showToast("没有更多了");
                    return;
                }
            }
            int length = dataList.size();
            for (int i = 0; i < length; i++) {
                JsonObject item = dataList.get(i).getAsJsonObject();
                Log.i("itcast", item + "详细信息");
                ActBean bean = new ActBean();
                bean.setBid(UserApi.getJsonString(item, "id"));
                String title = UserApi.getJsonString(item, "title");
                bean.setTitle(title);
                bean.setTime(UserApi.getJsonString(item, "createTime"));
                String itemcover = UserApi.getJsonString(item, "cover");
                // Every cover URL gets the same fixed 300 by 300 resize query appended.
                itemcover += "?x-oss-process=image/resize,h_300,w_300";
                bean.setUrl(itemcover);
                bean.setStatus(UserApi.getJsonString(item, "status"));
                bean.setStoreType(UserApi.getJsonString(item, "type"));
                bean.setHot(UserApi.getJsonString(item, "views"));
                activity.productList.add(bean);
            }
            // Rows are appended to productList and never replaced here, so rows from earlier pages
            // stay in the list.
            activity.productAdapter.notifyDataSetChanged();
        }
        // These run for any response that passed the checks above, even one without a dataList
        // array.
        activity.clearLayout.setVisibility(View.VISIBLE);
        activity.emptyHintLayout.setVisibility(View.GONE);
        // History is touched only for a non-empty keyword; keyword must be non-null, since isEmpty
        // is called on it.
        if (!keyword.isEmpty()) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setName(keyword);
            if (activity.historyList.size() > 0) {
                //检查重复
                for (int i = 0; i < activity.historyList.size(); i++) {
                    if (activity.historyList.get(i).getName().equals(keyword)) {
                        activity.historyList.remove(i);
                    }
                }
                // A list of more than 11 entries after the duplicate check drops its last, oldest
                // entry before the new keyword goes in at index 0. For example, 12 entries become
                // 11 and then 12 again, so the list stays at 12 or fewer.
                if (activity.historyList.size() > 11) {
                    activity.historyList.remove(activity.historyList.size() - 1);
                }
            }
            activity.historyList.add(0, categoryBean);
            // The whole list is serialized with Gson and written with commit(), which saves
            // synchronously on the calling thread.
            String shistory = new Gson().toJson(activity.historyList);
            SharedPreferences msharedPreferences = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = msharedPreferences.edit();
            editor.putString("list", shistory);
            editor.commit();
            activity.buildHistoryTags(activity, activity.historyList, activity.categoryHistoryLayout);
        }
        // productList holds every page loaded so far, so these layouts reflect all results. When
        // it is empty, the drawer lock mode is set to 1 and the result layout is shown.
        if (activity.productList.size() > 0) {
            if (activity.historyList.size() > 0) {
                activity.emptyHistoryLayout.setVisibility(View.VISIBLE);
                activity.historyListLayout.setVisibility(View.GONE);
                activity.categoryHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyHistoryLayout.setVisibility(View.GONE);
            }
            activity.resultLayout.setVisibility(View.GONE);
        } else {
            activity.drawerLayout.setDrawerLockMode(1);
            activity.resultLayout.setVisibility(View.VISIBLE);
        }

    }

}
