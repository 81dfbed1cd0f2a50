/*
 * Turns a search response into ActBean items and shows them in the product adapter. onNext passes
 * the response through HttpHelper.handleResponse, dismisses loading, clears AppState.isSigned and
 * logs the value. When the code is "1" and data is present, it rebuilds actList from dataList. It
 * copies the new items into the adapter only when the two lists are the same size. onError
 * dismisses loading and logs the error.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;

import app.activity.list.ActCardAdapter;
import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.SearchActivity;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class SearchResultSubscriber extends NetSubscriber {
    public SearchResultSubscriber(SearchActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    public final SearchActivity activity;
    /**
     * dataArray keeps the last dataList received, so it stays set after onNext returns.
     */
    public JsonArray dataArray;

    @Override
    public void onNext(Object _o) {
        JsonObject value = HttpHelper.handleResponse((JsonObject) _o, activity.activity, "PRODUCT/DETAIL");
        activity.activity.dismissLoading();
        AppState.isSigned = false;
        TextHelper.logInfoJson("onNext  value=", value, "applog");
        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            if (!value.get("data").isJsonNull()) {
                JsonObject jsonObject = TextHelper.parseJsonField(value, "data");//将data字段数据转为JsonObject对象
                // actList is cleared before dataList is checked, so a data object without a
                // dataList array leaves actList empty and the adapter untouched.
                activity.actList.clear();
                if (jsonObject != null && jsonObject.has("dataList") && jsonObject.get("dataList").isJsonArray()) {
                    dataArray = jsonObject.get("dataList").getAsJsonArray();
                    final int l = dataArray.size();
                    for (int i = 0; i < l; ++i) {
                        JsonObject mSubObject = dataArray.get(i).getAsJsonObject();
                        Log.i("itcast", mSubObject + "详细信息");
                        final ActBean mBean = new ActBean();
                        mBean.setBid(UserApi.getJsonString(mSubObject, "id"));
                        mBean.setTitle(UserApi.getJsonString(mSubObject, "title"));
                        mBean.setTime(UserApi.getJsonString(mSubObject, "createTime"));
                        // A resize query is added to each cover URL, so "a.jpg" becomes
                        // "a.jpg?x-oss-process=image/resize,h_300,w_300".
                        mBean.setUrl(UserApi.getJsonString(mSubObject, "cover") + "?x-oss-process=image/resize,h_300,w_300");
                        mBean.setStatus(UserApi.getJsonString(mSubObject, "status"));
                        mBean.setStoreType(UserApi.getJsonString(mSubObject, "type"));
                        mBean.setHot(UserApi.getJsonString(mSubObject, "views"));
                        activity.actList.add(mBean);
                    }
                    try {
                        // replace the adapter's items in place only when the counts match
                        ActCardAdapter adapter = activity.productAdapter;
                        List list = activity.actList;
                        // With 5 new results and 4 displayed items, nothing is copied, no notify
                        // happens, and the old cards stay on screen.
                        if (list.size() == adapter.acts.size()) {
                            for (int i = 0; i < list.size(); i++) {
                                ((List) adapter.acts).set(i, list.get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ignored) {

                    }
                }
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // The loading state is also dismissed on failure, so the spinner never stays up after an
        // error.
        activity.activity.dismissLoading();
        Log.e("MainActivity", "onError  e=" + e);
    }

}
