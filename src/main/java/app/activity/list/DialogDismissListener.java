/*
 * Click handler that closes the ObligationAdapter's dialog by calling cancel on it.
 */
package app.activity.list;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final ObligationAdapter holder;

    @Override
    public void onClick(View v) {
        holder.dialog.cancel();
    }

    public DialogDismissListener(ObligationAdapter dialogHolder) {
        holder = dialogHolder;
    }
}
