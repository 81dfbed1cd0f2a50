/*
 * Click handler for a contact dialog on RealName_JoinActivity2. If the activity reports the
 * CALL_PHONE permission, it opens the dialer with the fixed service number. If not, it asks the
 * activity to show its "CALL" permission rationale. dialog11 is cancelled on both paths.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;
import cn.drarenia.buy.BaseActivity2;

public class CallServiceClickListener implements View.OnClickListener {
    public final RealName_JoinActivity2 activity;

    public CallServiceClickListener(RealName_JoinActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.hasPermissions("android.permission.CALL_PHONE")) {
            // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
            // NEW_TASK starts the dialer in its own task.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-000-0000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            this.activity.dialog11.cancel();
            return;
        }
        BaseActivity2 baseActivity = this.activity;
        baseActivity.showPermissionRationale(baseActivity, "CALL");
        this.activity.dialog11.cancel();
    }
}
