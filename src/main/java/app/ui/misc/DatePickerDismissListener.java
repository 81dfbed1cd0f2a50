/*
 * Closes the date picker dialog without reporting any date, then runs
 * CustomDatePicker.onDialogClosed just as the confirm and cancel paths do.
 */
package app.ui.misc;

import android.view.View;

import cn.drarenia.buy.view.CustomDatePicker;

public class DatePickerDismissListener implements View.OnClickListener {
    public final CustomDatePicker picker;
    public DatePickerDismissListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.pickerDialog.dismiss();
        CustomDatePicker.onDialogClosed(picker);
    }
}
