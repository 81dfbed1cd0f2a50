/*
 * Marks the owning IndividualActivity2 as long-term valid, then refreshes the begin-date display
 * through its static updateBeginDateUi helper.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class IndividualActivity2ConfirmListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public IndividualActivity2ConfirmListener(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the refresh, and this listener never resets it.
        this.activity.longTermFlag = true;
        IndividualActivity2.updateBeginDateUi(this.activity, true);
    }
}
