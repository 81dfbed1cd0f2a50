/*
 * Click handler for a PaiduiActivity that opens the exit dialog only when the activity's type is
 * "20214"; other types ignore the click.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.PaiduiActivity;

public class ActionClickListener implements View.OnClickListener {
    public final PaiduiActivity activity;
    public ActionClickListener(PaiduiActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        if (activity.type != null && activity.type.equals("20214")) {
            activity.showExitDialog();
            return;
        }
    }
}
