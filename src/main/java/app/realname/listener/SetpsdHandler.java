/*
 * A Handler that, for every message whatever its content, copies the fragment's smsCode into
 * codeInput. The sender must set smsCode before sending.
 */
package app.realname.listener;

import android.os.Handler;
import android.os.Message;

import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

/**
 * Copies the stored text into the code input of SuningSetpsdFragment2.
 */
public class SetpsdHandler extends Handler {

    public final SuningSetpsdFragment2 fragment;

    public SetpsdHandler(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.codeInput.setText(this.fragment.smsCode);
    }
}
