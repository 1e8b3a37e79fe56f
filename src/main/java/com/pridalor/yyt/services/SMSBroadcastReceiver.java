/*
 * Listens for incoming SMS broadcasts and picks a verification code out of each message body. It
 * looks for the first run of 4 to 6 digits that has no digit on either side. It sends that run to
 * every waiting page in PAGES whose Handler is registered in ActivityHub. Each message carries the
 * id of that page's code input field, taken from CODE_FIELDS at the same index.
 */
package com.pridalor.yyt.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsMessage;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.ActivityHub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:短信读取
 */

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /** 发给页面Handler的消息：obj为验证码，arg1为验证码输入框的id */
    public static final int SMS_CODE = 0x534d53;
    /** 等待验证码的页面（Handler登记名）及其验证码输入框 */
    private static final String[] PAGES = {"RegisterActivity", "ForgetPasswordActivity", "BindPhoneActivity",
            "UpdatePasswordActivity"};
    /**
     * Must stay the same length and order as PAGES, because index i pairs a page with its input
     * field.
     */
    private static final int[] CODE_FIELDS = {R.id.second_activity_code_edit, R.id.code_input, R.id.input_code,
            R.id.et_code};

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any broadcast whose action is not the SMS-received action.
        if (intent.getAction().equals(
                "android.provider.Telephony.SMS_RECEIVED")) {

            // A long SMS can arrive as several PDUs, and each one is scanned on its own.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object pd : pdus) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pd);
                sms.getDisplayOriginatingAddress();
                sendCode(sms.getDisplayMessageBody());

                // 短信时间戳
                long timestamp = sms.getTimestampMillis();
                Date dateSms = new Date(timestamp);
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateSms);

            }
        }

    }

    /** 短信中的验证码（4到6位数字）发给已登记的等待页面，由其填入验证码输入框 */
    private void sendCode(String body) {
        // The lookarounds stop a code from being cut out of a longer number. "code 123456."
        // matches 123456, but "1234567" matches nothing because it has seven digits in a row.
        Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(body);
        if (!m.find()) {
            return;
        }
        for (int i = 0; i < PAGES.length; i++) {
            Handler handler = ActivityHub.getInstance().getHandler(PAGES[i]);
            if (handler != null) {
                // arg1 carries the input field id and obj carries the code string, as SMS_CODE
                // describes.
                handler.obtainMessage(SMS_CODE, CODE_FIELDS[i], 0, m.group()).sendToTarget();
            }
        }
    }
}
