/*
 * Cancels the activity's dialog11 on click. The dialog is looked up at click time, so it has to
 * exist before then.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;

public class RealNameCancelListener implements View.OnClickListener {
    public final RealName_JoinActivity2 activity;

    public RealNameCancelListener(RealName_JoinActivity2 realName_JoinActivity2) {
        this.activity = realName_JoinActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog11.cancel();
    }
}
