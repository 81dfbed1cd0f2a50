/*
 * Hides ChooseBank's backLayout first and then finishes that activity.
 */
package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RealNameRegist.ChooseBank;

public class ChooseBankCancelListener implements View.OnClickListener {
    public final ChooseBank bank;

    public ChooseBankCancelListener(ChooseBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.hideView(bank.backLayout);
        bank.finish();
    }
}
