/*
 * Restarts the task list by clearing tasks, resetting pageNo to 1 and calling loadTasks. The clear
 * is needed because TaskListCallback appends to tasks.
 */
package app.listener;

import cn.drarenia.buy.Activity.TaskActivity;

public class TaskRefreshRunnable implements Runnable {
    public TaskRefreshRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    public final TaskActivity activity;

    @Override
    public void run() {
        activity.tasks.clear();
        activity.pageNo = 1;
        activity.loadTasks();
    }
}
