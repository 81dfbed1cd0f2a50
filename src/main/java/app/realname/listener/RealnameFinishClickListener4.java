/*
 * Hands the RealnameFinishActivity to ToastUtils.handleFinish when the bound view is clicked; the
 * listener does nothing else.
 */
package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameFinishActivity;

public class RealnameFinishClickListener4 implements View.OnClickListener {
    public RealnameFinishClickListener4(RealnameFinishActivity activity) {
        this.activity = activity;
    }

    private final RealnameFinishActivity activity;

    @Override
    public void onClick(View view) {
        ToastUtils.handleFinish(activity);
    }
}
