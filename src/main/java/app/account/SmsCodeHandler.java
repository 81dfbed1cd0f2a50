/*
 * Handler that copies host.receivedSmsCode into the SMS code input on every message it handles,
 * whatever the message's what value.
 */
package app.account;

import android.os.Handler;
import android.os.Message;

public class SmsCodeHandler extends Handler {
    public final RegisterFragment host;

    public SmsCodeHandler(RegisterFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        host.smsCodeInput.setText(host.receivedSmsCode);
    }
}
