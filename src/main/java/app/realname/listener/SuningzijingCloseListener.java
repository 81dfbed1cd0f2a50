package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

public class SuningzijingCloseListener implements View.OnClickListener {
    public final SuningzijingFragment fragment;

    public SuningzijingCloseListener(SuningzijingFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // finish() is called first, then the verify button is passed to c.u.r.b.
        fragment.finish();
        c.u.r.b(fragment.verifyButton);
    }
}
