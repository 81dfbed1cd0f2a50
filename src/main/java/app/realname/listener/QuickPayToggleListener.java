package app.realname.listener;

import android.view.View;
import android.widget.CheckBox;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * Keeps payType and agreementLayout in step with checkBox. Checked gives "quick_pay" with the
 * agreement shown; unchecked gives "normal_pay" with it hidden.
 */
public class QuickPayToggleListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;
    public final CheckBox checkBox;

    public QuickPayToggleListener(BindHuifuPersonManageActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            activity.payType = "quick_pay";
            activity.agreementLayout.setVisibility(View.VISIBLE);
        } else {
            activity.payType = "normal_pay";
            activity.agreementLayout.setVisibility(View.GONE);
        }
    }
}
