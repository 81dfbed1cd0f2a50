package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

public class SuningzijingCloseListener implements View.OnClickListener {
    public final SuningzijingFragment fragment;

    public SuningzijingCloseListener(SuningzijingFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // finish() is called first, then the verify button is passed to ToastUtils.hideKeyboard.
        fragment.finish();
        common.util.ToastUtils.hideKeyboard(fragment.verifyButton);
    }
}
