/*
 * On click, starts CustomerServiceActivity from the HetongResultActivity that owns this listener.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CustomerServiceActivity;
import cn.drarenia.buy.Activity.RealNameRegist.HetongResultActivity;

public class ContactServiceListener implements View.OnClickListener {
    public final HetongResultActivity activity;

    public ContactServiceListener(HetongResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CustomerServiceActivity.class);
        // Sends the same single-space "page" extra that the account-management navigation sends.
        intent.putExtra("page", " ");
        this.activity.startActivity(intent);
    }
}
