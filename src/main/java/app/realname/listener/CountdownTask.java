/*
 * Timer task that runs the questionnaire countdown one second per tick. Each tick is posted to the
 * UI thread, where the shared counter is lowered and the activity's time text is updated in whole
 * seconds. When at most one second is left, the static countdownTimer is cancelled. The activity's
 * dialog is then shown as non-cancelable, with btn5 wired to QuestionnaireSubmitListener.
 */
package app.realname.listener;

import android.app.Activity;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.R;

import java.util.Timer;

public class CountdownTask extends java.util.TimerTask {
    public final QuestionnaireActivity activity;
    /**
     * One-element array, so the count can be changed in place across ticks.
     */
    public final long[] remainingMillis;
    public final Activity hostActivity;

    public CountdownTask(QuestionnaireActivity activity, long[] remainingMillis, Activity hostActivity) {
        this.activity = activity;
        this.remainingMillis = remainingMillis;
        this.hostActivity = hostActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a count of 3000 becomes 2000 and shows 2. The next tick makes it 1000,
                // shows 1 and opens the dialog. A count at or below 1000 on entry only cancels the
                // timer.
                if (remainingMillis[0] > 1000L) {
                    remainingMillis[0] -= 1000L;
                    Timer timer = QuestionnaireActivity.countdownTimer;
                    activity.updateTimeText(remainingMillis[0] / 1000L);
                    if (remainingMillis[0] <= 1000L) {
                        QuestionnaireActivity.countdownTimer.cancel();
                        // A dialog that is already showing is cancelled before it is shown again
                        // with the timeout layout.
                        if (activity.dialog.isShowing()) {
                            activity.dialog.cancel();
                        }
                        if (!activity.isFinishing()) {
                            activity.dialog.show();
                        }
                        // setCancelable and the window setup run even when the activity is
                        // finishing and the dialog was not shown.
                        activity.dialog.setCancelable(false);
                        android.view.Window window = app.helper.TextHelper.configureDialogWindow(activity.dialog, 2131493022, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL);
                        android.widget.TextView btn5 = window.findViewById(R.id.btn5);
                        btn5.setOnClickListener(new QuestionnaireSubmitListener(activity));
                    }
                } else {
                    QuestionnaireActivity.countdownTimer.cancel();
                }
            }
        });
    }
}
