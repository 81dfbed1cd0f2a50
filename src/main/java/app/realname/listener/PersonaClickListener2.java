/*
 * Clears isLongTerm on PersonaAcitvity2 and then passes false to updateValidityState, so the flag
 * and the validity display match.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class PersonaClickListener2 implements View.OnClickListener {

    public final PersonaAcitvity2 activity;

    public PersonaClickListener2(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLongTerm = false;
        PersonaAcitvity2.updateValidityState(activity, false);
    }
}
