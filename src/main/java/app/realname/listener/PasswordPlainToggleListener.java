/*
 * Does the same toggle for the confirm field: confirmEnabled flips, clearConfirmButton's selection
 * follows it, and confirmInput switches between input types 129 and 145.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;

public class PasswordPlainToggleListener implements View.OnClickListener {
  public final ForgetPasswordFragment target;

  public PasswordPlainToggleListener(ForgetPasswordFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    this.target.confirmEnabled = !this.target.confirmEnabled;
    this.target.clearConfirmButton.setSelected(this.target.confirmEnabled);
    if (!this.target.confirmEnabled) {
      this.target.confirmInput.setInputType(129);
    } else {
      this.target.confirmInput.setInputType(145);
    }

    // Moves the cursor to the end through the helper once the input type has changed.
    TextHelper.moveCursorToEnd(this.target.confirmInput);
  }

}
