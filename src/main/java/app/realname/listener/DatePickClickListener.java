/*
 * Handles taps on the end-date control of PersonaAcitvity2 by setting pickerTarget to "end_time"
 * and opening the date picker on a date chosen from the activity's state.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

import java.util.Calendar;

import app.helper.TextHelper;

public class DatePickClickListener implements View.OnClickListener {

    public final PersonaAcitvity2 activity;

    public DatePickClickListener(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When isLongTerm is set, the tap does nothing at all, not even setting pickerTarget.
        if (!this.activity.isLongTerm) {
            this.activity.pickerTarget = "end_time";
            // While the end-date view still shows a "选择" prompt, the picker opens on currentYear,
            // currentMonth and currentDay.
            if (TextHelper.textContains(this.activity.endDateView, "选择")) {
                this.activity.showDatePicker(this.activity.currentYear, this.activity.currentMonth, this.activity.currentDay);
                return;
            }
            // An endYear of 2999 is replaced by today's date, written back into the activity's end
            // fields before the picker opens.
            if (this.activity.endYear == 2999) {
                Calendar instance = Calendar.getInstance();
                this.activity.endYear = instance.get(Calendar.YEAR);
                // MONTH is zero-based, hence the +1.
                this.activity.endMonth = instance.get(Calendar.MONTH) + 1;
                this.activity.endDay = instance.get(Calendar.DAY_OF_MONTH);
            }
            this.activity.showDatePicker(this.activity.endYear, this.activity.endMonth, this.activity.endDay);
        }
    }
}
