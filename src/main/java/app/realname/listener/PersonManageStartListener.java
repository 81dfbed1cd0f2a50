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
        // manageStarted is set before the date display refreshes. This listener never clears it.
        this.activity.manageStarted = true;
        BindHuifuPersonManageActivity.refreshDateDisplay(this.activity, true);
    }
}
