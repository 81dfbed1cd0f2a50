/*
 * Cancels PersonaAcitvity2's shared dialog on click through cancel(), the same action
 * PersonaPopupCancelListener performs.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class PersonaDialogDismissListener implements View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public PersonaDialogDismissListener(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
