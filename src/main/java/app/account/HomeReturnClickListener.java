/*
 * Back handler for the real-name screen. It first opens MainTabActivity2 with extra id 3 unless
 * activity.come equals "home", and then finishes the screen.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Fragment.BindRealnamActivity;
import cn.drarenia.buy.MainTabActivity2;

public class HomeReturnClickListener implements View.OnClickListener {
    public final BindRealnamActivity activity;

    public HomeReturnClickListener(BindRealnamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null come also opens the main tab screen; only "home" skips it.
        if (activity.come == null || !activity.come.equals("home")) {
            Intent intent = new Intent(activity, MainTabActivity2.class);
            intent.putExtra("id", 3);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
