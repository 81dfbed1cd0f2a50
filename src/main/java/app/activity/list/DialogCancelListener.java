/*
 * Cancels the given AlertDialog on click; the adapter argument is accepted but not kept.
 */
package app.activity.list;

import android.app.AlertDialog;
import android.view.View;

public class DialogCancelListener
        implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(MessageRewardAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
