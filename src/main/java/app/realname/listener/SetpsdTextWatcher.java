/*
 * After every text change, recolors the fragment's submit button. It uses the bg_btn_round_1be
 * background when the SMS code, password and confirmation fields are all non-empty, and
 * bg_btn_round_1b2 otherwise.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import cn.drarenia.buy.R;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

public class SetpsdTextWatcher implements TextWatcher {
    public SetpsdTextWatcher(HuifuSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    private final HuifuSetpsdFragment2 fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要处理
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要处理
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are read on each change, so one watcher instance can be attached to
        // each of them and still judge the whole form.
        if (fragment.smsCodeInput.getText().length() > 0 && fragment.passwordInput.getText().length() > 0
                && fragment.confirmPasswordInput.getText().length() > 0) {
            fragment.submitButton.setBackground(fragment.getDrawable(R.drawable.bg_btn_round_1be));
        } else {
            fragment.submitButton.setBackground(fragment.getDrawable(R.drawable.bg_btn_round_1b2));
        }
    }
}
