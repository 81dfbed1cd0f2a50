/*
 * Click handler that cancels the fragment's loadingDialog and leaves the fragment itself open.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

public class PersonaCancelListener implements View.OnClickListener {
    public final PersonaFragment fragment;

    public PersonaCancelListener(PersonaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.loadingDialog.cancel();
    }
}
