/*
 * Clears IndividualActivity's long-term flag, then refreshes the validity display with false, so
 * the flag is already false when the display redraws.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

/** IndividualActivity - 清除长期有效标志并刷新有效期显示 */
public class ResetIndividualFlagListener implements View.OnClickListener {
    private final IndividualActivity activity;

    public ResetIndividualFlagListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.longTermFlag = false;
        IndividualActivity.applyValidityDisplay(activity, false);
    }
}
