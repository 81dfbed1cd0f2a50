/*
 * Updates the submit button's background on each edit. The button gets the first drawable only
 * when the code, password and confirmation inputs are all non-empty, and the second drawable
 * otherwise. The before-change and on-change callbacks do nothing.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

public class SuningPasswordWatcher2 implements TextWatcher {
    public final SuningSetpsdFragment2 fragment;

    public SuningPasswordWatcher2(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only lengths are checked; whether the two passwords match is not tested here.
        if (fragment.codeInput.getText().length() > 0 && fragment.passwordInput.getText().length() > 0 && fragment.confirmPasswordInput.getText().length() > 0) {
            fragment.submitButton.setBackground(fragment.getDrawable(2131231075));
        } else {
            fragment.submitButton.setBackground(fragment.getDrawable(2131231064));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
