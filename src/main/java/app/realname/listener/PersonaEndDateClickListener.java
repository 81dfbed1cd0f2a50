package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

/** Picks the ID card's end date; a long-term card has none to pick. */
public class PersonaEndDateClickListener implements View.OnClickListener {
    public final PersonaFragment fragment;

    public PersonaEndDateClickListener(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isLongTerm) {
            return;
        }
        fragment.pickTarget = "end_time";
        if (TextHelper.textContains(fragment.endDateText, "选择")) {
            fragment.showDatePicker(fragment.currentYear, fragment.currentMonth, fragment.currentDay);
        } else {
            fragment.showDatePicker(fragment.endYear, fragment.endMonth, fragment.endDay);
        }
    }
}
