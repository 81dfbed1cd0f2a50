/*
 * Cancel handler for ChangePwdFragment that cancels the loading dialog, hides the soft keyboard
 * and finishes the screen, in that order.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.ChangePwdFragment;

public class ChangePwdCancelListener implements View.OnClickListener {
    public final ChangePwdFragment fragment;

    public ChangePwdCancelListener(ChangePwdFragment f_fragment) {
        this.fragment = f_fragment;
    }

    @Override
    public void onClick(View v) {
        // loadingDialog is read through the class, so it is static and shared by every
        // ChangePwdFragment instance.
        ChangePwdFragment.loadingDialog.cancel();
        ToastUtils.hideSoftInput(this.fragment);
        fragment.finish();    //返回按钮
    }
}
