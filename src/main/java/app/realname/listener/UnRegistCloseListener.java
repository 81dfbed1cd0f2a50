/*
 * Closes the registration activity it was built with by calling finish() on each click.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

public class UnRegistCloseListener implements View.OnClickListener {
    public final Un_RegistActivity activity;

    public UnRegistCloseListener(Un_RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
