/*
 * Sets selectedCalendar's year from the year wheel value; unlike a month change, the day list is
 * not rebuilt here.
 */
package app.ui.misc;

import cn.drarenia.buy.view.CustomDatePicker;
import cn.drarenia.buy.view.DatePickerView;

import java.util.Calendar;

public class YearSelectListener implements DatePickerView.ValueSelectListener {
    public final CustomDatePicker picker;

    public YearSelectListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String value) {
        picker.selectedCalendar.set(Calendar.YEAR, Integer.parseInt(value));
    }
}
