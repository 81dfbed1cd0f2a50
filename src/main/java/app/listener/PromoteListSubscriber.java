/*
 * Network subscriber that rebuilds the chapter list of CommonWebViewActivity4 from the dataList
 * array in the response, turning each entry into a NocticeBean. While adding entries it looks for
 * the one whose id equals the activity's courseId. It records that entry's index as currentIndex
 * and sets the previous and next buttons from that position. Loading is dismissed on both success
 * and error.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.CommonWebViewActivity4;
import cn.drarenia.buy.bean.NocticeBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 回调 推广列表
 */
public class PromoteListSubscriber extends NetSubscriber {

    public final CommonWebViewActivity4 activity;
    public JsonArray dataList;

    public PromoteListSubscriber(CommonWebViewActivity4 activity, Activity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        JsonObject value = (JsonObject) o;
        // The list is cleared before the response is checked, so a rejected or malformed response
        // leaves it empty.
        activity.chapterList.clear();
        JsonObject obj = HttpHelper.handleResponse(value, activity, "PRODUCT/DETAIL");
        activity.dismissLoading();
        Log.i("netlog", "onNext  value=promotelist"+obj);

        if (obj != null && TextHelper.jsonFieldEquals(obj, "code", "1") && !obj.get("data").isJsonNull()) {
            JsonObject dataObj = TextHelper.parseJsonField(obj, "data");
            // Data that is missing, or a dataList that is absent or not an array, adds nothing to
            // the cleared list.
            if (dataObj != null && dataObj.has("dataList") && dataObj.get("dataList").isJsonArray()) {
                dataList = dataObj.get("dataList").getAsJsonArray();
                int length = dataList.size();
                for (int i = 0; i < length; i++) {
                    JsonObject ddd = dataList.get(i).getAsJsonObject();
                    NocticeBean notice = new NocticeBean();
                    notice.setId(UserApi.getJsonString(ddd, "id"));
                    notice.setStatus(UserApi.getJsonInt(ddd, "studyStatus"));
                    notice.setType(UserApi.getJsonString(ddd, "type"));
                    notice.setTitle(UserApi.getJsonString(ddd, "title"));
                    notice.setUrl(UserApi.getJsonString(ddd, "cover"));
                    activity.chapterList.add(notice);
                    if (activity.courseId.equals(UserApi.getJsonString(ddd, "id"))) {
                        // With 5 entries, a match at index 0 hides previous and shows next, and a
                        // match at index 2 shows next. A match at index 4 shows both buttons,
                        // calls fetchCourse and skips the final next-button line.
                        activity.currentIndex = i;
                        if (i != 0) {
                            if (i == dataList.size() - 1) {
                                activity.prevButton.setVisibility(View.VISIBLE);
                               activity.nextButton.setVisibility(View.VISIBLE);
                                CommonWebViewActivity4.fetchCourse(activity);
                                continue;
                            } else {
                                activity.nextButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The previous button is hidden only at index 0; a middle index leaves
                            // its visibility as it was.
                            activity.prevButton.setVisibility(View.GONE);
                        }
                        activity.nextButton.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

    }

    /**
     * Errors only dismiss loading and log; the chapter list and buttons are not touched here.
     */
    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        Log.e("netlog", "onError promotelist", e);
    }
}
