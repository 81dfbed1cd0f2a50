/*
 * Click listener that cancels the payDialog held by the given AdvancedPlayActivity2 each time the
 * view it is attached to is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class CancelClickListener3 implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;
    public CancelClickListener3(AdvancedPlayActivity2 activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.payDialog.cancel();
    }
}
