/*
 * Sets the activity's endDateType to "短期" and passes the same value to the static
 * applyLicenseEndDisplay, so the stored field and the display stay in step.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class ShortTermSelectListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public ShortTermSelectListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.endDateType = "短期";
        IndividualActivity.applyLicenseEndDisplay(activity, "短期");
    }
}
