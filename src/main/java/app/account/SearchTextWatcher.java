/*
 * Shows the password layout of a RegisterFragment after each edit when its password input is not
 * empty per TextHelper.editTextEquals, and hides it otherwise.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

public class SearchTextWatcher implements TextWatcher {

    private final RegisterFragment editor;


    SearchTextWatcher(RegisterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The other two callbacks are empty, so the check runs once per completed edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editor.passwordInput.getText().toString() != null && !TextHelper.editTextEquals(editor.passwordInput, "")) {
            editor.passwordLayout.setVisibility(View.VISIBLE);

        } else {
            editor.passwordLayout.setVisibility(View.GONE);
        }
    }
}
