/*
 * Back-button handler for PaiduiActivity that closes the screen. When type is "3" it first
 * finishes the shared AdvancedPlayActivity2 instance if it is still alive, then releases the
 * activity's message handler.
 */
package app.account;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Fragment.PaiduiActivity;

public class BackClickListener implements View.OnClickListener {
    public final PaiduiActivity activity;
    public BackClickListener(PaiduiActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        try {
            if (activity.type != null && activity.type.equals("3")) {
                Activity playActivity = AdvancedPlayActivity2.instance;
                if (playActivity != null && !playActivity.isFinishing()) {
                    AdvancedPlayActivity2.instance.finish();
                }
            }
            activity.releaseMessageHandler();
        } catch (Exception unused) {
        }
        // Any exception in the steps above is swallowed, so the activity is still finished.
        activity.finish();
    }
}
