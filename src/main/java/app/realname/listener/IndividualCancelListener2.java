/*
 * Cancels the activity's photo source dialog on click and leaves the activity itself open.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class IndividualCancelListener2 implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public IndividualCancelListener2(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoSourceDialog.cancel();
    }
}
