package app.activity.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.drarenia.buy.BaseActivity2;

/**
 * Button in the reward cancel dialog. It opens the dialer when the permission is held and
 * otherwise shows the permission rationale.
 */
public class CallPhoneListener
        implements View.OnClickListener {
    public final MessageRewardAdapter owner;
    public final AlertDialog dialog;

    public CallPhoneListener(MessageRewardAdapter paramMessageRewardAdapter, AlertDialog paramAlertDialog) {
        owner = paramMessageRewardAdapter;
        dialog = paramAlertDialog;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent;
        if (this.owner.activity.hasPermissions("android.permission.CALL_PHONE")) {
            localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-000-0000"));
            // setFlags replaces any flags on the intent.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.activity.startActivity(localIntent);
        } else {
            BaseActivity2 localActivity = this.owner.activity;
            localActivity.showPermissionRationale(localActivity, "CALL");
        }
        // The dialog closes on both paths.
        this.dialog.cancel();
    }
}
