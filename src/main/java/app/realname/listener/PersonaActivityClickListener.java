/*
 * Clickable text span that, when tapped, passes the activity given to ColorClickSpan to the static
 * PersonaAcitvity2.beginDateView.
 */
package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class PersonaActivityClickListener extends ColorClickSpan {
  public final Object owner;

  public PersonaActivityClickListener(Object owner, Activity activity, int color) {
    super(activity, color);
    this.owner = owner;
  }

  @Override
  public void onClick(View widget) {
    // The activity must be a PersonaAcitvity2, or this cast throws ClassCastException.
    PersonaAcitvity2.beginDateView((PersonaAcitvity2) this.activity);
  }
}
