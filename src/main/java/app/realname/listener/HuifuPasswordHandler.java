/*
 * Handler that, for any message whatever its what value, copies the fragment's pendingText into
 * smsCodeInput, on the thread whose looper the handler was created on.
 */
package app.realname.listener;

import android.os.Handler;
import android.os.Message;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

public class HuifuPasswordHandler extends Handler {

    public final HuifuSetpsdFragment2 fragment;

    public HuifuPasswordHandler(HuifuSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.smsCodeInput.setText(fragment.pendingText);
    }
}
