/*
 * Click handler that cancels the dialog it was built with.
 */
package app.activity.list;

import android.app.AlertDialog;
import android.view.View;

public class CancelDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelDialogListener(AccountListAdapter host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
