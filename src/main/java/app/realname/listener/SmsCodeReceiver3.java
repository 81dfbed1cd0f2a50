/*
 * Broadcast receiver that pulls a verification code out of incoming SMS for SuningzijingFragment.
 * Each PDU in the "pdus" extra is decoded. For messages that have a sender address, the fragment's
 * codePattern is searched in the body, and a match is stored as receivedSmsCode and signalled to
 * smsHandler as message 1.
 */
package app.realname.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReceiver3 extends BroadcastReceiver {
    public final SuningzijingFragment fragment;

    public SmsCodeReceiver3(SuningzijingFragment fragment) { this.fragment = fragment; }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // If the broadcast has no extras or no "pdus" entry, this line or the loop throws.
        Object[] messages = (Object[]) bundle.get("pdus");

        for (Object message : messages) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) message);
            String smsBody = smsMessage.getMessageBody();
            if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress())) {
                String code = null;

                if (!TextUtils.isEmpty(smsBody)) {
                    // The pattern is compiled for each message from the fragment's current
                    // codePattern, so a change to codePattern applies to the next message.
                    Pattern pattern = Pattern.compile(fragment.codePattern);
                    Matcher matcher = pattern.matcher(smsBody);
                    if (matcher.find()) {
                        // group() returns the whole first match. For example, the pattern \d{6} on
                        // "code 123456" gives "123456".
                        code = matcher.group();
                    }
                }

                if (!TextUtils.isEmpty(code)) {
                    // In a multi-part broadcast, a later match overwrites an earlier one.
                    fragment.receivedSmsCode = code;
                    fragment.smsHandler.sendEmptyMessage(1);
                }
            }
        }
    }
}
