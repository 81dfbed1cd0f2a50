package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** BindHuifuPersonManageActivity - 清除长期有效标志并刷新有效期显示 */
public class ResetBindFlagListener implements View.OnClickListener {
    private final BindHuifuPersonManageActivity activity;

    public ResetBindFlagListener(BindHuifuPersonManageActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // The flag is cleared first, so updateValidity sees it false along with the false
        // argument.
        activity.longTerm = false;
        BindHuifuPersonManageActivity.updateValidity(activity, false);
    }
}
