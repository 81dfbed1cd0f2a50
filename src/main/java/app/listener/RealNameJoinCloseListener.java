/*
 * Close handler for the real-name join screen: sets the shared AppState.isSelectingArea flag to
 * true before finishing, the same flag InfoChangSubscriber sets on success.
 */
package app.listener;

import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.RealName_JoinActivity;

public class RealNameJoinCloseListener implements View.OnClickListener {
    private final RealName_JoinActivity activity;

    public RealNameJoinCloseListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.isSelectingArea = true;
        activity.finish();
    }
}
