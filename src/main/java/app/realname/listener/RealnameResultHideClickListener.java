/*
 * Hides the countdown text and its label on the result screen. INVISIBLE keeps their layout space,
 * so surrounding views do not shift, and any running countdown timer is left as it is.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity2;

public class RealnameResultHideClickListener implements View.OnClickListener {
    public final RealnameResultActivity2 activity;

    public RealnameResultHideClickListener(RealnameResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 隐藏倒计时文本和标签
        activity.countdownText.setVisibility(View.INVISIBLE);
        activity.countdownLabel.setVisibility(View.INVISIBLE);
    }
}
