package app.listener;

import android.widget.ProgressBar;
import android.widget.TextView;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;

import java.util.TimerTask;

/**
 * Timer tick that adds one second to elapsedHolder per run and cancels the timer once elapsed
 * reaches or exceeds durationMillis.
 */
public class ProgressTimerTask3 extends TimerTask {

    public final CommonWebViewActivity3 webActivity;
    public final CommonWebViewActivity3 uiActivity;
    /**
     * A one-element array, so the count is shared and kept across ticks.
     */
    public final long[] elapsedHolder;
    public final long durationMillis;
    public final TextView timeView;
    public final ProgressBar progressBar;

    public ProgressTimerTask3(CommonWebViewActivity3 webActivity, CommonWebViewActivity3 uiActivity, long[] elapsedHolder, long durationMillis, TextView timeView, ProgressBar progressBar) {
        super();
        this.webActivity = webActivity;
        this.uiActivity = uiActivity;
        this.elapsedHolder = elapsedHolder;
        this.durationMillis = durationMillis;
        this.timeView = timeView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        uiActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: with 3500 the count goes 1000, 2000, 3000, 4000, and the timer is
                // cancelled at 4000. With 3000 the timer is cancelled at 3000.
                if (elapsedHolder[0] < durationMillis) {
                    elapsedHolder[0] += 1000;
                    // Integer division passes whole seconds: 2500 becomes 2 before the float cast.
                    webActivity.animateProgress((float) (elapsedHolder[0] / 1000), timeView, progressBar, durationMillis);
                    if (elapsedHolder[0] >= durationMillis) {
                        webActivity.timer.cancel();
                    }
                }
            }
        });
    }
}
