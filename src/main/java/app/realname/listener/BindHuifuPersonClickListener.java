package app.realname.listener;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class BindHuifuPersonClickListener extends ColorClickSpan {
    public final BindHuifuPersonManageActivity activity9;

    /**
     * activity9 is the screen whose submitBind runs on click. activity goes only to the
     * ColorClickSpan constructor.
     */
    public BindHuifuPersonClickListener(BindHuifuPersonManageActivity activity9, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.activity9 = activity9;
    }

    @Override
    public void onClick(View view) {
        BindHuifuPersonManageActivity.showDialog(activity9);
    }
}
