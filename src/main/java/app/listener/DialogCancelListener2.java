/*
 * Cancel listener for a dialog in the play screen that hides the soft keyboard whenever the dialog
 * is cancelled, using the activity's phone code input as the reference view.
 */
package app.listener;

import android.content.DialogInterface;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener{
    public final AdvancedPlayActivity2 activity;
    public DialogCancelListener2(AdvancedPlayActivity2 activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ToastUtils.hideKeyboard(this.activity.phoneCode);
    }
}
