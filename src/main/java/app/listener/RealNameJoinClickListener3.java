/*
 * Handles clicks for RealName_JoinActivity2 by hiding the soft keyboard through ToastUtils, so a
 * tap dismisses the keyboard and does nothing else.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;

public class RealNameJoinClickListener3 implements View.OnClickListener {

    public final RealName_JoinActivity2 activity;

    public RealNameJoinClickListener3(RealName_JoinActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.hideSoftInput(activity);
    }
}
