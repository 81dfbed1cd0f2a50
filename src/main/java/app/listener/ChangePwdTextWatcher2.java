/*
 * Text watcher that, after any edit, recomputes the clear-confirm layout's visibility: GONE when
 * the confirm-password input is empty, VISIBLE otherwise.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

public class ChangePwdTextWatcher2 implements TextWatcher {
    private final ChangePwdFragment2 fragment;

    public ChangePwdTextWatcher2(ChangePwdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility comes from the confirm input rather than the Editable passed in, so the
        // result is the same whichever field triggered the watcher.
        fragment.clearConfirmLayout.setVisibility(
            fragment.confirmPasswordInput.getText().toString() == null ||
            TextHelper.editTextEquals(fragment.confirmPasswordInput, "") ?
            LinearLayout.GONE : LinearLayout.VISIBLE);
    }
}
