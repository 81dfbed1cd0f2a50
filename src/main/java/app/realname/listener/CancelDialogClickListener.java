/*
 * Click handler that cancels the activity's confirmDialog; the field is read at click time, so it
 * must be set before any click.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class CancelDialogClickListener implements android.view.View.OnClickListener {
    public final IndividualActivity activity;

    public CancelDialogClickListener(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.confirmDialog.cancel();
    }
}
