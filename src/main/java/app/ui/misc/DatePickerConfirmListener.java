/*
 * Confirm button: formats the picker's selectedCalendar as "yyyy-MM-dd HH:mm" with the China
 * locale, dropping seconds, hands that text to resultHandler, then dismisses the dialog and runs
 * CustomDatePicker.onDialogClosed.
 */
package app.ui.misc;

import android.view.View;

import cn.drarenia.buy.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DatePickerConfirmListener implements View.OnClickListener {
    public final CustomDatePicker picker;
    public DatePickerConfirmListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        picker.resultHandler.onDateSelected(sdf.format(picker.selectedCalendar.getTime()));
        picker.pickerDialog.dismiss();

        CustomDatePicker.onDialogClosed(picker);
    }
}
