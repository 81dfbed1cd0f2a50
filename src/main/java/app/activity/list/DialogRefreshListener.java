/*
 * On click, asks the account list adapter to redraw its rows from its current data, then cancels
 * the dialog that holds the button.
 */
package app.activity.list;

import android.app.AlertDialog;
import android.view.View;

public class DialogRefreshListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AccountListAdapter adapter;

    public DialogRefreshListener(AccountListAdapter controller, AlertDialog dialog) {
        adapter = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
