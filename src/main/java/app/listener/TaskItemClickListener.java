/*
 * Opens MyTaskDetialActivity2 for one row of the task adapter, passing that row's ID as the
 * "taskId" extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;
import cn.drarenia.buy.Activity.TaskActivity;

public class TaskItemClickListener implements View.OnClickListener {
    public final TaskActivity.TaskAdapter listener;

    public final int position;

    public TaskItemClickListener(TaskActivity.TaskAdapter listener, int position) {
        this.listener = listener;this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity, MyTaskDetialActivity2.class);
        // position is fixed when the listener is built, so it must still index items when the
        // click happens.
        intent.putExtra("taskId", listener.items.get(position).getID());
        listener.activity.startActivity(intent);
    }
}
