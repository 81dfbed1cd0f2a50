/*
 * Text watcher for ChangePwdFragment2 that shows the clear-password layout while the password
 * field holds any text and hides it when the field is empty.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

import app.helper.TextHelper;

/**
 * 输入框输入监听类
 */

public class PasswordTextWatcher3 implements TextWatcher {

    public final ChangePwdFragment2 fragment;
    public PasswordTextWatcher3(ChangePwdFragment2 fragment){
        this.fragment=fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads the fragment's passwordInput rather than the Editable passed in, so it depends on
     * being attached to that field; only this callback does any work.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.passwordInput.getText().toString() != null) {
            if (!TextHelper.editTextEquals( fragment.passwordInput, ""))
                fragment.clearPasswordLayout.setVisibility(View.VISIBLE);
            else
                fragment.clearPasswordLayout.setVisibility(View.GONE);
        } else
            fragment.clearPasswordLayout.setVisibility(View.GONE);
    }
}
