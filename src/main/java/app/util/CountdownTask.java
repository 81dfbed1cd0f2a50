/*
 * Drives a once-per-second countdown on a promotion screen. A java.util.Timer thread runs this
 * task, which only posts a CountdownUpdater to the activity's UI thread. The remaining time is
 * kept in a one-element array so the updater can decrement it in place on every tick.
 */
package app.util;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import java.util.TimerTask;

public final class CountdownTask extends java.util.TimerTask {

    public CountdownTask(AdvancedPlayActivity2 activity,
                         long[] array, LinearLayout countdown, String promoteTag,
                         Button promoteButton, String promoteId) {
        this.activity = activity;
        remaining = array;
        layout = countdown;
        this.promoteTag = promoteTag;
        button = promoteButton;
        this.promoteId = promoteId;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownUpdater(CountdownTask.this));
    }

    public final AdvancedPlayActivity2 activity;
    public final long[] remaining;
    public final LinearLayout layout;
    public final String promoteTag;
    public final Button button;
    public final String promoteId;
}
