/*
 * Click handler that closes the held BindHuifuIndividualManageActivity by calling its finish()
 * method; it keeps no other state.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

public class IndividualManageFinishListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public IndividualManageFinishListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
