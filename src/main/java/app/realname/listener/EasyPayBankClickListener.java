/*
 * Opens one of two screens on click, chosen by whether the activity's bank name is empty. Only the
 * bank-management path passes extras: a source marker and the account name.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;
import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

public class EasyPayBankClickListener implements View.OnClickListener {
    public final EasyPay_ZijinDateActivity activity;

    public EasyPayBankClickListener(EasyPay_ZijinDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches assign intent before it is started. bankName must not be null, because its
        // length is read directly.
        Intent intent;
        // A non-empty bank name opens bank management with from "suning" and the account name. An
        // empty one opens card binding.
        if (activity.bankName.length() > 0) {
            intent = new Intent(activity, ShuangqianBankmanageFragment.class);
            intent.putExtra("from", "suning");
            intent.putExtra("name", activity.accountName);
        } else {
            intent = new Intent(activity, HuifuBindBankFragment.class);
        }
        activity.startActivity(intent);
    }
}
