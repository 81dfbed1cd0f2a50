/*
 * Handles the course detail response on the main thread. It unwraps the JSON with
 * HttpHelper.handleResponse and hides the activity's loading indicator. Only when code equals "1"
 * and data is not JSON null does it fill the fragment's text views and label the activity's
 * btn_black by course status. onError is empty.
 */
package app.classes.fragment;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import app.util.TimeUtils;

public class CourseDetailCallback extends NetSubscriber {
    public final CourseDetailFragment fragment;

    public CourseDetailCallback(CourseDetailFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {

        JsonObject jo = (JsonObject) value;
        JsonObject jsonObject = HttpHelper.handleResponse(jo, fragment.activity, "PRODUCT/DETAIL");
        fragment.activity.dismissLoading();
        Log.i("devlog", "onNext  value=" + jsonObject);

        // result is "1" for a success code, "2" for any other code, and "4" when handleResponse
        // returned null; only "1" goes on to the view updates.
        String result;
        if (jsonObject != null) {
            result = TextHelper.jsonFieldEquals(jsonObject, "code", "1") ? "1" : "2";
        } else {
            result = "4";
        }

        if (!result.equals("1")) {
            return;
        } else if (jsonObject.get("data").isJsonNull()) {
            return;
        }

        // jsonArray holds the data object, and every field below is read from it by key.
        JsonObject jsonArray = TextHelper.parseJsonField(jsonObject, "data");

        this.fragment.titleView.setText(UserApi.getJsonString(jsonArray, "title"));
        this.fragment.createTimeView.setText(TimeUtils.formatDotDate(UserApi.getJsonString(jsonArray, "createTime")));
        // With courseNums "12" the label reads 课程数：12节.
        this.fragment.courseNumView.setText(TextHelper.newBuilderWith("课程数：").append(UserApi.getJsonString(jsonArray, "courseNums")).append("节").toString());
        this.fragment.descriptionView.setText(UserApi.getJsonString(jsonArray, "description"));
        this.fragment.viewsView.setText(UserApi.getJsonString(jsonArray, "views"));

        String status = UserApi.getJsonString(jsonArray, "status");
        // Statuses "0" to "3" each set a button label; any other value leaves btn_black's current
        // text as it is.
        switch (status) {
            case "1":
                fragment.activity.btn_black.setText("继续学习");
                break;
            case "2":
                fragment.activity.btn_black.setText("参加考试");
                break;
            case "0":
                fragment.activity.btn_black.setText("加入学习");
                break;
            case "3":
                fragment.activity.btn_black.setText("查看证书");
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
