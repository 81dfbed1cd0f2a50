/*
 * Leaves HetongResultActivity after resetting two AppState flags. When come is "wait", "succ" or
 * "passed", it opens MainTabActivity2 with id 7 and the default login role; otherwise it only
 * finishes.
 */
package app.realname.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.RealNameRegist.HetongResultActivity;
import cn.drarenia.buy.MainTabActivity2;

public class HetongResultListener implements View.OnClickListener {
    public final HetongResultActivity activity;

    public HetongResultListener(HetongResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        // The flags are reset before branching, so they change on every path, including the plain
        // finish.
        AppState.isSelectingArea = true;
        AppState.isUploading = false;
        // A null come falls through to the else branch, as does any value other than the three
        // listed.
        if (activity.come != null && activity.come.equals("wait")) {
            intent = new Intent(activity, MainTabActivity2.class);
            bundle = new Bundle();
        } else if (activity.come != null && activity.come.equals("succ")) {
            intent = new Intent(activity, MainTabActivity2.class);
            bundle = new Bundle();
        } else if (activity.come != null && activity.come.equals("passed")) {
            intent = new Intent(activity, MainTabActivity2.class);
            bundle = new Bundle();
        } else {
            activity.finish();
            return;
        }
        // id 7 goes in through a Bundle and putExtras, while login is a separate extra; both end
        // up in the same Intent's extras.
        bundle.putInt("id", 7);
        intent.putExtras(bundle);
        intent.putExtra("login", AppState.defaultUserRole);
        activity.startActivity(intent);
        activity.finish();
    }
}
