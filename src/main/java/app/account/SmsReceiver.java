package app.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS PDUs and hands any match of the host's smsCodePattern to the host handler.
 */
public class SmsReceiver extends BroadcastReceiver {
    public final RegisterFragment host;

    public SmsReceiver(RegisterFragment host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Object[] pdus = (Object[]) bundle.get("pdus");
        // Each PDU is matched on its own. A later match overwrites host.receivedSmsCode before the
        // handler reads it.
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
            String content = message.getMessageBody();
            String phoneNumber = message.getOriginatingAddress();
            // Messages without a sender address are skipped.
            if (!TextUtils.isEmpty(phoneNumber)) {
                // pull the verification code out of the message text
                String code = null;
                if (!TextUtils.isEmpty(content)) {
                    Matcher matcher = Pattern.compile(host.smsCodePattern).matcher(content);
                    if (matcher.find()) {
                        code = matcher.group();
                    }
                }
                if (!TextUtils.isEmpty(code)) {
                    host.receivedSmsCode = code;
                    // The what value 1 is not checked by SmsCodeHandler. Any message makes it copy
                    // host.receivedSmsCode into the code field.
                    host.handler.sendEmptyMessage(1);
                }
            }
        }
    }
}
