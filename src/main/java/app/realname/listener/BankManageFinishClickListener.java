package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

/** The back arrow of the bank card screen closes it. */
public class BankManageFinishClickListener implements View.OnClickListener {
    public final ShuangqianBankmanageFragment fragment;

    public BankManageFinishClickListener(ShuangqianBankmanageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
