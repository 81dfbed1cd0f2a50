/*
 * Closes the report-add screen by finishing its activity when the attached view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ReportManager_AddActivity2;

public class ReportAddCloseListener implements View.OnClickListener {
   public final ReportManager_AddActivity2 activity;

   public ReportAddCloseListener(ReportManager_AddActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
