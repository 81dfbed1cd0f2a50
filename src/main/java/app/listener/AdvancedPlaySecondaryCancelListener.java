/*
 * Closes the activity's secondaryDialog with cancel() when the bound view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;

public class AdvancedPlaySecondaryCancelListener implements View.OnClickListener {
    public final AdvancedPlayActivity3 activity;

    public AdvancedPlaySecondaryCancelListener(AdvancedPlayActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.secondaryDialog.cancel();
    }
}
