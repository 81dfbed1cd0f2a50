/*
 * Closes the activity it was built with when its view is clicked, returning the user to the
 * previous screen on the back stack.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistResultActivity;

public class UnRegistResultFinishClickListener implements View.OnClickListener {
    public final Un_RegistResultActivity activity;

    public UnRegistResultFinishClickListener(Un_RegistResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
