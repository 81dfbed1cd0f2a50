/*
 * Opens IndividualActivity's end-date picker unless the long-term flag is set, first setting
 * dateType to "end_time".
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import java.util.Calendar;

import static app.helper.TextHelper.textContains;

/** IndividualActivity - 选择有效期截止日期 */
public class DatePickerListener implements View.OnClickListener {
    private final IndividualActivity activity;

    public DatePickerListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        if (activity.longTermFlag) return;
        activity.dateType = "end_time";
        int year, month, day;
        // While the view still shows the "选择" placeholder, the picker starts at the stored current
        // date.
        if (textContains(activity.licenseEndView, "选择")) {
            year = activity.yearNow;
            month = activity.monthNow;
            day = activity.dayNow;
        } else {
            // An endYear of 2999 is the long-term sentinel. It is replaced with today's date,
            // converting Calendar's 0-based month to 1-based, before the picker opens.
            if (activity.endYear == 2999) {
                Calendar cal = Calendar.getInstance();
                activity.endYear = cal.get(Calendar.YEAR);
                activity.endMonth = cal.get(Calendar.MONTH) + 1;
                activity.endDay = cal.get(Calendar.DAY_OF_MONTH);
            }
            year = activity.endYear;
            month = activity.endMonth;
            day = activity.endDay;
        }
        activity.showEndDatePicker(year, month, day);
    }
}
