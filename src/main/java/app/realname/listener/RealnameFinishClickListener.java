/*
 * Closes RealnameFinishActivity by calling finish on it when the view is clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameFinishActivity;

public class RealnameFinishClickListener implements View.OnClickListener{

    public final RealnameFinishActivity activity;

    public RealnameFinishClickListener(RealnameFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
