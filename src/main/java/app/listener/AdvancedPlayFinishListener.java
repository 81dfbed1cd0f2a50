/*
 * Click handler that closes the given AdvancedPlayActivity2 by calling finish on it whenever the
 * bound view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayFinishListener implements View.OnClickListener {

    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayFinishListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
