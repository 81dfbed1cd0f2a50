/*
 * A colored clickable text span for the advanced-play screen. When tapped, it opens a preview of
 * the contract titled "专属推广合同" (exclusive promotion contract) with type "3".
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import app.ui.misc.ColorClickSpan;

public class ContractOpenClickListener extends ColorClickSpan {
   public final AdvancedPlayActivity2 activity;

   public ContractOpenClickListener(AdvancedPlayActivity2 activity, Activity host, int color) {
      super(host, color);
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      AdvancedPlayActivity2.previewContract(this.activity, "专属推广合同", "3");
   }
}
