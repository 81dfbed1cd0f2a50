package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity2;

/** 实名认证结果页 RealnameResultActivity2 - 关闭监听 */
public class ResultCloseListener implements View.OnClickListener {
    private final RealnameResultActivity2 activity;

    public ResultCloseListener(RealnameResultActivity2 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The countdown may be null. Its timer is cancelled before closePage runs with the
        // activity.
        if (activity.skipCountdown != null) activity.skipCountdown.cancelTimer();
        ToastUtils.closePage(activity);
    }
}
