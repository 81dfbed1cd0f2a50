/*
 * Closes the activity's detailDialog with cancel() when the bound view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;

public class AdvancedPlayPrimaryCancelListener implements View.OnClickListener {
    public final AdvancedPlayActivity3 activity;

    public AdvancedPlayPrimaryCancelListener(AdvancedPlayActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.detailDialog.cancel();
    }
}
