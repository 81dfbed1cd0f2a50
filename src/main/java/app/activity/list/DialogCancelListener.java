package app.activity.list;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog it was built with. The adapter argument is not kept.
 */
public class DialogCancelListener
        implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(MessageRewardAdapter paramMessageRewardAdapter, AlertDialog paramAlertDialog) {
        dialog = paramAlertDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.cancel();
    }
}
