package app.shop.core.ui.realname;

import android.view.View;

import java.util.HashMap;

import app.realname.listener.BindBankCallback;
import app.realname.listener.BindHuifuPersonCallback2;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class BindCardClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public BindCardClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String bankNo = activity.bankNoInput.getText().toString().replaceAll(" ", "");
        if (bankNo.isEmpty()) {
            ToastUtils.showToast("请输入银行卡号");
            return;
        }
        if (activity.province == null || activity.city == null) {
            ToastUtils.showToast("请选择开户地区");
            return;
        }
        // The card's bank is looked up first; its callback applies the binding, quick pay with the
        // reserved phone and the SMS code, gateway pay without them.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankNo", bankNo);
        HttpHelper.postJsonRequest(params, activity, "https://wallet-api.shop.example/api/v1/bank/info", "bank/info",
                activity.payType.equals("quick_pay") ? new BindBankCallback(activity, bankNo, activity.bindCardButton)
                        : new BindHuifuPersonCallback2(activity, bankNo));
    }
}
