/*
 * Click listener that closes the RealTimePlayActivity2 it was created with by calling that
 * activity's finish() on every click.
 */
package app.account;

import android.view.View;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

public class FinishClickListener2 implements View.OnClickListener {
    public final RealTimePlayActivity2 activity;

    public FinishClickListener2(RealTimePlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
