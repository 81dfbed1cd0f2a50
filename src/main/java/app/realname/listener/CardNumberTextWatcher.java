/*
 * Shows the owning ForgetPasswordFragment's optionTwoLayout while confirmInput holds text and
 * hides it otherwise, checking again after every text change.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

public class CardNumberTextWatcher implements TextWatcher {
    public final ForgetPasswordFragment owner;

    public CardNumberTextWatcher(ForgetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read from owner rather than from s, so the result follows confirmInput
        // whichever field this watcher is attached to; empty text gives GONE.
        owner.optionTwoLayout.setVisibility(
                owner.confirmInput.getText().toString() != null && !TextHelper.editTextEquals(
                owner.confirmInput,
                ""
            ) ? View.VISIBLE : View.GONE
        );
    }
}
