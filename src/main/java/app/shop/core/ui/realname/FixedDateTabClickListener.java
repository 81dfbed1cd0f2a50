package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class FixedDateTabClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public FixedDateTabClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.longTerm = false;
        BindHuifuPersonManageActivity.updateValidity(activity, false);
    }
}
