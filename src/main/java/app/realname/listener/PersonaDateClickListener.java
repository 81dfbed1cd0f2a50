package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

/** Picks the ID card's start date, from today until one was chosen, then from that date. */
public class PersonaDateClickListener implements View.OnClickListener {
    public final PersonaFragment fragment;

    public PersonaDateClickListener(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickTarget = "begin_time";
        if (TextHelper.textContains(fragment.startDateText, "选择")) {
            fragment.showDatePicker(fragment.currentYear, fragment.currentMonth, fragment.currentDay);
        } else {
            fragment.showDatePicker(fragment.startYear, fragment.startMonth, fragment.startDay);
        }
    }
}
