/*
 * Handles the contact button of the reward dialog. If the owning adapter's activity reports the
 * CALL_PHONE permission, it opens the dialer with a fixed number; otherwise it asks the activity
 * to show its "CALL" rationale.
 */
package app.activity.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.drarenia.buy.BaseActivity2;

public class CallPhoneListener
        implements View.OnClickListener {
    public final MessageRewardAdapter owner;
    public final AlertDialog dialog;

    public CallPhoneListener(MessageRewardAdapter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (this.owner.activity.hasPermissions("android.permission.CALL_PHONE")) {
            intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-000-0000"));
            // setFlags replaces any flags on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.activity.startActivity(intent);
        } else {
            BaseActivity2 activity = this.owner.activity;
            activity.showPermissionRationale(activity, "CALL");
        }
        // The dialog is cancelled on both paths.
        this.dialog.cancel();
    }
}
