package app;

import android.view.View;

import app.ui.misc.CountDownProgressTimer;
import cn.drarenia.buy.TestActivity;

/** Starts the first progress ring's countdown, one tick a second, from the time it has left. */
public class ProgressClickListener implements View.OnClickListener {
    public final TestActivity activity;

    public ProgressClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CountDownProgressTimer(activity.countDownProgress1, activity.countDownProgress1.remainingTime, 1000).start();
    }
}
