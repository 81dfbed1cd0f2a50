/*
 * Pulls a verification code out of incoming SMS and hands it to HuifuSetpsdFragment2. Each PDU in
 * the "pdus" extra is decoded. A message that has a sender and a body is searched with the
 * fragment's smsCodePattern. The first match goes into pendingText, and then message 1 is sent to
 * the fragment's handler.
 */
package app.realname.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuifuSmsReceiver extends BroadcastReceiver {
    public final HuifuSetpsdFragment2 fragment;

    public HuifuSmsReceiver(HuifuSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Object pdusObj : (Object[]) intent.getExtras().get("pdus")) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdusObj);
            String messageBody = smsMessage.getMessageBody();
            if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress())) {
                String smsCode = null;
                if (!TextUtils.isEmpty(messageBody)) {
                    // The pattern is compiled for each message and only the first match is taken.
                    // If the pattern were \d{6}, the body "code 123456 valid" would give "123456".
                    Matcher matcher = Pattern.compile(this.fragment.smsCodePattern).matcher(messageBody);
                    if (matcher.find()) {
                        smsCode = matcher.group();
                    }
                }
                // With no match, pendingText keeps its old value and no message is sent.
                if (!TextUtils.isEmpty(smsCode)) {
                    this.fragment.pendingText = smsCode;
                    // When the intent holds several PDUs, each match overwrites pendingText and
                    // sends another message 1.
                    this.fragment.handler.sendEmptyMessage(1);
                }
            }
        }
    }
}
