/*
 * Closes the given IndividualActivity by calling finish on it when the bound view is clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class CloseClickListener implements View.OnClickListener {
    public CloseClickListener(IndividualActivity activity) {
        this.activity = activity;
    }

    private final IndividualActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
