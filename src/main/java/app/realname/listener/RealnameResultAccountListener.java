/*
 * Opens AccoutManagementActivity2 from the real-name result screen and passes the extra "page" set
 * to a single space.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity;

public class RealnameResultAccountListener implements View.OnClickListener {
    public final RealnameResultActivity activity;

    public RealnameResultAccountListener(RealnameResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The result activity is not finished, so it stays on the back stack under the new screen.
        activity.startActivity(
            new Intent(activity, AccoutManagementActivity2.class).putExtra("page", " ")
        );
    }
}
