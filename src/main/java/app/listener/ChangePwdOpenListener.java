/*
 * Click handler that starts ChangePwdFragment. The held ChangePwd_chooseFragment is both the
 * Intent's context and the starter, so the choose screen stays underneath.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment;
import cn.drarenia.buy.Activity.ChangePwd_chooseFragment;

public class ChangePwdOpenListener implements View.OnClickListener {
    public final ChangePwd_chooseFragment fragment;

    public ChangePwdOpenListener(ChangePwd_chooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment, ChangePwdFragment.class));
    }
}
