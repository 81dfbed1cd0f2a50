/*
 * Cancels the activity's sheetDialogOld on click; the dialog must exist by then, since it is used
 * without a null check.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class DialogCancelClick implements View.OnClickListener {

    public final AdvancedPlayActivity2 activity;

    public DialogCancelClick(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sheetDialogOld.cancel();
    }
}
