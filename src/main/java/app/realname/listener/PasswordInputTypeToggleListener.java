/*
 * Flips passwordEnabled on a ForgetPasswordFragment, copies it to clearPasswordButton's selected
 * state and passwordInput's input type, and keeps the cursor at the end.
 */
package app.realname.listener;

import android.view.View;

public class PasswordInputTypeToggleListener implements View.OnClickListener {
  public final ForgetPasswordFragment target;

  public PasswordInputTypeToggleListener(ForgetPasswordFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    this.target.passwordEnabled = !this.target.passwordEnabled;
    this.target.clearPasswordButton.setSelected(this.target.passwordEnabled);
    if (!this.target.passwordEnabled) {
      // With the flag off the field uses input type 129; with it on, 145.
      this.target.passwordInput.setInputType(129);
    } else {
      this.target.passwordInput.setInputType(145);
    }
    // Puts the cursor after the last character once the type has changed.
    this.target.passwordInput.setSelection(this.target.passwordInput.getText().length());
  }
}
