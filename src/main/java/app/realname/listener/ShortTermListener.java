/*
 * Sets IndividualActivity2's endDateType to "短期" and has updateEndDateUi show the same choice;
 * LongTermListener is the counterpart with "长期".
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class ShortTermListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public ShortTermListener(IndividualActivity2 individualActivity2) {
        this.activity = individualActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.endDateType = "短期";
        IndividualActivity2.updateEndDateUi(activity, "短期");
    }
}
