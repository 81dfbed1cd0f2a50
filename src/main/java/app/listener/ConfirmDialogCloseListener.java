package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

/** Closes the purchase confirmation without buying. */
public class ConfirmDialogCloseListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public ConfirmDialogCloseListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.cancel();
    }
}
