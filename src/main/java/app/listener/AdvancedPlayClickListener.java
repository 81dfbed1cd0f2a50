/*
 * Click listener that only clears focus from the activity's amountInput field; the clicked view is
 * not used.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayClickListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.amountInput.clearFocus();
    }
}
