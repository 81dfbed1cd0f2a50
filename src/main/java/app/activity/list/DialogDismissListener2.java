/*
 * Cancels the given dialog on click; the adapter argument is ignored and only the dialog is kept.
 */
package app.activity.list;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener2(AccountListAdapter controller, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
