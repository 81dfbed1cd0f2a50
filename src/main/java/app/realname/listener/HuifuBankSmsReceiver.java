/*
 * Broadcast receiver that scans incoming SMS for a verification code and hands it to the
 * bank-binding fragment. Each PDU in the intent's pdus extra is decoded into an SmsMessage, and
 * messages without a sender are skipped. The first match of the fragment's codePattern in the body
 * is stored in fragment.cardNo, and message 1 is then sent to fragment.smsHandler. With several
 * PDUs, each match overwrites cardNo and sends another message.
 */
package app.realname.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 汇付绑定银行卡：短信验证码接收器
 */
public class HuifuBankSmsReceiver extends BroadcastReceiver {
  public final HuifuBindBankFragment fragment;

  public HuifuBankSmsReceiver(final HuifuBindBankFragment activity) {
    this.fragment = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    Object[] objects = (Object[]) extras.get("pdus");
    for (Object object : objects) {
      byte[] buff = (byte[]) object;
      SmsMessage sms = SmsMessage.createFromPdu(buff);
      String content = sms.getMessageBody();
      String number = sms.getOriginatingAddress();//发信人地址
      if (TextUtils.isEmpty(number)) {
        continue;
      }
      // 按页面给定的正则从短信内容中提取验证码
      String cardNumber = null;
      if (!TextUtils.isEmpty(content)) {
        // codePattern is read from the fragment and compiled again for every message.
        Matcher matcher = Pattern.compile(fragment.codePattern).matcher(content);
        if (matcher.find()) {
          cardNumber = matcher.group();
        }
      }
      if (!TextUtils.isEmpty(cardNumber)) {
        fragment.cardNo = cardNumber;
        fragment.smsHandler.sendEmptyMessage(1);
      }
    }
  }
}
