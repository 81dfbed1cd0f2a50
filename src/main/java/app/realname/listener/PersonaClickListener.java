package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

/**
 * Clickable span colored through ColorClickSpan; tapping it calls showLoading for the given
 * fragment.
 */
public class PersonaClickListener extends ColorClickSpan {
    public final PersonaFragment fragment;
    
    public PersonaClickListener(PersonaFragment fragment, Activity activity, int color) {
        super(activity, color);
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View widget) {
        PersonaFragment.showLoading(fragment);
    }
}
