/*
 * Handles the response for a content page shown in CommonWebViewActivity4. onSuccess first
 * dismisses the loading indicator and always sends a promotion list request handled by
 * PromoteListSubscriber. If the response is non-null with code 1, it reads the title, date,
 * content and viewTime. On the UI thread it sets the header texts. A finished study state shows
 * completion; otherwise it starts a progress animation and, one second later, a per-second Timer
 * countdown. It wraps the content in the activity's HTML header and loads it into the web view.
 */
package app.listener;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.net.RetrofitClient;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;
import app.helper.TextHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class WebPageLoadCallback implements HttpHelper.ResponseCallback {
    public final CommonWebViewActivity4 activity;

    public WebPageLoadCallback(CommonWebViewActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject res) throws IOException {
        activity.dismissLoading();

        Map<String, String> params = HttpHelper.buildRequestParams(new HashMap<String, String>(), activity);
        // The request runs on the io scheduler and delivers on the main thread. It is sent before
        // the checks below, so the list loads even when this page's own data is missing.
        RetrofitClient.create("https://api.example").api.listCoursePromote(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PromoteListSubscriber(activity, activity));

        if (res == null) return;
        if (!TextHelper.jsonFieldEquals(res, "code", "1")) return;

        final JsonObject data = TextHelper.parseJsonField(res, "data");
        final String createTime = UserApi.getJsonString(data, "createTime");
        final String title = UserApi.getJsonString(data, "title");
        final String content = UserApi.getJsonString(data, "content");
        // viewTime is scaled by 1000 below for both the animation and the countdown; for example,
        // 30 gives 30000.
        activity.tempIndex = UserApi.getJsonInt(data, "viewTime");

        // View changes are posted with runOnUiThread so they run on the main thread whichever
        // thread delivers onSuccess.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.titleText.setText(title);
                activity.subtitleText.setText(TimeUtils.formatDotDate(createTime));
                activity.labelText.setText(UserApi.getJsonString(data, "views"));
                // studyStatus 1 shows the completed label at full progress and starts no timer;
                // any other value sets chapterDone false and starts the animated, timed countdown.
                if (activity.studyStatus.equals("1")) {
                    activity.noticeText.setText("已完成");
                    activity.loadingBar.setProgress(100);
                    activity.chapterDone = true;
                } else {
                    activity.chapterDone = false;
                    activity.animateProgress(0.0F, activity.noticeText, activity.loadingBar, activity.tempIndex * 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // restart the once-per-second countdown over the required viewing time
                            long total = activity.tempIndex * 1000;
                            TextView view = activity.noticeText;
                            ProgressBar bar = activity.loadingBar;
                            long[] elapsed = {0L};
                            // Any earlier timer is cancelled before a new one replaces it, so two
                            // countdowns do not tick on the same views. The new task starts at
                            // once and repeats every 1000 ms. elapsed is a one-element array so
                            // ReadCountdownTask can update it in place.
                            Timer timer = activity.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            (activity.timer = new Timer()).schedule(new ReadCountdownTask(activity, activity, elapsed, total, view, bar), 0L, 1000L);
                        }
                    }, 1000);
                }

                // An encoding error shows a toast and closes the screen; any other exception only
                // shows the toast and leaves the screen open.
                try {
                    // The content is placed after the activity's htmlHeader and closed with the
                    // body and html end tags.
                    String html = activity.htmlHeader + content + "</body></html>";
                    try {
                        activity.loadHtmlContent(activity.webView, html);
                    } catch (UnsupportedEncodingException e) {
                        common.util.ToastUtils.showToast("加载错误，请稍后再试");
                        activity.finish();
                    }
                } catch (Exception e) {
                    common.util.ToastUtils.showToast("加载错误，请稍后再试");
                }
            }
        });
    }

    /**
     * A failed request only dismisses the loading indicator; unlike onSuccess, no promotion list
     * request is made.
     */
    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
