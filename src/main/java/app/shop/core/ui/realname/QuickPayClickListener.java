package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class QuickPayClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public QuickPayClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payType = "quick_pay";
        activity.quickPayButton.setSelected(true);
        activity.gatewayPayButton.setSelected(false);
        // Quick pay binds the card with the phone and an SMS code.
        activity.agreementLayout.setVisibility(View.VISIBLE);
    }
}
