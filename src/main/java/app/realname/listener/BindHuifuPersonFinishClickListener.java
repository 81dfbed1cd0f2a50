/*
 * Closes the management activity it was created with when its view is clicked; it keeps that
 * activity in a final field and does nothing else.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class BindHuifuPersonFinishClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public BindHuifuPersonFinishClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
