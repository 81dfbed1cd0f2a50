/*
 * On click, sets AppState.isSelectingArea to true and then finishes RealnameResultActivity.
 */
package app.realname.listener;

import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity;

public class ResultFinishClickListener implements View.OnClickListener {
    public ResultFinishClickListener(RealnameResultActivity activity) {
        this.activity = activity;
    }

    private final RealnameResultActivity activity;

    @Override
    public void onClick(View view) {
        // The flag is static on AppState, so it outlives this activity and stays visible after the
        // activity finishes.
        AppState.isSelectingArea = true;
        activity.finish();
    }
}
