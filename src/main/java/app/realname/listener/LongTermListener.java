/*
 * Marks IndividualActivity2's end date as "长期" by setting endDateType and then having
 * updateEndDateUi redraw with the same value; ShortTermListener does the same with "短期".
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class LongTermListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public LongTermListener(IndividualActivity2 individualActivity2) {
        this.activity = individualActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.endDateType = "长期";
        IndividualActivity2.updateEndDateUi(activity, "长期");
    }
}
