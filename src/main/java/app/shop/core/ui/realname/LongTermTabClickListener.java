package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class LongTermTabClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public LongTermTabClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.longTerm = true;
        BindHuifuPersonManageActivity.updateValidity(activity, true);
    }
}
