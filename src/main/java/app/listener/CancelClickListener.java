/*
 * Click handler that cancels the bottom sheet dialog held in the activity's sheetDialogOld field,
 * which must already exist when a click arrives.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class CancelClickListener implements View.OnClickListener{
    public final AdvancedPlayActivity2 activity;
    public CancelClickListener(AdvancedPlayActivity2 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.sheetDialogOld.cancel();
    }
}
