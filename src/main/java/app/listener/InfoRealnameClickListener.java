/*
 * Real-name click handler for InfoActivity. It opens BindRealnamActivity when the activity's
 * userType is non-empty and otherwise shows a tip dialog.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.InfoActivity;
import cn.drarenia.buy.Fragment.BindRealnamActivity;
import cn.drarenia.buy.R;

public class InfoRealnameClickListener implements View.OnClickListener {
    public final InfoActivity activity;

    public InfoRealnameClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // userType must not be null here, or isEmpty throws.
        if (!activity.userType.isEmpty()) {
            Intent intent = new Intent(activity, BindRealnamActivity.class);
            // The activity receives "come" = "home" and the current user_type.
            intent.putExtra("come", "home");
            intent.putExtra("user_type", activity.userType);
            activity.startActivity(intent);
        } else {
            ToastUtils.showTipDialog(activity, "为保障你的账户安全，请先完成实名认证","你还未实名认证", R.drawable.yixiugai, "立即认证");
        }
    }
}
