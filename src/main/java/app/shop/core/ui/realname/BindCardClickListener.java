package app.shop.core.ui.realname;

import android.view.View;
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
        activity.bindApply(activity.accountType, activity.bankName, bankNo, activity.phoneInput.getText().toString(),
                activity.province, activity.city, null, activity, activity.bindCardButton,
                activity.payType.equals("quick_pay") ? "1" : "0");
    }
}
