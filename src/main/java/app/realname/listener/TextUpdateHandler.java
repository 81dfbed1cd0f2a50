/*
 * Handler that copies the host's smsText into smsCodeInput for any message, whatever its what
 * value.
 */
package app.realname.listener;

import android.os.Handler;
import android.os.Message;

public class TextUpdateHandler extends Handler {
    public final ForgetPasswordFragment2 host;

    public TextUpdateHandler(ForgetPasswordFragment2 host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        host.smsCodeInput.setText(host.smsText);
    }
}
