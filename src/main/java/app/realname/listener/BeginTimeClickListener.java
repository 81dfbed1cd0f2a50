/*
 * Opens the activity's date picker for the begin date: it tags the request as "begin_time", then
 * seeds the picker from currentYear, currentMonth and currentDay while beginDateTextView still
 * shows the 选择 prompt, or from the stored beginYear, beginMonth and beginDay otherwise.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class BeginTimeClickListener implements View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public BeginTimeClickListener(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerTarget = "begin_time";
        int year, month, day;
        if (TextHelper.textContains(activity.beginDateTextView, "选择")) {
            year = activity.currentYear;
            month = activity.currentMonth;
            day = activity.currentDay;
        } else {
            year = activity.beginYear;
            month = activity.beginMonth;
            day = activity.beginDay;
        }
        activity.showDatePicker(year, month, day);
    }
}
