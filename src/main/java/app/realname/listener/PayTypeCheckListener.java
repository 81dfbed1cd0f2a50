/*
 * Click handler that keeps the fragment's payType in step with the checkbox. Checked gives
 * "quick_pay" with cityLayout shown; unchecked gives "normal_pay" with it hidden.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;

public class PayTypeCheckListener implements android.view.View.OnClickListener {
    public final HuifuBindBankFragment fragment;
    public final android.widget.CheckBox checkBox;

    public PayTypeCheckListener(HuifuBindBankFragment fragment, android.widget.CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(android.view.View v) {
        if (checkBox.isChecked()) {
            fragment.payType = "quick_pay";
            fragment.cityLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.payType = "normal_pay";
            fragment.cityLayout.setVisibility(View.GONE);
        }
        // The static refresh runs after payType is set, so it sees the new value.
        HuifuBindBankFragment.refreshPayType(fragment);
    }
}
