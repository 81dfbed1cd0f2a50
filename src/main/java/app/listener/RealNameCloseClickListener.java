/*
 * Close button handler on the real-name join screen; it sets the shared AppState.isSelectingArea
 * flag and then finishes the activity, the same order PayResultCloseListener uses in reverse.
 */
package app.listener;

import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;

//region 实名注册/关闭事件监听器
public class RealNameCloseClickListener implements View.OnClickListener {
    public final RealName_JoinActivity2 activity;

    public RealNameCloseClickListener(RealName_JoinActivity2 f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        AppState.isSelectingArea = true;
        activity.finish();
    }

}
