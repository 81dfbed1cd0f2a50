/*
 * Receives incoming SMS for Un_RegistActivity and extracts a verification code from them. Each PDU
 * from the "pdus" extra is decoded. A message with a sender and a body is matched against the
 * activity's codePattern. The first match is stored in pendingCode, and then message 1 goes to
 * unRegHandler.
 */
package app.realname.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnRegistSmsReceiver extends BroadcastReceiver {
    public final Un_RegistActivity activity;

    public UnRegistSmsReceiver(Un_RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Object pdusObj : (Object[]) intent.getExtras().get("pdus")) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdusObj);
            String messageBody = smsMessage.getMessageBody();
            if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress())) {
                String smsCode = null;
                if (!TextUtils.isEmpty(messageBody)) {
                    // A new Pattern is built for each message and only the first match counts.
                    // With a pattern such as \d{4}, "your code 4821" yields "4821".
                    Matcher matcher = Pattern.compile(this.activity.codePattern).matcher(messageBody);
                    if (matcher.find()) {
                        smsCode = matcher.group();
                    }
                }
                // Messages without a sender or without a match leave pendingCode unchanged and
                // send nothing.
                if (!TextUtils.isEmpty(smsCode)) {
                    this.activity.pendingCode = smsCode;
                    // If one intent carries several matching PDUs, pendingCode ends with the last
                    // match and the handler receives one message per match.
                    this.activity.unRegHandler.sendEmptyMessage(1);
                }
            }
        }
    }
}
