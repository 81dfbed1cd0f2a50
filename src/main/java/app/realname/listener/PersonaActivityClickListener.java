package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

/**
 * A coloured clickable span. A tap runs beginDateView on the owner's outer instance.
 */
public class PersonaActivityClickListener extends ColorClickSpan {
  public final PersonaAcitvity2.SpanOwner owner;

  public PersonaActivityClickListener(PersonaAcitvity2.SpanOwner owner, Activity activity, int color) {
    super(activity, color);
    this.owner = owner;
  }

  @Override
  public void onClick(View widget) {
    PersonaAcitvity2.beginDateView(this.owner.outer);
  }
}
