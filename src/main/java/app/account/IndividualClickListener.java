/*
 * Opens IndividualActivity from the real-name screen, passing comepage "upgrade_com_wait" as an
 * extra. The real-name activity is not finished, so it stays on the back stack.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.drarenia.buy.Fragment.BindRealnamActivity;

public class IndividualClickListener implements View.OnClickListener {
    public final BindRealnamActivity activity;

    public IndividualClickListener(BindRealnamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, IndividualActivity.class);
        intent.putExtra("comepage", "upgrade_com_wait");
        activity.startActivity(intent);
    }
}
