/*
 * Click listener that closes its OpensuningFinishActivity by calling finish, regardless of which
 * view was clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;

public class OpensuningFinishClickListener implements View.OnClickListener {
    public final OpensuningFinishActivity activity;

    public OpensuningFinishClickListener(final OpensuningFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
