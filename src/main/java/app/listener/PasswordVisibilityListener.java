/*
 * Toggles whether ChangePwdFragment's confirm-password field shows its text in plain form. The
 * fragment's hintShown flag holds the state. Each click flips it, copies it into cancelButton's
 * selected state, and switches the input type between visible password and hidden password.
 */
package app.listener;

import android.text.InputType;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment;

public class PasswordVisibilityListener implements View.OnClickListener {
    public final ChangePwdFragment fragment;

    public PasswordVisibilityListener(ChangePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hintShown = !fragment.hintShown;
        fragment.cancelButton.setSelected(fragment.hintShown);
        fragment.confirmPasswordInput.setInputType(
                fragment.hintShown ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
