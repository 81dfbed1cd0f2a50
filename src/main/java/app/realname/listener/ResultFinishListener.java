/*
 * Finishes HetongResultActivity after setting AppState.isSelectingArea. When the page's come value
 * is "wait", it first starts MainTabActivity2 with an "id" of 7 and a "login" extra taken from
 * AppState.defaultUserRole.
 */
package app.realname.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.HetongResultActivity;
import cn.drarenia.buy.MainTabActivity2;

import app.util.AppState;

/** 结果页 HetongResultActivity - 完成监听 */
public class ResultFinishListener implements View.OnClickListener {
    private final HetongResultActivity activity;

    public ResultFinishListener(HetongResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AppState.isSelectingArea = true;
        if (AppState.isSigned) {}
        String source = activity.come;
        // A null or any other source value skips the navigation and only finishes the page.
        if (source != null && source.equals("wait")) {
            Intent it = new Intent(activity, MainTabActivity2.class);
            Bundle b = new Bundle();
            b.putInt("id", 7);
            it.putExtras(b);
            it.putExtra("login", AppState.defaultUserRole);
            activity.startActivity(it);
        }
        activity.finish();
    }
}
