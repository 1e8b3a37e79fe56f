package com.pridalor.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;

import org.apache.commons.lang3.StringUtils;

class BindPasswordHandler extends BaseActivityHandler {
    final BindPasswordActivity activity21;

    BindPasswordHandler(BindPasswordActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity21 = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 16:
            // binding succeeded: close the screens of the login flow
            Handler handler = activity21.settings
                    .getHandler("BindPhoneActivity");
            activity21.navigateTo(
                    PersonalAccountActivity.class, null);
            if (handler != null)
                handler.sendEmptyMessage(0);

            Handler chooselogin = activity21.settings
                    .getHandler("ChoiseLoginActivity");
            if (chooselogin != null)
                chooselogin.sendEmptyMessage(0);

            activity21.finish();
            break;
        case 17:
            String inve = (String) msg.obj;
            if (StringUtils.isEmpty(inve)) {
                activity21.showMessage("登录失败");
                return;
            }

            activity21.showMessage(inve);
            break;
        case 1:
            // the submit button is enabled only when both fields are filled
            if (activity21.hasPassword && activity21.hasConfirm) {
                activity21.submitButton.setClickable(true);
                activity21.submitButton
                        .setBackgroundResource(R.drawable.bg_login_active);
                activity21.submitButton.setTextColor(Color
                        .parseColor("#FFFFFF"));
            } else {
                activity21.submitButton.setClickable(false);
                activity21.submitButton
                        .setBackgroundResource(R.drawable.bg_login);
                activity21.submitButton.setTextColor(Color
                        .parseColor("#90FFFFFF"));
            }
            break;
        }
    }
}
