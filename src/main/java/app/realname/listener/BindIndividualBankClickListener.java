package app.realname.listener;

import android.view.View;

import java.util.HashMap;

import app.util.HttpHelper;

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
        // The card's bank is looked up first; its callback applies the binding.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankNo", bankNo);
        HttpHelper.postJsonRequest(params, activity, "https://wallet-api.service.example/api/v1/bank/info", "bank/info",
                activity.bindType.equals("quick_pay") ? new BindHuifuCallback(activity, bankNo, activity.submitButton)
                        : new BindHuifuPersonCallback(activity, bankNo));
    }
}
