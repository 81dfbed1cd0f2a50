/*
 * Click handler that calls IndividualActivity.loadAuthProgress; this listener does not check the
 * outcome of the reload.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class IndividualLoadListener implements View.OnClickListener {
    public final IndividualActivity activity;

    public IndividualLoadListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.loadAuthProgress();
    }
}
