/*
 * Click listener that hands its RealnameFinishActivity to ToastUtils.closePage, whichever view was
 * clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameFinishActivity;

import common.util.ToastUtils;

public class RealnameFinishClickListener3 implements View.OnClickListener {
    public final RealnameFinishActivity activity;

    public RealnameFinishClickListener3(final RealnameFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.closePage(activity);
    }
}
