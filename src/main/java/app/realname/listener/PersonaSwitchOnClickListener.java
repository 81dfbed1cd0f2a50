package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

/**
 * PersonaFragment：isLongTerm
 */
public class PersonaSwitchOnClickListener implements View.OnClickListener {

  public final PersonaFragment fragment;

  public PersonaSwitchOnClickListener(final PersonaFragment activity) {
    this.fragment = activity;
  }

  @Override
  public void onClick(View v) {
    // Sets isLongTerm and the side selection together to true, mirroring the off listener.
    fragment.isLongTerm = true;
    PersonaFragment.updateSideSelection(fragment, true);
  }
}
