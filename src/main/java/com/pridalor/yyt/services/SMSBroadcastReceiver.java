package com.pridalor.yyt.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:短信读取
 */

public class SMSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(
                "android.provider.Telephony.SMS_RECEIVED")) {

            // Each "pdus" entry is a raw byte[] PDU. A multipart SMS arrives as several entries,
            // each parsed on its own.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object pd : pdus) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pd);
                sms.getDisplayOriginatingAddress();
                sms.getDisplayMessageBody();

                // 短信时间戳
                long tampSms = sms.getTimestampMillis();
                Date dateSms = new Date(tampSms);
                // Formats with the device's default locale and time zone.
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateSms);

            }
        }

    }
}
