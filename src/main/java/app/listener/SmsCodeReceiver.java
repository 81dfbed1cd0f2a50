package app.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;

/**
 * Pulls the verification code out of an incoming SMS with the fragment's smsCodePattern and hands
 * it to the fragment's handler, which fills the code field.
 */
public class SmsCodeReceiver extends BroadcastReceiver {
    public final ChangeYSTPhoneFragment fragment;

    public SmsCodeReceiver(ChangeYSTPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each PDU in the "pdus" extra is one message segment and is checked on its own.
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        for (Object pdu : pdus) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
            String body = sms.getMessageBody();
            if (!TextUtils.isEmpty(sms.getOriginatingAddress()) && !TextUtils.isEmpty(body)) {
                Matcher matcher = Pattern.compile(fragment.smsCodePattern).matcher(body);
                if (matcher.find()) {
                    fragment.smsCode = matcher.group();
                    fragment.handler.sendEmptyMessage(1);
                }
            }
        }
    }
}
