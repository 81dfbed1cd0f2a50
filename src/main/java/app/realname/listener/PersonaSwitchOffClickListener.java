package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

/**
 * PersonaFragment：switchOff
 */
public class PersonaSwitchOffClickListener implements View.OnClickListener {

  public final PersonaFragment fragment;

  public PersonaSwitchOffClickListener(final PersonaFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Keeps isLongTerm and the side selection in step, both set to false.
    fragment.isLongTerm = false;
    PersonaFragment.updateSideSelection(fragment, false);
  }
}
