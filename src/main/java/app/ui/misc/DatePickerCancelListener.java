/*
 * Runs CustomDatePicker.onDialogClosed for its picker when the dialog is cancelled, the same step
 * the confirm and dismiss buttons take.
 */
package app.ui.misc;

import android.content.DialogInterface;

import cn.drarenia.buy.view.CustomDatePicker;

public class DatePickerCancelListener implements DialogInterface.OnCancelListener {
    public final CustomDatePicker picker;

    public DatePickerCancelListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CustomDatePicker.onDialogClosed(picker);
    }
}
