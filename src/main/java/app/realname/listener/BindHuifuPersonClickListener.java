package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class BindHuifuPersonClickListener extends ColorClickSpan {
    public final BindHuifuPersonManageActivity manageActivity;

    /**
     * manageActivity is the screen handed to showDialog on click. activity goes only to the
     * ColorClickSpan constructor.
     */
    public BindHuifuPersonClickListener(BindHuifuPersonManageActivity manageActivity, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.manageActivity = manageActivity;
    }

    @Override
    public void onClick(View view) {
        BindHuifuPersonManageActivity.showDialog(manageActivity);
    }
}
