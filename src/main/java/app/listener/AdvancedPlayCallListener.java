/*
 * Dial button in the advanced play screen's secondary dialog: with CALL_PHONE granted it opens the
 * dialer prefilled with a fixed number, otherwise it asks the activity to explain the permission;
 * either way the dialog is then cancelled.
 */
package app.listener;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;

// 电话拨打监听器
public class AdvancedPlayCallListener implements View.OnClickListener {
    private final AdvancedPlayActivity3 activity;

    public AdvancedPlayCallListener(AdvancedPlayActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasPermissions(Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.showPermissionRationale(activity, "CALL");
        }
        activity.secondaryDialog.cancel();
    }
}
