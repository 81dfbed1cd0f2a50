/*
 * Closes the photo source dialog of the given IndividualActivity2 when the bound view is clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class DialogCancelListener implements View.OnClickListener {
    public final IndividualActivity2 activity;

    public DialogCancelListener(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cancel() also fires any cancel listener set on the dialog, unlike dismiss().
        this.activity.photoSourceDialog.cancel();
    }
}
