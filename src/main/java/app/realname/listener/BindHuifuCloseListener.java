/*
 * Closes the individual-management activity when the attached view is clicked, by calling finish()
 * on it.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

public class BindHuifuCloseListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public BindHuifuCloseListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
