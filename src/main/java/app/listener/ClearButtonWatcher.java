/*
 * Shows the clear-button layout of the new-password field while that field holds text and hides it
 * once it is empty, checking after each edit. It reads newPasswordInput directly instead of the
 * Editable passed in.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.ChangePwdFragment;

public class ClearButtonWatcher implements TextWatcher {

    public final ChangePwdFragment fragment;

    public ClearButtonWatcher(ChangePwdFragment fragment) {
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
        // The null check on toString() is always false, so visibility rests on whether
        // editTextEquals matches "".
        if (!(fragment.newPasswordInput.getText().toString() == null || TextHelper.editTextEquals(fragment.newPasswordInput,""))) {
            fragment.clearNewLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.clearNewLayout.setVisibility(View.GONE);
        }
    }
}
