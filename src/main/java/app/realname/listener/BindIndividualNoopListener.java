package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

/** The licence photo is taken over from the verification and can't be changed here: taps do nothing. */
public class BindIndividualNoopListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public BindIndividualNoopListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
