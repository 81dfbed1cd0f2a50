/*
 * Click handler for the shared ToastUtils dialog. It closes the dialog, then opens one of three
 * screens chosen by the button text given at construction.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.OpenAuthenticationActivity;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;
import common.util.ToastUtils;

public final class PromoterAuthClickListener implements View.OnClickListener {
    public final String buttonText;
    public final Activity activity;

    public PromoterAuthClickListener(String buttonText, Activity activity) {
        this.buttonText = buttonText;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.dialog.cancel();
        Intent activityTarget;
        // Matching is exact: "成为推广员" opens RealName_JoinActivity2, "成为高级推广员" opens
        // OpenAuthenticationActivity and "立即认证" opens RealnameChooseActivity. Any other text only
        // closes the dialog.
        if (buttonText.equals("成为推广员")) {
            activityTarget = new Intent(activity, RealName_JoinActivity2.class);
        } else if (buttonText.equals("成为高级推广员")) {
            activityTarget = new Intent(activity, OpenAuthenticationActivity.class);
        } else if (buttonText.equals("立即认证")) {
            activityTarget = new Intent(activity, RealnameChooseActivity.class);
        } else {
            return;
        }
        activity.startActivity(activityTarget);
    }
}
