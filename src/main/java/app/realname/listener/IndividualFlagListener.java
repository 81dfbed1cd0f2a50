/*
 * Marks the validity as long-term: it sets longTermFlag to true and then calls the static
 * applyValidityDisplay with the same value so the screen matches the field.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class IndividualFlagListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public IndividualFlagListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.longTermFlag = true;
        IndividualActivity.applyValidityDisplay(activity, true);
    }
}
