package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class PhotoTipClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public PhotoTipClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BindHuifuPersonManageActivity.showDialog(activity);
    }
}
