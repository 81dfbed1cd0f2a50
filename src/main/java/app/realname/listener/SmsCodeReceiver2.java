/*
 * Broadcast receiver that scans incoming SMS messages for a code and passes it to
 * ForgetPasswordFragment2. Each PDU in the intent's "pdus" extra is decoded, and a message with a
 * sender address has its body matched against the fragment's smsCodePattern. The first match is
 * stored in smsText before an empty message with what 1 is sent to the fragment's handler.
 */
package app.realname.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReceiver2 extends BroadcastReceiver {

    public final ForgetPasswordFragment2 owner;

    public SmsCodeReceiver2(ForgetPasswordFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        for (Object pdu : pdus) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
            String messageBody = smsMessage.getMessageBody();
            Log.d("logo", "message received");
            String originatingAddress = smsMessage.getOriginatingAddress();
            Log.d("logo", "from     " + originatingAddress);
            if (!TextUtils.isEmpty(originatingAddress)) {
                ForgetPasswordFragment2 fragment = this.owner;
                Objects.requireNonNull(fragment);
                String code = null;
                if (!TextUtils.isEmpty(messageBody)) {
                    // The pattern is compiled for each message, and find() takes the first match
                    // anywhere in the body rather than requiring the whole body to match.
                    Matcher matcher = Pattern.compile(fragment.smsCodePattern).matcher(messageBody);
                    if (matcher.find()) {
                        code = matcher.group();
                    }
                }
                // With several matching PDUs, each one overwrites smsText and sends another
                // message, so smsText ends up holding the last match.
                if (!TextUtils.isEmpty(code)) {
                    this.owner.smsText = code;
                    this.owner.handler.sendEmptyMessage(1);
                }
            }
        }
    }
}
