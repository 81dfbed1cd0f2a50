/*
 * On click, opens the phone dialer with a fixed number if the activity reports it holds
 * CALL_PHONE. Otherwise it asks the activity to show its permission rationale for the "CALL" case.
 */
package app.listener;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.drarenia.buy.Activity.CustomerServiceActivity;

public class CallPhoneClickListener implements View.OnClickListener {
    public final CustomerServiceActivity activity;

    public CallPhoneClickListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasPermissions(Manifest.permission.CALL_PHONE)) {
            // ACTION_DIAL only fills the number into the dialer; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.showPermissionRationale(activity, "CALL");
        }
    }
}
