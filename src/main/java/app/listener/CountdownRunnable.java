/*
 * Runs one tick of a browsing countdown on CommonWebViewActivity3: it either reports completion to
 * the server or shows the remaining seconds, then moves the progress bar. The activity's tempIndex
 * marks the second at which the countdown ends. Its courseId is sent in the completion request,
 * and the reply goes to a CommonWebViewCallback.
 */
package app.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.CommonWebViewActivity3;

import java.util.HashMap;

public class CountdownRunnable implements Runnable {
    public final CommonWebViewActivity3 activity;
    public final float seconds;
    public final TextView countdownText;
    public final float progressFraction;
    public final ProgressBar progressBar;

    public CountdownRunnable(CommonWebViewActivity3 activity, float seconds, TextView countdownText, float progressFraction, ProgressBar progressBar) {
        this.activity = activity;
        this.seconds = seconds;
        this.countdownText = countdownText;
        this.progressFraction = progressFraction;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // This is an exact float comparison, so the completion request fires only on the tick
        // whose seconds equals tempIndex. Every other tick only relabels the text.
        if (seconds == activity.tempIndex) {
            HashMap<String, String> map = new HashMap<>();
            map.put("courseId", activity.courseId);

            HttpHelper.postTokenRequest(map, activity,activity.getApplication(),
                    "https://appapi.shop.example/api/v1/course/promote/over", "m1",
                    new CommonWebViewCallback(activity));
        } else {
            // Seconds are truncated to an int for display, so 12.7 shows as 12.
            countdownText.setText(TextHelper.newBuilderWith("浏览")
                    .append((int) seconds)
                    .append("秒")
                    .toString());
        }
        // progressFraction is scaled to a percent and truncated. For example, 0.05 gives 5, which
        // is raised to 10 so a small bar stays visible; 0.42 gives 42; a result of 0 or less
        // leaves the bar as it is.
        int ever = (int) (progressFraction * 100);
        if (ever > 0) {
            if (ever < 10) {
                progressBar.setProgress(10);
            } else {
                progressBar.setProgress(ever);
            }
        }
    }
}
