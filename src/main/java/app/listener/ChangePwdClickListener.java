/*
 * Click handler that closes the change password screen and then hides the soft keyboard, passing
 * the submit button to the keyboard helper as its reference view.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.ChangePwdFragment;

public class ChangePwdClickListener implements View.OnClickListener{
    public final ChangePwdFragment fragment;
    public ChangePwdClickListener(ChangePwdFragment f){
        fragment = f;
    }
    @Override
    public void onClick(View v) {
        fragment.finish();
        ToastUtils.hideKeyboard(fragment.submitButton);
    }
}
