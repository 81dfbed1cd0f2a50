/*
 * Click handler for the next step in RealName_JoinActivity: it checks two conditions and, only if
 * both pass, opens ZijinChoose_OpenActivity with the current authType.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;
import cn.drarenia.buy.Activity.RealName_JoinActivity;

import common.util.ToastUtils;
import app.util.AppState;

/**
 * Click handler in RealName_JoinActivity: launches ZijinChoose_OpenActivity once authentication is done.
 */
public class RealNameNextClickListener implements View.OnClickListener {

    public final RealName_JoinActivity activity;

    public RealNameNextClickListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the exact button label "已完成" counts as finished; any other text shows a prompt and
        // stops.
        if (!activity.authButton.getText().toString().equals("已完成")) {
            ToastUtils.showToast("请先完成实名认证");
            return;
        }
        // COMPANY is refused with a message; any other authType is passed on as the "authType"
        // extra.
        if (AppState.authType.equals("COMPANY")) {
            ToastUtils.showToast("暂不支持企业开户，敬请期待");
            return;
        }
        Intent intent = new Intent(activity, ZijinChoose_OpenActivity.class);
        intent.putExtra("authType", AppState.authType);
        activity.startActivity(intent);
    }
}
