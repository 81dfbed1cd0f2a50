/*
 * Click listener that closes RealTimePlayActivity by calling finish on it.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

public class FinishClickListener implements View.OnClickListener {
    public final RealTimePlayActivity activity;

    public FinishClickListener(RealTimePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
