/*
 * Drives a CountDownProgress view from a platform CountDownTimer: each tick takes 1000 ms off the
 * view's remainingTime and redraws it, whatever interval was passed in. On finish the progress and
 * text paints turn transparent, so both disappear from the view.
 */
package app.ui.misc;

import android.os.CountDownTimer;
import android.util.Log;

import cn.drarenia.buy.view.CountDownProgress;

public class CountDownProgressTimer extends CountDownTimer {
    public final CountDownProgress progress;
    public CountDownProgressTimer(CountDownProgress progress, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.progress = progress;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        progress.remainingTime -= 1000;
        long time = progress.remainingTime / 1000;
        Log.e("time", "" + progress.remainingTime);
        progress.invalidate();
    }

    @Override
    public void onFinish() {
        progress.progressPaint.setColor(progress.getResources().getColor(android.R.color.transparent));
        progress.textPaint.setColor(progress.getResources().getColor(android.R.color.transparent));
        progress.invalidate();
    }
}
