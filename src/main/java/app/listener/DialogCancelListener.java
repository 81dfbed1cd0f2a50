/*
 * Closes the activity's payment dialog on click. payDialog is read at click time, so it must be
 * created before the first tap.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class DialogCancelListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public DialogCancelListener(AdvancedPlayActivity2 advancedPlayActivity2) {
        this.activity = advancedPlayActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.payDialog.cancel();
    }
}
