package app.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import java.util.TimerTask;

/**
 * Reading timer of the chapter reader: each tick adds a second to elapsed[0] and moves the progress,
 * until the chapter's reading time is reached.
 */
public class ReadCountdownTask extends TimerTask {
    public final CommonWebViewActivity4 webActivity;
    public final CommonWebViewActivity4 uiActivity;
    public final long[] elapsed;
    public final long durationMillis;
    public final TextView timeView;
    public final ProgressBar progressBar;

    public ReadCountdownTask(CommonWebViewActivity4 webActivity, CommonWebViewActivity4 uiActivity, long[] elapsed, long durationMillis, TextView timeView, ProgressBar progressBar) {
        this.webActivity = webActivity;
        this.uiActivity = uiActivity;
        this.elapsed = elapsed;
        this.durationMillis = durationMillis;
        this.timeView = timeView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        uiActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (elapsed[0] < durationMillis) {
                    elapsed[0] += 1000;
                    webActivity.animateProgress((float) (elapsed[0] / 1000), timeView, progressBar, durationMillis);
                    if (elapsed[0] >= durationMillis) {
                        webActivity.timer.cancel();
                    }
                }
            }
        });
    }
}
