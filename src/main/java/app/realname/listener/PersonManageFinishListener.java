/*
 * Click handler that closes the held BindHuifuPersonManageActivity by calling finish(); it reads
 * and changes nothing else.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class PersonManageFinishListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public PersonManageFinishListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
