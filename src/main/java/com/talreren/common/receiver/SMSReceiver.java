/*
 * Listens for incoming SMS broadcasts and decodes each PDU in the intent extras. When a message
 * body contains both required keywords, it takes the first run of four or more digits and passes
 * it to the registered listener. The listener is a plain public field set through
 * setMessageListener; if none is set, matches are dropped.
 */
package com.talreren.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.talreren.base.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信接收工具
 */
public class SMSReceiver extends BroadcastReceiver {

  public interface MessageListener {
    void onCodeReceived(String message);
  }

  public MessageListener messageListener;

  public void setMessageListener(MessageListener messageListener) {
    this.messageListener = messageListener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    Object[] pdus;
    if (bundle != null) {
      // Each PDU is decoded and checked on its own, so both keywords must appear in the same part
      // of a multi-part message, and the listener can fire once for each matching part.
      pdus = (Object[]) bundle.get("pdus");
      if (pdus != null && pdus.length != 0) {
        for (Object pduObject : pdus) {
          byte[] pdu = (byte[]) pduObject;
          SmsMessage smsMessage = SmsMessage.createFromPdu(pdu);
          String messageText = smsMessage.getDisplayMessageBody();
          if (!StringUtils.isBlank(messageText) && messageText.contains("验证码") && messageText.contains
                  ("靠近")) {
            Pattern p = Pattern.compile("\\d{4,}");// 匹配4个连续以上的数字
            Matcher m = p.matcher(messageText);
            String code = null;
            while (m.find()) {
              String group = m.group();
              if (group != null && group.length() > 3) {
                code = group;
                break;
              }
            }
            if (code != null && messageListener != null) {
              messageListener.onCodeReceived(code);
            }
          }
        }
      }
    }
  }
}
