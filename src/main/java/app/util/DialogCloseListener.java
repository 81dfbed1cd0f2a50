/*
 * Click listener that cancels the AlertDialog given to its constructor, whatever view was clicked.
 */
package app.util;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
