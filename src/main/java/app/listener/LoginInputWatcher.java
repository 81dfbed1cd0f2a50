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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Ignores the passed editable and rechecks passwordInput, so the clear button shows exactly
     * when the password field is non-empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.passwordInput.getText().toString() != null && !TextHelper.editTextEquals(activity.passwordInput, "")) {
            activity.clearPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            activity.clearPasswordLayout.setVisibility(View.GONE);
        }
    }
}
