/*
 * Click handler that closes ChangePwd_chooseFragment and then hides the soft keyboard.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChangePwd_chooseFragment;

import common.util.ToastUtils;

/**
 * Click handler in ChangePwd_chooseFragment: finishes the screen and hides the keyboard.
 */
public class FragmentCloseListener implements View.OnClickListener {

    public final ChangePwd_chooseFragment fragment;

    public FragmentCloseListener(ChangePwd_chooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
        // titleView only serves as the view handed to hideKeyboard, and this call runs after
        // finish().
        ToastUtils.hideKeyboard(fragment.titleView);
    }
}
