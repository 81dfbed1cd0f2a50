/*
 * On click, shows a prompt dialog chosen by the activity's lastUserRole. "isPromoteor" gets the
 * upgrade prompt, "SeniorPromotor" gets no dialog, and every other value gets the prompt inviting
 * the user to become a promoter.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.InfoActivity;

public class PromoterClickListener implements View.OnClickListener {
    public final InfoActivity activity;

    public PromoterClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // default is written first, but Java still checks every case label before falling to it.
        switch (activity.lastUserRole) {
            default:
                common.util.ToastUtils.showPromptDialog(activity, "为保障你的推广权益，请先成为推广员", "", 2131232089, "成为推广员");
                break;
            case "isPromoteor":
                common.util.ToastUtils.showPromptDialog(activity, "升级成为高级推广员，享更多权益", "", 2131231435, "成为高级推广员");
                break;
            case "SeniorPromotor":

                break;
        }
    }
}
