package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

/**
 * Clickable span that calls PersonaFragment.showLoading on the holder's fragment. The colour
 * is passed through to ColorClickSpan.
 */
public class PersonaClickListener4 extends ColorClickSpan {
    public final Object holder;

    public PersonaClickListener4(Object holder, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PersonaFragment.showLoading((PersonaFragment) this.activity);
    }
}
