/*
 * Response callback for CommonWebViewActivity3 that, on a response whose code is "1", refreshes
 * the course and marks the current chapter as finished in both the views and the activity's state
 * fields.
 */
package app.listener;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;

/**
 * 请求成功后在界面上标记为已完成
 */
public class CommonWebViewCallback implements HttpHelper.ResponseCallback {
    private final CommonWebViewActivity3 activity;

    public CommonWebViewCallback(CommonWebViewActivity3 activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JsonObject json) throws IOException {
        if(json != null && TextHelper.jsonFieldEquals(json, "code", "1")) {
            // Updates are posted with runOnUiThread so the views are touched on the main thread
            // whichever thread delivers the response.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonWebViewActivity3.fetchCourse(activity);
                    activity.noticeText.setText("已完成");
                    activity.loadingBar.setProgress(100);
                    activity.chapterDone = true;
                    activity.studyStatus = "1";
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
    }
}
