/*
 * Click listener that turns off long-term validity on IndividualActivity2. It clears longTermFlag
 * and passes false to the static updateBeginDateUi, so the flag and the views agree.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

/**
 * IndividualActivity2：switchOff
 */
public class IndividualSwitchOffClickListener implements View.OnClickListener {

  public final IndividualActivity2 activity;

  public IndividualSwitchOffClickListener(final IndividualActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.longTermFlag = false;
    IndividualActivity2.updateBeginDateUi(activity, false);
  }
}
