/*
 * Click handler that switches the new password field between masked and plain text, keeping the
 * confirm button's selected state in step with each switch.
 */
package app.listener;

import android.text.InputType;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment;

public class PasswordVisibilityClickListener2 implements View.OnClickListener{
    public final ChangePwdFragment fragment;
    public PasswordVisibilityClickListener2(ChangePwdFragment f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // submitLocked serves as the visibility flag here. When true, the input shows plain text
        // and the button is selected; when false, the input is masked.
        this.fragment.submitLocked = !this.fragment.submitLocked;
        this.fragment.confirmButton.setSelected(this.fragment.submitLocked);
        int inputType=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        if (this.fragment.submitLocked) { //明文显示
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        this.fragment.newPasswordInput.setInputType(inputType);
    }
}
