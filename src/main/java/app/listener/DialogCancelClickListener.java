/*
 * Click handler that dismisses RealName_JoinActivity's dialog10 by calling cancel on it, with no
 * other effect on the activity.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity;

public class DialogCancelClickListener implements View.OnClickListener {

    public final RealName_JoinActivity activity;

    public DialogCancelClickListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog10.cancel();
    }
}
