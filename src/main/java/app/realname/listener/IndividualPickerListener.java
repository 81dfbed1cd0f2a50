/*
 * Opens the start-date picker of an IndividualActivity, starting it on today's date until a begin
 * date has been picked and on the stored begin date after that.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class IndividualPickerListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public IndividualPickerListener(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tags the pending pick as "begin_time" before the picker opens.
        this.activity.dateType = "begin_time";
        // While the begin-date text still contains "选择", the picker opens at yearNow, monthNow and
        // dayNow; otherwise at beginYear, beginMonth and beginDay.
        if (TextHelper.textContains(this.activity.beginDateView, "选择")) {
            this.activity.showStartDatePicker(this.activity.yearNow, this.activity.monthNow, this.activity.dayNow);
        } else {
            this.activity.showStartDatePicker(this.activity.beginYear, this.activity.beginMonth, this.activity.beginDay);
        }
    }
}
