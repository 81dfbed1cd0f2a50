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
        // At this point mobile holds the code extracted by SmsReceiver, not a phone number.
        host.smsCodeInput.setText(host.mobile);
    }
}
