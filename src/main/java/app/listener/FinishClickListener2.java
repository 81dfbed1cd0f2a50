package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;

public class FinishClickListener2 implements View.OnClickListener {
    public final ChangeYSTPhoneFragment fragment;

    public FinishClickListener2(ChangeYSTPhoneFragment changeYSTPhoneFragment) {
        this.fragment = changeYSTPhoneFragment;
    }

    @Override
    public void onClick(View view) {
        // finish() runs first; confirmButton is then passed to hideKeyboard, so the fragment's
        // views are still used after finishing.
        this.fragment.finish();
        ToastUtils.hideKeyboard(this.fragment.confirmButton);
    }
}
