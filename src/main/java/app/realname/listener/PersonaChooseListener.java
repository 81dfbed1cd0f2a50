/*
 * Replaces the current screen with RealnameChooseActivity: the new screen is started first and the
 * caller is finished right after, so back does not return here.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;

public class PersonaChooseListener implements View.OnClickListener {
    public final PersonaFragment fragment;

    public PersonaChooseListener(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment, RealnameChooseActivity.class));
        fragment.finish();
    }
}
