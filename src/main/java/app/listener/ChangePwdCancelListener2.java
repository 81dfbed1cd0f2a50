/*
 * Cancels the static ChangePwdFragment.loadingDialog on each click; the fragment given to the
 * constructor is not stored or used.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment;

public class ChangePwdCancelListener2 implements View.OnClickListener {

    public ChangePwdCancelListener2(ChangePwdFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        ChangePwdFragment.loadingDialog.cancel();
    }
}
