/*
 * Handles a month wheel change: it stores the month, rebuilds the day list inside the picker's
 * start and end limits, selects the first day and refreshes the day wheel.
 */
package app.ui.misc;

import android.util.Log;

import app.helper.TextHelper;
import cn.drarenia.buy.view.CustomDatePicker;
import cn.drarenia.buy.view.DatePickerView;

import java.util.Calendar;

public class MonthSelectListener implements DatePickerView.ValueSelectListener {
    public final CustomDatePicker picker;

    public MonthSelectListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String value) {
        // Day 1 is set before the month so a day such as 31 cannot roll into the following month
        // when the new month is shorter, as a lenient Calendar would do.
        picker.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Wheel values are 1-based months while Calendar.MONTH is 0-based, so "3" stores 2.
        picker.selectedCalendar.set(Calendar.MONTH, Integer.parseInt(value) - 1);
        picker.dayList.clear();
        int year = picker.selectedCalendar.get(Calendar.YEAR);
        int month = picker.selectedCalendar.get(Calendar.MONTH) + 1;
        if (year == picker.startYear && month == picker.startMonth) {
            // The loop bodies are empty: TextHelper.addPickerDate runs as the update step and its
            // return becomes the next day. The start month begins at startDay, the end month stops
            // at endDay, and other months run from 1 to the month's actual length.
            for (int startDay = picker.startDay; startDay <= picker.selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); startDay = TextHelper.addPickerDate(picker, startDay, picker.dayList, startDay, 1)) {

            }
        } else if (year == picker.endYear && month == picker.endMonth) {
            for (int endDay = 1; endDay <= picker.endDay; endDay = TextHelper.addPickerDate(picker, endDay, picker.dayList, endDay, 1)) {

            }
        } else {
            for (int day = 1; day <= picker.selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); day = TextHelper.addPickerDate(picker, day, picker.dayList, day, 1)) {

            }
        }
        // The first listed day becomes the calendar's day, matching setSelected(0) on the wheel
        // below.
        picker.selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(picker.dayList.get(0)));
        picker.dayPicker.setData(picker.dayList);
        for (int i = 0; i < picker.dayList.size(); i++) {
            Log.i("PICKER", picker.dayList.get(i));
        }
        picker.dayPicker.setSelected(0);
        picker.updatePicker(picker.dayPicker);
    }
}
