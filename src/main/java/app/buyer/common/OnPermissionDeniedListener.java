package app.buyer.common;

import android.app.Activity;
import android.view.View;

/** "拒绝并退出" in the first-launch agreement dialog: nothing is stored and the app closes. */
public class OnPermissionDeniedListener implements View.OnClickListener {
    public final Activity activity;

    public OnPermissionDeniedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
