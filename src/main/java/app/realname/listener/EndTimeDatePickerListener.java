/*
 * Opens a date picker for IndividualActivity's end date, starting it at today's stored date or at
 * the end date already chosen.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import java.util.Calendar;

public class EndTimeDatePickerListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public EndTimeDatePickerListener(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With longTermFlag set there is no end date, so the click does nothing and dateType is
        // left unchanged.
        if (activity.longTermFlag) {
            return;
        }
        activity.dateType = "end_time";
        int year;
        int month;
        int day;
        // While endDateView still shows "选择", no end date has been picked, so the picker starts at
        // yearNow/monthNow/dayNow.
        if (TextHelper.textContains(activity.endDateView, "选择")) {
            year = activity.yearNow;
            month = activity.monthNow;
            day = activity.dayNow;
        } else {
            // An endYear of 2999 is replaced with today's date. The month is made 1-based, and the
            // result is written back to the activity.
            if (activity.endYear == 2999) {
                Calendar now = Calendar.getInstance();
                activity.endYear = now.get(Calendar.YEAR);
                activity.endMonth = now.get(Calendar.MONTH) + 1;
                activity.endDay = now.get(Calendar.DAY_OF_MONTH);
            }
            year = activity.endYear;
            month = activity.endMonth;
            day = activity.endDay;
        }
        activity.showStartDatePicker(year, month, day);
    }
}
