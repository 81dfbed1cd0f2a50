/*
 * Click handler on the real-name join screen. It opens AboutHetongFragment only when authButton
 * reads 已完成 (completed); otherwise it shows a toast asking the user to finish real-name
 * authentication.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AboutHetongFragment;
import cn.drarenia.buy.Activity.RealName_JoinActivity;

public class RealNameJoinClickListener implements View.OnClickListener {
    public final RealName_JoinActivity activity;

    public RealNameJoinClickListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The gate compares the button's exact label text, so any other label blocks the next
        // step.
        if (activity.authButton.getText().toString().equals("已完成")) {
            activity.startActivity(new Intent(activity, AboutHetongFragment.class));
        } else {
            common.util.ToastUtils.showToast("请完成实名认证");
        }
    }
}
