/*
 * Converts a network reply into activity entries for a HomeCourseFragment. onNext casts the value
 * to a JsonObject, lets HttpHelper.handleResponse unwrap it under the "PRODUCT/DETAIL" tag, and
 * hides the fragment activity's loading indicator. If the reply's code is "1" and its data is not
 * null, it rebuilds the fragment's courseListCopy with one ActBean per element of data.dataList.
 * It then passes that list to the fragment adapter's copyItemsData. Errors that reach onError are
 * ignored.
 */
package app.classes.fragment;

import android.app.Activity;
import android.util.Log;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ActListSubscriber extends NetSubscriber {
    public final HomeCourseFragment fragment;
    /**
     * Holds the last array read from data.dataList; each successful reply that carries one
     * replaces it.
     */
    public JsonArray dataList;

    public ActListSubscriber(HomeCourseFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object value) {
        JsonObject response = (JsonObject) value;
        JsonObject resultJson = HttpHelper.handleResponse(response, fragment.activity, "PRODUCT/DETAIL");
        // This runs before the null check, so the loading indicator is hidden even when
        // handleResponse yields null.
        fragment.activity.dismissLoading();
        Log.i("yunmuwu", "onNext  value=" + resultJson);
        if (null == resultJson) {
            return;
        }
        if (TextHelper.jsonFieldEquals(resultJson, "code", "1") && !resultJson.get("data").isJsonNull()) {
            JsonObject dataObj = TextHelper.parseJsonField(resultJson, "data");
            // The list is cleared as soon as the reply succeeds, even when no dataList array
            // follows, while the adapter only receives the list inside the branch below.
            fragment.courseListCopy.clear(); //清除数据
            if (dataObj != null && dataObj.has("dataList") && dataObj.get("dataList").isJsonArray()) {
                dataList = dataObj.get("dataList").getAsJsonArray();
                int arraySize = dataList.size(); //数组的大小
                for (int i = 0; i < arraySize; i++) {
                    JsonObject jsonObject = dataList.get(i).getAsJsonObject();
                    Log.i("itcast", jsonObject + "详细信息");
                    ActBean actBean = new ActBean();
                    actBean.setBid(UserApi.getJsonString(jsonObject, "id"));
                    actBean.setTitle(UserApi.getJsonString(jsonObject, "title"));
                    actBean.setTime(UserApi.getJsonString(jsonObject, "createTime"));//添加时间
                    // The cover address gets a resize query: a cover of "a.jpg" is stored as
                    // "a.jpg?x-oss-process=image/resize,h_300,w_300", a 300 by 300 version.
                    String url = UserApi.getJsonString(jsonObject, "cover") + "?x-oss-process=image/resize,h_300,w_300";
                    actBean.setUrl(url);
                    actBean.setStatus(UserApi.getJsonString(jsonObject, "status"));
                    actBean.setStoreType(UserApi.getJsonString(jsonObject, "type"));
                    actBean.setHot(UserApi.getJsonString(jsonObject, "views"));
                    fragment.courseListCopy.add(actBean);
                }
                try {
                    fragment.adapter.copyItemsData(fragment.courseListCopy);
                } catch (Exception e) {
                }

            }
        }
    }
}
