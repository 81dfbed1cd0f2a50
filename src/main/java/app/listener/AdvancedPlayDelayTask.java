/*
 * Each time it runs, scrolls the activity's sheetScrollView to its bottom with
 * fullScroll(FOCUS_DOWN).
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayDelayTask implements Runnable {
    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayDelayTask(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sheetScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
