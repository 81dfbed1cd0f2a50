/*
 * Click listener that keeps no reference to its activity and does nothing when clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.TaskActivity;

public class TaskClickListener implements View.OnClickListener {

    public TaskClickListener(TaskActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
