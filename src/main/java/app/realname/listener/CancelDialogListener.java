/*
 * Cancels the dialog held by the PersonaAcitvity2 passed at construction whenever the attached
 * view is clicked, ignoring which view it was.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

/** PersonaAcitvity2 - 关闭弹窗 */
public class CancelDialogListener implements View.OnClickListener {
    private final PersonaAcitvity2 activity;

    public CancelDialogListener(PersonaAcitvity2 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.dialog.cancel(); }
}
