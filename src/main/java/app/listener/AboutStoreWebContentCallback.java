/*
 * Handles the about-store article response. It always dismisses the loading state and fires a
 * promote-list request whose results go to PromoteListCallback on the main thread. When the code
 * is "1", it fills the title, date and view count, then drives the study progress: either it is
 * marked complete, or an animation runs and a per-second ProgressTimerTask3 starts one second
 * later. It wraps the HTML body in the activity's header and loads it into the web view. On error
 * it only dismisses the loading state.
 */
package app.listener;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.helper.TextHelper;
import app.net.RetrofitClient;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.CommonWebViewActivity3;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class AboutStoreWebContentCallback implements HttpHelper.ResponseCallback {
    public AboutStoreWebContentCallback(CommonWebViewActivity3 activity) {
        this.activity = activity;
    }

    public final CommonWebViewActivity3 activity;


    @Override
    public void onSuccess(JsonObject o) throws IOException {
        activity.dismissLoading();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap = HttpHelper.buildRequestParams(paramMap, activity);
        // The promote request goes out before the code check, so it is sent even when this
        // response reports failure.
        RetrofitClient.create("https://service.example").api.listCoursePromote(paramMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PromoteListCallback(activity, activity));
        if (o != null && TextHelper.jsonFieldEquals(o, "code", "1")) {
            final JsonObject dataObj = TextHelper.parseJsonField(o, "data");
            final String createTime = UserApi.getJsonString(dataObj, "createTime");
            final String title = UserApi.getJsonString(dataObj, "title");
            final String content = UserApi.getJsonString(dataObj, "content");
            // tempIndex is stored on the activity because the delayed runnable reads it again
            // later; a viewTime of 15 gives a 15000 ms duration for both the animation and the
            // timer task.
            activity.tempIndex = UserApi.getJsonInt(dataObj, "viewTime");
            // All view updates are posted through runOnUiThread, so they run on the main thread
            // whichever thread delivers this callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.titleText.setText(title);
                    activity.subtitleText.setText(TimeUtils.formatDotDate(createTime));
                    activity.labelText.setText(UserApi.getJsonString(dataObj, "views"));
                    // A studyStatus of "1" means the chapter is already done, so the bar jumps to
                    // 100 and no animation or timer starts.
                    if (activity.studyStatus.equals("1")) {
                        activity.noticeText.setText("已完成");
                        activity.loadingBar.setProgress(100);
                        activity.chapterDone = true;
                    } else {
                        activity.chapterDone = false;
                        activity.animateProgress(0, activity.noticeText, activity.loadingBar, activity.tempIndex * 1000);
                        // The Handler is created inside the UI runnable, so the timer setup is
                        // posted on the main thread 1000 ms after the animation begins.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                long duration = activity.tempIndex * 1000;
                                TextView progressText = activity.noticeText;
                                ProgressBar progressBar = activity.loadingBar;
                                // elapsed starts at 0 and is handed to the task as a one-element
                                // array, a mutable holder rather than a copied value.
                                long[] elapsed = {0L};
                                // restart the per-second progress timer
                                Timer timer = activity.timer;
                                // Cancelling the previous timer keeps only one progress task
                                // ticking per activity; without it, each successful response would
                                // stack another timer.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                (activity.timer = new Timer()).schedule(new ProgressTimerTask3(activity, activity, elapsed, duration, progressText, progressBar), 0L, 1000L);
                            }
                        }, 1000);
                    }
                    try {
                        // The article content is placed between htmlHeader and the closing body
                        // and html tags to form a full page.
                        String content2 = activity.htmlHeader + content + "</body></html>";
                        try {
                            activity.loadHtmlContent(activity.webView, content2);
                        } catch (UnsupportedEncodingException e) {
                            ToastUtils.showToast("加载错误，请稍后再试");
                            activity.finish();
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("加载错误，请稍后再试");
                    }
                }
            });
        }

    }

    @Override
    public void onError(IOException e) {
        // On failure the promote request is not sent and no views change.
        activity.dismissLoading();
    }
}
