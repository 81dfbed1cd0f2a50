/*
 * One-second countdown tick for CommonWebViewActivity2's page load, scheduled by
 * CommonWebChromeClient2 and reading the activity's timeout and timer fields.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;

import java.util.TimerTask;

//网页加载计数用
public class ProgressTimerTask2 extends TimerTask {
    public final CommonWebViewActivity2 activity;

    public ProgressTimerTask2(CommonWebViewActivity2 f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's own thread, so the view and field changes are posted to
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each tick takes 1000 ms off timeout; from 15000 it takes 14 ticks to reach 1000,
                // and the 15th tick times out.
                if (activity.timeout > 1000) {
                    activity.timedOut = false;
                    activity.timeout -= 1000;
                } else {
                    // 中断网络连接
                    activity.webView.stopLoading();
                    // 超时未加载完显示错误页面
                    activity.timeout = 15000;
                    activity.timedOut = true;
                    // The timer cancels itself here, so no further ticks are scheduled after a
                    // timeout.
                    activity.timeoutTimer.cancel();
                    activity.timeoutTimer.purge();
                    activity.errorView.setVisibility(View.VISIBLE);
                    activity.webView.setVisibility(View.GONE);
                }
            }
        });
    }
}
