package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;
import cn.drarenia.buy.R;

/**
 * The confirm button of ChangeYSTPhoneFragment shows as active (1be) only while both the new phone
 * and the code hold text; only the background changes.
 */
public class CodeTextWatcher implements TextWatcher {
    public final ChangeYSTPhoneFragment fragment;

    public CodeTextWatcher(ChangeYSTPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.newPhoneInput.getText().length() > 0 && fragment.codeInput.getText().length() > 0) {
            fragment.confirmButton.setBackground(fragment.getDrawable(R.drawable.bg_btn_round_1be));
        } else {
            fragment.confirmButton.setBackground(fragment.getDrawable(R.drawable.bg_btn_round_1b2));
        }
    }
}
