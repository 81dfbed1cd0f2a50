/*
 * Writes the chosen day wheel value into selectedCalendar's day of month; the value must be a
 * decimal integer, or parseInt throws NumberFormatException.
 */
package app.ui.misc;

import cn.drarenia.buy.view.CustomDatePicker;
import cn.drarenia.buy.view.DatePickerView;

import java.util.Calendar;

public class DaySelectListener implements DatePickerView.ValueSelectListener {
    public final CustomDatePicker picker;

    public DaySelectListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String value) {
        picker.selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(value));
    }
}
