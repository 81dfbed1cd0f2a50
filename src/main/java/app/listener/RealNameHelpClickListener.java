/*
 * Click handler on the real-name page that calls ToastUtils.showHelp with the held
 * RealName_JoinActivity each time the view is tapped.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity;

import common.util.ToastUtils;

public class RealNameHelpClickListener implements View.OnClickListener {
    public final RealName_JoinActivity activity;
    public RealNameHelpClickListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ToastUtils.showHelp(activity);
    }
}
