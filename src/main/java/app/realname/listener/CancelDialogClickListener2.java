/*
 * Cancel handler for the industry picker: it drops the activity's industryNames and then cancels
 * pickerDialog.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class CancelDialogClickListener2 implements View.OnClickListener {

    public final IndividualActivity activity;

    public CancelDialogClickListener2(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.industryNames = null;
        activity.pickerDialog.cancel();
    }
}
