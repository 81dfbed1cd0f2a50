/*
 * Switches the submit button background as the user types. It uses zhucheng when the code,
 * password and confirmation inputs are all non-empty, and zhucheng2 otherwise. Because all three
 * fields are read on each change, the same watcher can serve any of them.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;
import cn.drarenia.buy.R;

public class SuningPasswordWatcher implements TextWatcher {

    public final SuningSetpsdFragment2 fragment;

    public SuningPasswordWatcher(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only lengths are checked: spaces count as content and the two passwords are not
        // compared. Empty fields give the zhucheng2 background.
        if (fragment.codeInput.getText().length() > 0 && fragment.passwordInput.getText().length() > 0 && fragment.confirmPasswordInput.getText().length() > 0) {
            fragment.submitButton.setBackground(fragment.getDrawable(R.drawable.zhucheng));
        } else {
            fragment.submitButton.setBackground(fragment.getDrawable(R.drawable.zhucheng2));
        }
    }
}
