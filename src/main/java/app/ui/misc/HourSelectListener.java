/*
 * Sets selectedCalendar's 24-hour hour of day from the hour wheel value; a non-numeric value makes
 * parseInt throw NumberFormatException.
 */
package app.ui.misc;

import cn.drarenia.buy.view.CustomDatePicker;
import cn.drarenia.buy.view.DatePickerView;

import java.util.Calendar;

public class HourSelectListener implements DatePickerView.ValueSelectListener {
    public final CustomDatePicker picker;

    public HourSelectListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String value) {
        picker.selectedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(value));
    }
}
