/*
 * Toggles the activity's agreed flag on each click, keeps the checkbox selection in step with it,
 * and shows the agreement toast whenever the flag ends up false.
 */
package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

public class AgreementToggleListener implements View.OnClickListener {
    public AgreementToggleListener(Un_RegistActivity activity) {
        this.activity = activity;
    }

    private final Un_RegistActivity activity;

    @Override
    public void onClick(View view) {
        // LogoffClickListener reads this same field, so this toggle decides whether a logoff
        // request can be sent.
        activity.agreed = !activity.agreed;
        activity.checkBox.setSelected(activity.agreed);
        if (!activity.agreed) {
            ToastUtils.showToast("请阅读并同意《示例账号注销协议》");
        }
    }
}
