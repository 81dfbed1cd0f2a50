package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

/**
 * Click handler that marks the validity long-term and passes true to updateValidityState.
 */
public class PersonaClickListener3 implements View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public PersonaClickListener3(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLongTerm = true;
        PersonaAcitvity2.updateValidityState(activity, true);
    }
}
