/*
 * Turns the course-list response for the web view activity into NocticeBean entries in
 * activity.chapterList and finds where the activity's courseId sits among them. onNext clears
 * chapterList first, passes the response through HttpHelper.handleResponse and dismisses loading.
 * Entries are added only for code "1" with a non-null data object holding a dataList array. For
 * the matching course it stores currentIndex and sets the prev/next button visibility. When that
 * course is last it also calls CommonWebViewActivity3.fetchCourse.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.CommonWebViewActivity3;
import cn.drarenia.buy.bean.NocticeBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class PromoteListCallback extends NetSubscriber {
    public final CommonWebViewActivity3 activity;

    /**
     * Holds the array from the latest successful response; it is replaced each time one arrives
     * and stays null until then.
     */
    public JsonArray dataList;

    public PromoteListCallback(CommonWebViewActivity3 activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    /**
     * On error the loading state is dismissed and the error is logged; the chapter list and
     * buttons stay as they were.
     */
    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        Log.e("yunmuwu", "onError  promotelist", e);
    }

    @Override
    public void onNext(Object t) {
        JsonObject data = (JsonObject) t;
        // The list is cleared before the code check, so a rejected or empty response leaves
        // chapterList empty rather than stale.
        activity.chapterList.clear();
        JsonObject obj = HttpHelper.handleResponse(data, activity, "PRODUCT/DETAIL");
        // Loading is dismissed whatever the response contains.
        activity.dismissLoading();
        Log.i("yunmuwu", "onNext  value=promotelist" + obj);
        if (obj != null && app.helper.TextHelper.jsonFieldEquals(obj, "code", "1")) {
            if (!obj.get("data").isJsonNull()) {
                JsonObject dataObj = app.helper.TextHelper.parseJsonField(obj, "data");
                if (dataObj != null) {
                    if (dataObj.has("dataList") && dataObj.get("dataList").isJsonArray()) {
                        dataList = dataObj.get("dataList").getAsJsonArray();
                        int length = dataList.size();
                        for (int i = 0; i < length; i++) {
                            // Each element must be a JSON object; Gson's getAsJsonObject throws
                            // otherwise.
                            JsonObject item = dataList.get(i).getAsJsonObject();
                            NocticeBean bean = new NocticeBean();
                            bean.setId(UserApi.getJsonString(item, "id"));
                            // studyStatus is read as an int, while id, type, title and cover are
                            // read as strings.
                            bean.setStatus(UserApi.getJsonInt(item, "studyStatus"));
                            bean.setType(UserApi.getJsonString(item, "type"));
                            String title = UserApi.getJsonString(item, "title");
                            bean.setTitle(title);
                            String itemcover = UserApi.getJsonString(item, "cover");
                            bean.setUrl(itemcover);
                            activity.chapterList.add(bean);
                            // Mark the current course and show the matching navigation buttons
                            if (activity.courseId.equals(UserApi.getJsonString(item, "id"))) {
                                // With three items: a match at index 0 hides prev; a match at
                                // index 1 leaves prev untouched; a match at index 2 shows prev and
                                // calls fetchCourse. Each match then shows next. With a single
                                // item, index 0 takes the first branch, so fetchCourse is not
                                // called. The loop keeps going after a match, so if ids repeat,
                                // the last match sets currentIndex.
                                activity.currentIndex = i;
                                if (i == 0) {
                                    activity.prevButton.setVisibility(View.GONE);
                                } else if (i == dataList.size() - 1) {
                                    activity.prevButton.setVisibility(View.VISIBLE);
                                    activity.nextButton.setVisibility(View.VISIBLE);
                                    CommonWebViewActivity3.fetchCourse(activity);
                                } else {
                                    activity.nextButton.setVisibility(View.VISIBLE);
                                }
                                activity.nextButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

        }
    }
}
