/*
 * Applies the results of the password binding step on the UI thread through the activity's
 * handler. Message 16 opens the personal account screen, sends message 0 to the handlers the
 * activity hub holds for the phone binding and login choice screens, and finishes this activity.
 * Message 17 shows the error text carried in msg.obj, or a default text when there is none.
 * Message 1 restyles the submit button from the two field flags kept by the text watchers.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;

import org.apache.commons.lang3.StringUtils;

class BindPasswordHandler extends BaseActivityHandler {
    final BindPasswordActivity activity;

    BindPasswordHandler(BindPasswordActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // super.handleMessage runs for every message before the switch below.
        super.handleMessage(msg);
        switch (msg.what) {
        case 16:
            // binding succeeded: close the screens of the login flow
            Handler handler = activity.activityHub
                    .getHandler("BindPhoneActivity");
            activity.navigateTo(
                    PersonalAccountActivity.class, null);
            // A screen with no handler in the hub gives null and is skipped.
            if (handler != null)
                handler.sendEmptyMessage(0);

            Handler chooseHandler = activity.activityHub
                    .getHandler("ChoiseLoginActivity");
            if (chooseHandler != null)
                chooseHandler.sendEmptyMessage(0);

            activity.finish();
            break;
        case 17:
            // The cast requires msg.obj to be a String or null; a null or empty text falls back to
            // the default message.
            String error = (String) msg.obj;
            if (StringUtils.isEmpty(error)) {
                activity.showMessage("登录失败");
                return;
            }

            activity.showMessage(error);
            break;
        case 1:
            // the submit button is enabled only when both fields are filled
            if (activity.hasPassword && activity.hasConfirm) {
                activity.submitButton.setClickable(true);
                activity.submitButton
                        .setBackgroundResource(R.drawable.bg_login_active);
                activity.submitButton.setTextColor(Color
                        .parseColor("#FFFFFF"));
            } else {
                activity.submitButton.setClickable(false);
                activity.submitButton
                        .setBackgroundResource(R.drawable.bg_login);
                // In #90FFFFFF the first byte is the alpha, 0x90 = 144 of 255 or about 56%, so the
                // disabled text is dimmed white.
                activity.submitButton.setTextColor(Color
                        .parseColor("#90FFFFFF"));
            }
            break;
        }
    }
}
