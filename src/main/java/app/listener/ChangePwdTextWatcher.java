/*
 * Shows the clear control for the new-password field only while that field holds text, and checks
 * again after every edit. The before-change and on-change callbacks do nothing.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

import app.helper.TextHelper;

public class ChangePwdTextWatcher implements TextWatcher {
   public final ChangePwdFragment2 fragment;

   public ChangePwdTextWatcher(ChangePwdFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // This reads the field itself rather than the passed Editable. A field that TextHelper finds
      // equal to "" hides the control.
      if (this.fragment.newPasswordInput.getText().toString() != null && !TextHelper.editTextEquals(this.fragment.newPasswordInput,"")) {
         this.fragment.clearNewLayout.setVisibility(View.VISIBLE);
      } else {
         this.fragment.clearNewLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
