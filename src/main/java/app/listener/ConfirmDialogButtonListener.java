package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

/** Confirms the purchase: the confirmation closes and the payment starts. */
public class ConfirmDialogButtonListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public ConfirmDialogButtonListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.cancel();
        AdvancedPlayActivity2.startPayment(activity);
    }
}
