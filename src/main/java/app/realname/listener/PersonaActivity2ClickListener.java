package app.realname.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

import app.ui.misc.ColorClickSpan;

/**
 * Clickable span for PersonaAcitvity2.
 */
public class PersonaActivity2ClickListener extends ColorClickSpan {

    public final PersonaAcitvity2 activity7;

    public PersonaActivity2ClickListener(PersonaAcitvity2 activity, Activity activity2, int colorRes) {
        super(activity2, colorRes);
        this.activity7 = activity;
    }

    /**
     * Tapping the span calls beginDateView on activity7. activity2 is used only for
     * ColorClickSpan's constructor.
     */
    @Override
    public void onClick(View widget) {
        PersonaAcitvity2.beginDateView(this.activity7);
    }
}
