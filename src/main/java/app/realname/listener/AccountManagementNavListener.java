/*
 * Click handler owned by a RealnameSuccessActivity that starts AccoutManagementActivity2 on top of
 * that activity whenever the bound view is tapped.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameSuccessActivity;

public class AccountManagementNavListener implements View.OnClickListener {
    public final RealnameSuccessActivity activity;

    public AccountManagementNavListener(RealnameSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AccoutManagementActivity2.class);
        // The launch carries a "page" extra whose value is a single space.
        intent.putExtra("page", " ");
        this.activity.startActivity(intent);
    }
}
