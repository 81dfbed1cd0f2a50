/*
 * Closes the advanced-play screen's payment dialog by cancelling it when the attached view is
 * clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayCancelListener2 implements View.OnClickListener {
   public final AdvancedPlayActivity2 activity;

   public AdvancedPlayCancelListener2(AdvancedPlayActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.payDialog.cancel();
   }
}
