/*
 * On click, writes "3" to the fragment's authStatus field and then calls setAuthStatus with the
 * same value.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

public class PersonaTypeClickListener implements View.OnClickListener {
    public PersonaTypeClickListener(PersonaFragment fragment) {
        this.fragment = fragment;
    }

    private final PersonaFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.authStatus = "3";
        fragment.setAuthStatus("3");
    }
}
