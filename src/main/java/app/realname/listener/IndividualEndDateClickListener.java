/*
 * Opens the date picker for the end date of IndividualActivity2. When longTermFlag is set, the
 * click does nothing and pickerTarget is left unchanged.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import java.util.Calendar;

/**
 * IndividualActivity2：点击结束日期
 */
public class IndividualEndDateClickListener implements View.OnClickListener {

  public final IndividualActivity2 activity;

  public IndividualEndDateClickListener(final IndividualActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.longTermFlag) {
      return;
    }
    activity.pickerTarget = "end_time";
    if (TextHelper.textContains(activity.endDateView, "选择")) {
      activity.showDatePicker(activity.currentYear, activity.currentMonth, activity.currentDay);
    } else {
      // A stored end year of 2999 is replaced by today's date, with Calendar's zero-based month
      // shifted up by one. The replacement is written back to the activity, so the picker opens on
      // today.
      if (activity.endYearValue == 2999) { // 给定默认值
        Calendar c = Calendar.getInstance();
        activity.endYearValue = c.get(Calendar.YEAR);
        activity.endMonthValue = c.get(Calendar.MONTH) + 1;
        activity.endDayValue = c.get(Calendar.DAY_OF_MONTH);
      }
      activity.showDatePicker(activity.endYearValue, activity.endMonthValue, activity.endDayValue);
    }
  }
}
