/*
 * Cancels IndividualActivity2's photoSourceDialog on click; cancel() rather than dismiss() also
 * fires any OnCancelListener set on the dialog.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class IndividualCancelListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public IndividualCancelListener(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoSourceDialog.cancel();
    }
}
