/*
 * Sets the license end date to the long-term value 长期 on click. It stores that value in
 * endDateType and passes the same text to applyLicenseEndDisplay, so the field and the display
 * match.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class IndividualLongTermClickListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public IndividualLongTermClickListener(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.endDateType = "长期";
        IndividualActivity.applyLicenseEndDisplay(activity, "长期");
    }
}
