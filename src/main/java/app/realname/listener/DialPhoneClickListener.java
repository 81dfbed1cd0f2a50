/*
 * Click handler that opens the phone dialer with a fixed number when CALL_PHONE is granted.
 * Otherwise it asks the activity to show its "CALL" permission rationale. In both cases the
 * activity's dialog is cancelled afterwards.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.RB_ZijinChooseActivity;

public class DialPhoneClickListener implements android.view.View.OnClickListener {
    public final RB_ZijinChooseActivity activity;

    public DialPhoneClickListener(RB_ZijinChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        if (activity.hasPermissions(android.Manifest.permission.CALL_PHONE)) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:400-000-0000"));
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.dialog.cancel();
        } else {
            activity.showPermissionRationale(activity, "CALL");
            activity.dialog.cancel();
        }
    }
}
