/*
 * Click handler that cancels the fragment's loadingDialog. The field is read at click time, so it
 * must be set before any click.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

public class DismissDialogClickListener implements android.view.View.OnClickListener {
    public final ShuangqianBankmanageFragment fragment;

    public DismissDialogClickListener(ShuangqianBankmanageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        fragment.loadingDialog.cancel();
    }
}
