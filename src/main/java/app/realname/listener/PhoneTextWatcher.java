/*
 * Shows ForgetPasswordFragment's optionOneLayout while passwordInput holds text and hides it when
 * the field is empty, checking again after each change.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

public class PhoneTextWatcher implements TextWatcher {
    public final ForgetPasswordFragment owner;

    public PhoneTextWatcher(ForgetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // passwordInput is read from owner rather than from s, so the check follows that field
        // whichever EditText the watcher sits on; empty text gives GONE.
        owner.optionOneLayout.setVisibility(
                owner.passwordInput.getText().toString() != null && !TextHelper.editTextEquals(
                owner.passwordInput,
                ""
            ) ? View.VISIBLE : View.GONE
        );
    }
}
