/*
 * Click handler that clears the activity's industryNames and then cancels its picker dialog, so
 * the pending picker choice is dropped.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class IndividualDialogDismissListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public IndividualDialogDismissListener(IndividualActivity2 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.industryNames = null;
        activity.pickerDialog.cancel();
    }
}
