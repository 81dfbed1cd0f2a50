/*
 * Handler that copies the fragment's smsCode into codeInput whenever any message arrives; the
 * message contents are ignored, so smsCode has to be set before a message is sent.
 */
package app.listener;

import android.os.Handler;
import android.os.Message;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;

/**
 * 将验证码填入输入框
 */
public class ChangeYSTPhoneHandler extends Handler {
    public final ChangeYSTPhoneFragment fragment;
    public ChangeYSTPhoneHandler(ChangeYSTPhoneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        fragment.codeInput.setText(fragment.smsCode);
    }
}
