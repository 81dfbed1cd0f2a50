/*
 * Text watcher that shows the old-password clear control while the old password field holds text
 * and hides it once the field is empty.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment;

import app.helper.TextHelper;

public class PasswordTextWatcher implements TextWatcher {
    private final ChangePwdFragment fragment;

    public PasswordTextWatcher(ChangePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The state is read from oldPasswordInput rather than from s, so it reflects that field
        // whichever view the watcher is attached to.
        boolean hasText = fragment.oldPasswordInput.getText().toString() != null &&
                !TextHelper.editTextEquals(fragment.oldPasswordInput, "");
        fragment.clearOldLayout.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
