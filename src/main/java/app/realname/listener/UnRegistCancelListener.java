/*
 * Click handler that cancels Un_RegistActivity's unregistDialog and takes no other action.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

public class UnRegistCancelListener implements View.OnClickListener {
    public final Un_RegistActivity activity;

    public UnRegistCancelListener(Un_RegistActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.unregistDialog.cancel();
    }
}
