package com.pridalor.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;

import org.apache.commons.lang3.StringUtils;

class ForgetPasswordHandler extends BaseActivityHandler {
	final ForgetPasswordActivity activity2;

	ForgetPasswordHandler(ForgetPasswordActivity forgetPasswordActivity, BaseActivity2 baseActivity) {
		super(baseActivity);
		activity2 = forgetPasswordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			if (activity2.isSending) {
				activity2.sendCodeButton.setClickable(true);
				activity2.sendCodeButton.setBackgroundResource(R.drawable.btn_orange_normal);
				activity2.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity2.sendCodeButton.setClickable(false);
				activity2.sendCodeButton.setBackgroundResource(R.drawable.btn_disabled);
				activity2.sendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 2:
			if (activity2.isCounting && activity2.isSubmitting) {
				activity2.submitButton.setClickable(true);
				activity2.submitButton.setBackgroundResource(R.drawable.btn_orange_normal);
				activity2.submitButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity2.submitButton.setClickable(false);
				activity2.submitButton.setBackgroundResource(R.drawable.btn_disabled);
				activity2.submitButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 3:
			activity2.token = msg.obj.toString();

			if (activity2.isReady) {
				activity2.successStub.inflate();
				activity2.errorStub.setVisibility(View.GONE);
				activity2.titleView = (TextView) activity2.findViewById(R.id.send_code_switcher);
				activity2.codeInput = (EditText) activity2.findViewById(R.id.code_input);
				activity2.passwordInput = (EditText) activity2.findViewById(R.id.password_input);
				activity2.submitButton = (Button) activity2.findViewById(R.id.submit_button);
				activity2.backButton = (Button) activity2.findViewById(R.id.back_button);
				activity2.isReady = false;
			}

			if (StringUtils.isNotEmpty(activity2.phone) && activity2.phone.length() > 5) {
				activity2.titleView
				        .setText(new StringBuffer().append(activity2.phone.substring(0, 3)).append("****")
				                .append(activity2.phone.substring(7)).toString());
			} else {
				activity2.titleView.setText("");
			}

			activity2.codeTimer = new ResendCountDownTimer(activity2, 60000, 1000);
			activity2.codeTimer.start();

			activity2.codeInput.addTextChangedListener(new ForgetPasswordTextWatcher(activity2, 2));
			activity2.passwordInput.addTextChangedListener(new ForgetPasswordTextWatcher(activity2, 3));
			break;
		case 4:
			String error = msg.obj.toString();
			if (StringUtils.isNotEmpty(error)) {
				activity2.showMessage(error);
			} else {
				activity2.showMessage("验证码获取失败");
			}
			break;
		case 5:
			String result = msg.obj.toString();
			if ("ok".equals(result)) {
				activity2.showMessage("重置成功");

				activity2.userStore.deleteUsers();
				UserProfile user = new UserProfile();
				Handler handler = activity2.pageRegistry.getHandler("LoginActivity");
				Message message = Message.obtain();
				message.what = 18;
				user.setMobile(activity2.phone);
				user.setBirthday(activity2.newPassword);
				message.obj = user;
				handler.sendMessage(message);

				Intent intent = new Intent("com.pridalor.yyt.upload.userinfo");
				activity2.sendBroadcast(intent);

				activity2.finish();
			} else if (StringUtils.isNotEmpty(result)) {
				activity2.showMessage(result);
			}
			break;
		default:
			break;
		}
	}

}
