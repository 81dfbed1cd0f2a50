package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class GatewayPayClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public GatewayPayClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payType = "gateway_pay";
        activity.quickPayButton.setSelected(false);
        activity.gatewayPayButton.setSelected(true);
        activity.agreementLayout.setVisibility(View.GONE);
    }
}
