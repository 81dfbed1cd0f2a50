/*
 * Cancel button handler that dismisses the activity's task dialog, leaving the detail screen
 * itself open.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

public class MyTaskCancelListener implements View.OnClickListener {
    private final MyTaskDetialActivity2 activity;

    public MyTaskCancelListener(MyTaskDetialActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskDialog.cancel();
    }
}
