/*
 * Switches the submit button's background as the user types. The button gets the first drawable
 * only when the SMS code, password and confirmation fields are all non-empty, and the second
 * drawable otherwise. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

public class HuifuPasswordWatcher implements TextWatcher {
    public final HuifuSetpsdFragment2 fragment;

    public HuifuPasswordWatcher(HuifuSetpsdFragment2 fragment) {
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
        // Only lengths are checked; the contents and whether the passwords match are not compared
        // here.
        if (fragment.smsCodeInput.getText().length() > 0 && fragment.passwordInput.getText().length() > 0 && fragment.confirmPasswordInput.getText().length() > 0) {
            fragment.submitButton.setBackground(fragment.getDrawable(2131231075));
        } else {
            fragment.submitButton.setBackground(fragment.getDrawable(2131231064));
        }
    }
}
