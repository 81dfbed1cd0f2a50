/*
 * Dismisses the task-detail screen's dialog by cancelling it when the attached view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

public class TaskCancelClickListener implements View.OnClickListener {
   public final MyTaskDetialActivity2 activity;

   public TaskCancelClickListener(MyTaskDetialActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.taskDialog.cancel();
   }
}
