/*
 * Each click flips the fragment's submitLocked flag and mirrors it in confirmButton's selected
 * state. It also switches newPasswordInput to the literal input type 145 when the flag is true, or
 * to a masked text-password type when it is false.
 */
package app.listener;

import android.text.InputType;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

public class PasswordVisibilityToggle implements View.OnClickListener {
    public final ChangePwdFragment2 fragment;

    public PasswordVisibilityToggle(ChangePwdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitLocked = !fragment.submitLocked;
        fragment.confirmButton.setSelected(fragment.submitLocked);
        fragment.newPasswordInput.setInputType(fragment.submitLocked ? 145
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
