package com.pridalor.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.task.LoginTask;

import org.apache.commons.lang3.StringUtils;

class RegisterHandler extends BaseActivityHandler {

    final RegisterActivity activity18;


    RegisterHandler(RegisterActivity registerActivity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity18 = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 22:
                activity18.showMessage("短信已发送，请查收！");
                if (activity18.isEnabled) {
                    activity18.contentStub.setVisibility(View.GONE);
                    activity18.secondStub.inflate();
                    activity18.titleView = (TextView) activity18.findViewById(R.id.second_activity_title_text);
                    activity18.codeEdit = (EditText) activity18.findViewById(R.id.second_activity_code_edit);
                    activity18.registerButton = (Button) activity18.findViewById(R.id.second_activity_get_verify_btn);
                    activity18.passwordEdit = (EditText) activity18.findViewById(R.id.second_activity_password_edit);
                    activity18.protocolButton = (Button) activity18.findViewById(R.id.second_activity_done_btn);
                    activity18.isEnabled = false;
                }
                if (StringUtils.isNotEmpty(activity18.phone) && activity18.phone.length() > 5) {
                    activity18.titleView.setText(new StringBuffer().append(activity18.phone.substring(0, 3)).append("****")
                            .append(activity18.phone.substring(7)).toString());
                } else {
                    activity18.titleView.setText("");
                }
                activity18.presenter = new VerifyCountdownTimer(activity18, 60000L, 1000L);
                activity18.presenter.start();
                activity18.codeEdit.addTextChangedListener(new FieldTextWatcher(activity18, 1));
                activity18.passwordEdit.addTextChangedListener(new FieldTextWatcher(activity18, 2));
                break;
            case 23:
                activity18.showMessage(msg.obj.toString());
                break;
            case 16:
                activity18.showMessage("注册成功");
                activity18.navigateTo(PersonalAccountActivity.class, null);
                Handler chooseHandler = activity18.settings.getHandler("ChoiseLoginActivity");
                if (null != chooseHandler) {
                    chooseHandler.sendEmptyMessage(0);
                }
                activity18.finish();
                break;
            case 17:
                String message = msg.obj.toString();
                if (StringUtils.isNotEmpty(message)) {
                    activity18.showMessage(message);
                } else {
                    activity18.showMessage("注册失败");
                }
                break;

            case 24:
                new LoginTask(activity18, activity18.settings, activity18.app, "RegisterActivity", activity18.phone, activity18.password).execute();
                break;
            case 1:
                if (activity18.isCounting && activity18.isSending) {
                    activity18.protocolButton.setClickable(true);
                    activity18.protocolButton.setBackgroundResource(R.drawable.button_normal);
                    activity18.protocolButton.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    activity18.protocolButton.setClickable(false);
                    activity18.protocolButton.setBackgroundResource(R.drawable.button_disabled);
                    activity18.protocolButton.setTextColor(Color.parseColor("#90FFFFFF"));
                }
                break;
            default:
                break;
        }
    }

}
