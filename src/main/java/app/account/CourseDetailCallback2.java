/*
 * Handles the reply to a course detail request for RealTimePlayActivity2. When the code field is
 * "1", onSuccess copies the data object's content and courseTypeId into the activity. It then
 * posts a UI-thread task that fills the text views and, depending on the activity's playType,
 * either renders the content as HTML or plays it as a video. onError only hides the loading
 * indicator.
 */
package app.account;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.TimeUtils;
import common.util.ToastUtils;
import app.util.UserApi;
import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class CourseDetailCallback2 implements HttpHelper.ResponseCallback {
    public final RealTimePlayActivity2 activity;

    public CourseDetailCallback2(RealTimePlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        // Loading is dismissed before the code check, so a failed or non-"1" response still clears
        // the indicator but changes nothing else.
        this.activity.dismissLoading();
        if (null != result && TextHelper.jsonFieldEquals(result, "code", "1")) {
            final JsonObject content = TextHelper.parseJsonField(result, "data");
            final String createTime = UserApi.getJsonString(content, "createTime");
            final String title = UserApi.getJsonString(content, "title");
            // videoUrl and courseTypeId are written on the callback's thread before the UI task
            // runs, so the activity keeps them even if that task fails.
            this.activity.videoUrl = UserApi.getJsonString(content, "content");
            this.activity.courseTypeId = UserApi.getJsonString(content, "courseTypeId");
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CourseDetailCallback2.this.activity.firstText.setText(title);
                    CourseDetailCallback2.this.activity.secondText.setText(TimeUtils.formatDotDate(createTime));
                    CourseDetailCallback2.this.activity.thirdText.setText(UserApi.getJsonString(content, "views"));
                    // playType "0" treats the content field as an HTML body: it is wrapped between
                    // htmlHead and closing body and html tags and loaded into detailWebView, and
                    // the player is not used.
                    if (CourseDetailCallback2.this.activity.playType.equals("0")) {
                        try {
                            CourseDetailCallback2.this.activity.loadRichText(CourseDetailCallback2.this.activity.detailWebView, CourseDetailCallback2.this.activity.htmlHead + CourseDetailCallback2.this.activity.videoUrl + "</body></html>");
                            return;
                        } catch (Exception e) {
                            ToastUtils.showToast("加载错误，请稍后再试");
                            return;
                        }
                    }
                    try {
                        // The video path is skipped when no player exists, and description is
                        // shown only with a player; any exception here is swallowed, and the texts
                        // set above stay.
                        if (CourseDetailCallback2.this.activity.videoPlayer != null) {
                            CourseDetailCallback2.this.activity.videoPlayer.setAutoFullWithSize(true);
                            CourseDetailCallback2.this.activity.videoPlayer.setUp(CourseDetailCallback2.this.activity.videoUrl, true, null);
                            CourseDetailCallback2.this.activity.videoPlayer.startPlayLogic();
                            CourseDetailCallback2.this.activity.fourthText.setText(UserApi.getJsonString(content, "description"));
                        }
                    } catch (Exception e2) {
                    }
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
        this.activity.dismissLoading();
    }
}
