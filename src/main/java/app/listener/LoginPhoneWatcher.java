/*
 * Text watcher that shows LoginActivity's clear-phone button while the phone field holds text and
 * hides it when the field is empty.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.LoginActivity;

public class LoginPhoneWatcher implements TextWatcher {

    public final LoginActivity activity;

    public LoginPhoneWatcher(LoginActivity activity){
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; this hook and the next are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int count) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads activity.phoneInput directly rather than editable, so the result follows that
        // field whatever view the watcher is attached to.
        if (activity.phoneInput.getText().toString() == null || TextHelper.editTextEquals(activity.phoneInput, "")) {
            activity.clearPhoneLayout.setVisibility(View.GONE);
        } else {
            activity.clearPhoneLayout.setVisibility(View.VISIBLE);
        }
    }
}
