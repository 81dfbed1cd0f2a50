/*
 * Switches the verify button between two background drawables as the code input changes: non-empty
 * text gets one and empty text the other. Only afterTextChanged acts, and it reads codeInput
 * directly instead of the Editable passed in.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

public class SuningzijingTextWatcher implements TextWatcher {
    public final SuningzijingFragment fragment;

    public SuningzijingTextWatcher(SuningzijingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要实现
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 根据输入更新按钮背景，不进行文本修改
        if (fragment.codeInput.getText().length() > 0) {
            fragment.verifyButton.setBackground(fragment.getDrawable(2131231057));
        } else {
            fragment.verifyButton.setBackground(fragment.getDrawable(2131231039));
        }
    }
}
