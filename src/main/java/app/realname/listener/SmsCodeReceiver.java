/*
 * Pulls a verification code out of incoming SMS broadcasts for the fragment. Each PDU in the
 * "pdus" extra is turned into a message. For messages with a sender and a body, the first match of
 * the fragment's codePattern is stored as smsCode and signalled to timeoutHandler with message 1.
 */
package app.realname.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReceiver extends BroadcastReceiver {
    public final SuningSetpsdFragment2 fragment;

    public SmsCodeReceiver(SuningSetpsdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] object= (Object[]) intent.getExtras().get("pdus");
        // With several PDUs, a later match overwrites smsCode and sends another message, so the
        // last matching segment wins.
        for (Object obj : object) {
            SmsMessage sm = SmsMessage.createFromPdu((byte[]) obj);
            String body = sm.getMessageBody();
            //判断获取到的电话是否为空。
            if (!TextUtils.isEmpty(sm.getOriginatingAddress())) {
                //将内容进行正则筛选
                String readSms = null;
                if (!TextUtils.isEmpty(body)) {
                    // Only the first match of codePattern in a segment is taken.
                    Matcher matcher = Pattern.compile(fragment.codePattern).matcher(body);
                    if (matcher.find()) {
                        readSms = matcher.group();
                    }
                }
                // A segment without a match leaves smsCode and the handler untouched.
                if (!TextUtils.isEmpty(readSms)) {
                    fragment.smsCode = ""+readSms;
                    fragment.timeoutHandler.sendEmptyMessage(1);
                }
            }
        }
    }
}
