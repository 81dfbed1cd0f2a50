/*
 * Click handler that calls finish() on the PersonaFragment it was built with, each time the bound
 * view is tapped.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

public class PersonaFragmentFinishListener implements View.OnClickListener {
    public final PersonaFragment fragment;

    public PersonaFragmentFinishListener(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.finish();
    }
}
