/*
 * Back button handler that finishes ChangebankcardFragment and then hides the soft keyboard, using
 * the fragment's titleBar view for that call.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.ChangebankcardFragment;

public class ChangeBankCardCloseListener implements View.OnClickListener {
    public final ChangebankcardFragment fragment;

    public ChangeBankCardCloseListener(ChangebankcardFragment f_fragment) {
        this.fragment = f_fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();    //返回按钮
        ToastUtils.hideKeyboard(this.fragment.titleBar);
    }
}
