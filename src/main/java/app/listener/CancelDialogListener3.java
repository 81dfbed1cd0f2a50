package app.listener;

import android.content.DialogInterface;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import common.util.ToastUtils;

/**
 * Cancel handler for a dialog in AdvancedPlayActivity2:
 * closes the sheet and hides the keyboard of the amount input.
 */
public class CancelDialogListener3 implements DialogInterface.OnCancelListener {

    public final AdvancedPlayActivity2 activity;

    /**
     * Holds the activity so a cancel can reach its sheet dialog and amount input.
     */
    public CancelDialogListener3(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs only when the dialog is cancelled, not on a plain dismiss, and also hides the
        // keyboard opened for the amount field.
        activity.sheetDialog.hideKeyboard();
        ToastUtils.hideKeyboard(activity.amountInput);
    }
}
