package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

/**
 * Click handler that finishes the fragment first, then passes its submit button to ToastUtils.hideKeyboard.
 */
public class ChangePwdFinishListener implements View.OnClickListener {
    public final ChangePwdFragment2 fragment;

    public ChangePwdFinishListener(ChangePwdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
        common.util.ToastUtils.hideKeyboard(fragment.submitButton);
    }
}
