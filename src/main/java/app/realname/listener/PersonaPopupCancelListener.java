/*
 * Cancels the dialog held by PersonaAcitvity2 when clicked, so any OnCancelListener on it runs;
 * PersonaDialogDismissListener does the same.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class PersonaPopupCancelListener implements View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public PersonaPopupCancelListener(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
