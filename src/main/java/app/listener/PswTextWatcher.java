/*
 * Shows the password field's clear button only while the field holds text, and re-checks after
 * every edit.
 */
package app.listener;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.SetPswActivity;

public class PswTextWatcher implements TextWatcher {
    public final SetPswActivity activity;

    public PswTextWatcher(SetPswActivity setPswActivity) {
        this.activity = setPswActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the Editable argument. An empty string hides the
        // button, so deleting the last character sets it to GONE.
        if (this.activity.passwordInput.getText().toString() == null || TextHelper.editTextEquals(this.activity.passwordInput, "")) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
