/*
 * Shows the clear-password control while the password field holds text and hides it when the field
 * is empty, checking again after every edit.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.drarenia.buy.Activity.LoginActivity;

import app.helper.TextHelper;

public class LoginInputWatcher implements TextWatcher {
    public final LoginActivity activity;


    public LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads passwordInput directly rather than the Editable passed in, so the check follows
        // that field whichever field this watcher is attached to.
        if (activity.passwordInput.getText().toString() != null && !TextHelper.editTextEquals(activity.passwordInput, "")) {
            activity.clearPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            activity.clearPasswordLayout.setVisibility(View.GONE);
        }
    }
}
