/*
 * Starts MycapitalNowActivity from TaskActivity when clicked, with no extras, so the capital
 * screen opens on top of the task screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.MycapitalNowActivity;
import cn.drarenia.buy.Activity.TaskActivity;

public class TaskCapitalClickListener implements View.OnClickListener {
    public final TaskActivity activity;

    public TaskCapitalClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MycapitalNowActivity.class);
        activity.startActivity(intent);
    }
}
