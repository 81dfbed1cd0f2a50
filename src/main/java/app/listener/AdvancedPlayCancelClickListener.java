/*
 * Click handler that cancels the bottom sheet dialog of AdvancedPlayActivity2, holding that
 * activity only to reach its sheetDialog.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayCancelClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayCancelClickListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sheetDialog.cancel();
    }
}
