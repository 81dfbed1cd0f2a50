/*
 * Closes the info-change screen by finishing its activity when the attached view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.InfoChangActivity;

public class InfoChangeCloseListener implements View.OnClickListener {
   public final InfoChangActivity activity;

   public InfoChangeCloseListener(InfoChangActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
