/*
 * Opens the date picker for the begin date of IndividualActivity2, setting pickerTarget to
 * "begin_time" before the picker opens.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

/**
 * IndividualActivity2：点击开始日期
 */
public class IndividualBeginDateClickListener implements View.OnClickListener {

  public final IndividualActivity2 activity;

  public IndividualBeginDateClickListener(final IndividualActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.pickerTarget = "begin_time";
    // While the label still holds placeholder text containing 选择, the picker starts at the current
    // date; otherwise it starts at the stored begin date.
    if (TextHelper.textContains(activity.beginDateView, "选择")) {
      activity.showDatePicker(activity.currentYear, activity.currentMonth, activity.currentDay);
    } else {
      activity.showDatePicker(activity.beginYear, activity.beginMonth, activity.beginDay);
    }
  }
}
