package app.buyer.common;

import android.view.View;

import cn.drarenia.buy.MainActivity;

/** "同意并继续" in the first-launch agreement dialog: closes it, then the launch goes on as on any later start. */
public class AgreeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AgreeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.privacyDialog.dismiss();
        // No longer a first launch: the check stores the version and routes the user.
        activity.savedVersion = 0;
        activity.checkVersionAndPrivacy();
    }
}
