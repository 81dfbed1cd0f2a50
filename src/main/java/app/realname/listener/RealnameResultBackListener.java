package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity;

/**
 * On click, passes the result activity to ToastUtils.closePage; nothing else happens.
 */
public class RealnameResultBackListener implements View.OnClickListener {
    public final RealnameResultActivity activity;

    public RealnameResultBackListener(RealnameResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        common.util.ToastUtils.closePage(activity);
    }
}
