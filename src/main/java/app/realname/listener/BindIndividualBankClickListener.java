package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

/** Binds the bank card of the business account; the reply leads on to opening the account. */
public class BindIndividualBankClickListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public BindIndividualBankClickListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String bankNo = activity.bankNoEdit.getText().toString().replaceAll(" ", "");
        if (bankNo.isEmpty()) {
            ToastUtils.showToast("请输入银行卡号");
            return;
        }
        if (activity.province == null || activity.city == null) {
            ToastUtils.showToast("请选择开户地区");
            return;
        }
        activity.applyBindBank("1", activity.bankName, bankNo, activity.reservedPhoneEdit.getText().toString(),
                activity.province, activity.city, activity.district, activity,
                activity.bindType.equals("quick_pay") ? "1" : "0");
    }
}
