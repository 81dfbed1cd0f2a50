/*
 * One tick of a browsing countdown for CommonWebViewActivity4. It compares the index it was built
 * with against the activity's live tempIndex to choose between the server report and the seconds
 * label, then copies newProgress2 onto the progress bar. The report carries only the course id and
 * is handled by CommonWebProgressCallback.
 */
package app.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.HttpHelper;
import app.helper.TextHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import java.util.HashMap;

public class CountdownRunnable2 implements Runnable {

    public final CommonWebViewActivity4 activity;
    /**
     * Snapshot of the countdown index taken when this tick was created; run compares it with the
     * activity's current tempIndex.
     */
    public final float tempIndex;
    public final TextView timerTextView;
    public final float newProgress2;
    public final ProgressBar progressBar;

    public CountdownRunnable2(CommonWebViewActivity4 activity, float tempIndex,
                              TextView timerTextView, float newProgress2, ProgressBar progressBar) {
        this.activity = activity;
        this.tempIndex = tempIndex;
        this.timerTextView = timerTextView;
        this.newProgress2 = newProgress2;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {

        // countdown finished: report to the server, otherwise show the remaining seconds
        if (this.tempIndex == this.activity.tempIndex) {

            HashMap<String, String> params = new HashMap<>();
            params.put("courseId", this.activity.courseId);
            HttpHelper.postRequest(params, this.activity,
                    this.activity.getApplication(),
                    "https://appapi.example/api/v1/course/promote/over", "m1",
                    new CommonWebProgressCallback(this.activity));


        } else {
            // The float index is cast to int, so 7.9 is shown as 7.
            String timerTextString = TextHelper.newBuilderWith("浏览").append((int) this.tempIndex).append("秒").toString();
            this.timerTextView.setText(timerTextString);
        }

        // newProgress2 is a 0-to-1 fraction scaled to percent. 0.42 gives 42. 0.05 gives 5, which
        // is raised to 10 below. A value of 0 or less leaves the bar untouched.
        int tempProgress = (int) (this.newProgress2 * 100);
        if (tempProgress > 0) {
            if (tempProgress < 10) {
                this.progressBar.setProgress(10);
            } else this.progressBar.setProgress(tempProgress);
        }
    }
}
