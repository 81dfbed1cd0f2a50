package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class PersonManageStartListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public PersonManageStartListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // longTerm is set before the date display refreshes. This listener never clears it.
        this.activity.longTerm = true;
        BindHuifuPersonManageActivity.updateValidity(this.activity, true);
    }
}
