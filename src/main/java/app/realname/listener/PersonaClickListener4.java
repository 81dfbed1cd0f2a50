package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment.PersonaHolder;

/**
 * Clickable span that calls PersonaFragment.showLoadingDialog on the holder's fragment. The colour
 * is passed through to ColorClickSpan.
 */
public class PersonaClickListener4 extends ColorClickSpan {
    public final PersonaHolder holder;

    public PersonaClickListener4(PersonaHolder holder, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PersonaFragment.showLoadingDialog(this.holder.fragment);
    }
}
