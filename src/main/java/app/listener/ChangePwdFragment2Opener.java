/*
 * Click handler that starts ChangePwdFragment2. The held ChangePwd_chooseFragment is both the
 * Intent's context and the object that starts the new screen, so the choose screen stays
 * underneath.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment2;
import cn.drarenia.buy.Activity.ChangePwd_chooseFragment;

public class ChangePwdFragment2Opener implements View.OnClickListener {
    public final ChangePwd_chooseFragment fragment;

    public ChangePwdFragment2Opener(ChangePwd_chooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.startActivity(new Intent(fragment, ChangePwdFragment2.class));
    }
}
