/*
 * Loads one course's detail response into RealTimePlayActivity. It first stores the content and
 * course type on the activity. Then, on the UI thread, it fills the title, date and view-count
 * texts and either renders the content as HTML or plays it as a video. The path is chosen by
 * activity.playType: "0" renders rich text, and any other value uses the video player.
 */
package app.account;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.HttpHelper.ResponseCallback;
import app.util.TimeUtils;
import app.util.UserApi;
import common.util.ToastUtils;

import java.io.IOException;

public class CourseDetailCallback implements ResponseCallback {
    public final RealTimePlayActivity activity;

    public CourseDetailCallback(RealTimePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        activity.dismissLoading();

        if (result == null) return;
        if (!TextHelper.jsonFieldEquals(result, "code", "1"))
            return;

        // This assumes data is present whenever code is "1". videoUrl and courseTypeId are set
        // here, off the UI thread, before the Runnable reads videoUrl.
        JsonObject jsonObject = TextHelper.parseJsonField(result, "data");
        final String createTime = UserApi.getJsonString(jsonObject, "createTime");
        final String title = UserApi.getJsonString(jsonObject, "title");
        activity.videoUrl = UserApi.getJsonString(jsonObject, "content");
        activity.courseTypeId = UserApi.getJsonString(jsonObject, "courseTypeId");//课程类型ID

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.firstText.setText(title);
                activity.secondText.setText(TimeUtils.formatDotDate(createTime));
                activity.thirdText.setText(UserApi.getJsonString(jsonObject, "views"));
                if (activity.playType.equals("0")) {
                    try {
                        // The content is wrapped between activity.htmlHead and closing body and
                        // html tags, forming a full page for loadRichText.
                        String url = activity.htmlHead + activity.videoUrl + "</body></html>";
                        activity.loadRichText(activity.detailWebView, url);
                    } catch (Exception e) {
                        ToastUtils.showToast("加载错误，请稍后再试");
                    }
                } else {
                    try {
                        // With no player, nothing plays and the description text is not set.
                        if (activity.videoPlayer != null) {
                            activity.videoPlayer.setAutoFullWithSize(true);
                            activity.videoPlayer.setUp(activity.videoUrl, true, null);
                            activity.videoPlayer.startPlayLogic();

                            activity.fourthText.setText(UserApi.getJsonString(jsonObject, "description"));
                        }
                    } catch (Exception e) {
                        // player setup failures are ignored
                    }
                }

            }
        });
    }

    @Override
    public void onError(IOException error) {
        activity.dismissLoading();
    }
}
