/*
 * Click handler that cancels payDialog on the AdvancedPlayActivity2 it holds; payDialog must be
 * set before the first click.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayCancelListener implements View.OnClickListener{
    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayCancelListener(AdvancedPlayActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.cancel();
    }
}
