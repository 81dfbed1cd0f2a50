/*
 * TextWatcher for SuningSetpsdFragment2. After any edit it gives the submit button yellow_style
 * when the code, password and confirm-password fields all contain text, and gray9_style otherwise.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;
import cn.drarenia.buy.R;

public class SetPasswordTextWatcher implements TextWatcher {
    public final SuningSetpsdFragment2 fragment;

    public SetPasswordTextWatcher(final SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every call checks all three fields, so the outcome does not depend on which field was
        // edited.
        if (fragment.codeInput.getText().length() > 0 && fragment.passwordInput.getText().length() > 0
                && fragment.confirmPasswordInput.getText().length() > 0) { // 验证码、密码、确认密码都有输入时切换为高亮背景
            fragment.submitButton.setBackground(fragment.getDrawable(R.drawable.yellow_style));
        } else {
            fragment.submitButton.setBackground(fragment.getDrawable(R.drawable.gray9_style));
        }
    }
}
