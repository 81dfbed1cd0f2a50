/*
 * Sets selectedCalendar's minute from the minute wheel value; a non-numeric value makes parseInt
 * throw NumberFormatException before anything changes.
 */
package app.ui.misc;

import cn.drarenia.buy.view.CustomDatePicker;
import cn.drarenia.buy.view.DatePickerView;

import java.util.Calendar;

public class MinuteSelectListener implements DatePickerView.ValueSelectListener {
    public final CustomDatePicker picker;

    public MinuteSelectListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String value) {
        picker.selectedCalendar.set(Calendar.MINUTE, Integer.parseInt(value));
    }
}
