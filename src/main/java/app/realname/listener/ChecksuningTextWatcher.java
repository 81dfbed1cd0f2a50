package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;

import app.helper.TextHelper;

/**
 * Updates the button background and the clear button as the inputs change.
 */
public class ChecksuningTextWatcher implements TextWatcher {

    public final ChecksuningPersonaFragment fragment;

    public ChecksuningTextWatcher(ChecksuningPersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * s is ignored. Both fields are read directly, so the result is the same whichever input
     * changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The submit button gets one background while either the card number or the phone is empty, and the
        // other once both hold any text, including spaces.
        if (this.fragment.bankCardEditText.getText().toString().equals("")
                || TextHelper.editTextEquals(this.fragment.phoneEditText, "")) {
            this.fragment.submitButton.setBackground(this.fragment.getDrawable(2131231064));
        } else {
            this.fragment.submitButton.setBackground(this.fragment.getDrawable(2131231057));
        }

        // toString on the field's text does not return null here, so only emptiness decides
        // whether the clear button shows.
        if (!this.fragment.bankCardEditText.getText().toString().equals("")) {
            this.fragment.bankCardLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.bankCardLayout.setVisibility(View.GONE);
        }
    }
}
