/*
 * Text watcher that shows the host's clearPhoneLayout while phoneInput holds any text and hides it
 * when the field is empty. Only afterTextChanged does any work.
 */
package app.realname.listener;

import android.text.Editable;
import android.view.View;

import app.helper.TextHelper;

public class ClearButtonTextWatcher  implements android.text.TextWatcher {
    public final ForgetPasswordFragment2 host;

    public ClearButtonTextWatcher(ForgetPasswordFragment2 host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The state is read from host.phoneInput, not from the Editable s, so the result always
        // follows that field, whichever view fires the watcher.
        if (host.phoneInput.getText().toString() != null && !TextHelper.editTextEquals(host.phoneInput, "")) {
            host.clearPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            host.clearPhoneLayout.setVisibility(View.GONE);
        }
    }
}
