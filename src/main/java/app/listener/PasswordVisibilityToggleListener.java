/*
 * Click handler in ChangePwdFragment2 that flips the hintShown flag and switches
 * confirmPasswordInput between masked and visible password input.
 */
package app.listener;

import android.text.InputType;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

public class PasswordVisibilityToggleListener implements View.OnClickListener {

    public final ChangePwdFragment2 fragment;

    public PasswordVisibilityToggleListener(ChangePwdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hintShown = !fragment.hintShown;
        // The button's selected state mirrors the flag; hintShown true means the text is shown,
        // false means it is masked.
        fragment.cancelButton.setSelected(fragment.hintShown);
        fragment.confirmPasswordInput.setInputType(
                !fragment.hintShown ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
