/*
 * Toggles holder.clearCodeLayout to follow holder.smsCodeInput: it is hidden while the input is
 * empty and shown otherwise.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

/**
 * Shows the clear button only while the SMS code input has text.
 */
public class HolderTextWatcher implements TextWatcher {

    public final ForgetPasswordFragment2 holder;

    public HolderTextWatcher(ForgetPasswordFragment2 holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reads smsCodeInput directly instead of the Editable passed in, so it works even when this
     * watcher is attached to another field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (holder.smsCodeInput.getText().toString() == null
                || TextHelper.editTextEquals(holder.smsCodeInput, "")) {
            // When the last character is deleted, the clear button disappears.
            holder.clearCodeLayout.setVisibility(View.GONE);
        } else {
            holder.clearCodeLayout.setVisibility(View.VISIBLE);
        }
    }
}
