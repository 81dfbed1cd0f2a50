/*
 * Click handler that calls finish on the SuNingBankmanageFragment it was given, whichever view it
 * is attached to.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.SuNingBankmanageFragment;

public class FinishClickListener3 implements View.OnClickListener {
    public final SuNingBankmanageFragment fragment;

    public FinishClickListener3(SuNingBankmanageFragment f_fragment) {
        this.fragment = f_fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
