/*
 * Cancels the given dialog when clicked; the adapter passed to the constructor is not kept.
 */
package app.activity.list;

import android.app.AlertDialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(AccountListAdapter controller, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
