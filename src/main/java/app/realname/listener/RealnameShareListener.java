/*
 * Hands RealnameSuccessActivity to ToastUtils.share on click; the activity stays open, and the
 * share itself is handled inside that helper.
 */
package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameSuccessActivity;

public class RealnameShareListener implements View.OnClickListener {
    public final RealnameSuccessActivity activity;

    public RealnameShareListener(RealnameSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.share(activity);
    }
}
