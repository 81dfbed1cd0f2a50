package app.realname.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

import app.ui.misc.ColorClickSpan;

/**
 * Clickable span for PersonaAcitvity2.
 */
public class PersonaActivity2ClickListener extends ColorClickSpan {

    public final PersonaAcitvity2 personaActivity;

    public PersonaActivity2ClickListener(PersonaAcitvity2 personaActivity, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.personaActivity = personaActivity;
    }

    /**
     * Tapping the span calls beginDateView on personaActivity. activity is used only for
     * ColorClickSpan's constructor.
     */
    @Override
    public void onClick(View widget) {
        PersonaAcitvity2.beginDateView(this.personaActivity);
    }
}
