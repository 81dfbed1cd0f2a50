/*
 * Shows the confirm-password clear button only while the fragment's confirmPasswordInput holds
 * text. It reads that field directly rather than the Editable it is handed, so the result is the
 * same whichever field it watches.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment;

import app.helper.TextHelper;

public class PasswordTextWatcher2 implements TextWatcher {
    public final ChangePwdFragment fragment;

    public PasswordTextWatcher2(ChangePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        fragment.clearConfirmLayout.setVisibility(fragment.confirmPasswordInput.getText().toString() == null
                || TextHelper.editTextEquals(fragment.confirmPasswordInput, "") ? View.GONE : View.VISIBLE);
    }
}
