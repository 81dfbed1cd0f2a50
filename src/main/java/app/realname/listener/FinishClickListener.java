/*
 * Click handler that closes SuningSetpsdFragment2 through its finish() method and hides the soft
 * keyboard, with submitButton as the view passed to ToastUtils.hideKeyboard.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

public class FinishClickListener implements View.OnClickListener {

    public final SuningSetpsdFragment2 fragment;

    public FinishClickListener(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's finish() runs first, then submitButton is passed to ToastUtils.hideKeyboard.
        this.fragment.finish();
        common.util.ToastUtils.hideKeyboard(this.fragment.submitButton);
    }
}
