/*
 * Selects auth category "1" on click. It stores the value in authCategory, then calls
 * showAuthState with the same value so the shown state matches the field.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class IndividualOneClickListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public IndividualOneClickListener(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.authCategory = "1";
        activity.showAuthState("1");
    }
}
