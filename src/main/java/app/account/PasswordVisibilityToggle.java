/*
 * Click listener that switches the password field between shown and masked text. It uses the
 * fragment's busy flag as the shown state and mirrors that flag in the selected state of
 * serviceButton.
 */
package app.account;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordVisibilityToggle implements View.OnClickListener {
    // 密码显示隐藏切换
    public final RegisterFragment fragment;

    public PasswordVisibilityToggle(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // busy true means the password is shown, so a click from false reveals the text and the
        // next click masks it again.
        boolean isVisible = !this.fragment.busy;
        this.fragment.busy = isVisible;
        this.fragment.serviceButton.setSelected(isVisible);
        EditText passwordEditText = this.fragment.passwordInput;
        passwordEditText.setTransformationMethod(this.fragment.busy ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        passwordEditText.postInvalidate();
        // Changing the transformation method can move the caret, so it is put back after the last
        // character; a 6-character password leaves it at position 6.
        Editable text = passwordEditText.getText();
        if (text instanceof Spannable) {
            Selection.setSelection(text, text.length());
        }
    }
}
