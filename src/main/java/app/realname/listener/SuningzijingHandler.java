package app.realname.listener;

import android.os.Handler;
import android.os.Message;

import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

public class SuningzijingHandler extends Handler {
    public final SuningzijingFragment fragment;

    public SuningzijingHandler(SuningzijingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message copies receivedSmsCode into codeInput. The message's what and contents are
        // never read.
        fragment.codeInput.setText(fragment.receivedSmsCode);
    }
}
