/*
 * Drives the forgotten-password screen from messages handled on the UI thread. Codes 1 and 2 come
 * from the text watchers and enable or grey out the send-code and submit buttons. Codes 3 and 4
 * come from the send-code task with a token or an error, and code 5 comes from the reset task. A
 * successful reset sends the phone and new password to the login screen's handler, then closes
 * this screen.
 */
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
	final ForgetPasswordActivity activity;

	ForgetPasswordHandler(ForgetPasswordActivity forgetPasswordActivity, BaseActivity2 baseActivity) {
		super(baseActivity);
		activity = forgetPasswordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			// Enabled buttons get the orange background and opaque white text; disabled ones get
			// the disabled background and semi-transparent white text.
			if (activity.phoneFilled) {
				activity.sendCodeButton.setClickable(true);
				activity.sendCodeButton.setBackgroundResource(R.drawable.btn_orange_normal);
				activity.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setBackgroundResource(R.drawable.btn_disabled);
				activity.sendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 2:
			if (activity.codeFilled && activity.passwordFilled) {
				activity.submitButton.setClickable(true);
				activity.submitButton.setBackgroundResource(R.drawable.btn_orange_normal);
				activity.submitButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity.submitButton.setClickable(false);
				activity.submitButton.setBackgroundResource(R.drawable.btn_disabled);
				activity.submitButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 3:
			activity.token = msg.obj.toString();

			// The code-entry layout is inflated only on the first success; later resends reuse the
			// views found here, since a ViewStub can be inflated only once.
			if (activity.codeStubPending) {
				activity.successStub.inflate();
				activity.errorStub.setVisibility(View.GONE);
				activity.titleView = (TextView) activity.findViewById(R.id.send_code_switcher);
				activity.codeInput = (EditText) activity.findViewById(R.id.code_input);
				activity.passwordInput = (EditText) activity.findViewById(R.id.password_input);
				activity.submitButton = (Button) activity.findViewById(R.id.submit_button);
				activity.resendButton = (Button) activity.findViewById(R.id.back_button);
				activity.codeStubPending = false;
			}

			// Masks the middle of the number: 13812345678 becomes 138****5678, keeping the first
			// three characters and everything from index 7 on.
			if (StringUtils.isNotEmpty(activity.phone) && activity.phone.length() > 5) {
				activity.titleView
				        .setText(new StringBuffer().append(activity.phone.substring(0, 3)).append("****")
				                .append(activity.phone.substring(7)).toString());
			} else {
				activity.titleView.setText("");
			}

			// A 60-second countdown ticking each second keeps the resend button disabled until it
			// finishes.
			activity.codeTimer = new ResendCountDownTimer(activity, 60000, 1000);
			activity.codeTimer.start();

			// Indices 2 and 3 tell the shared watcher which flag to set; both then post code 2.
			activity.codeInput.addTextChangedListener(new ForgetPasswordTextWatcher(activity, 2));
			activity.passwordInput.addTextChangedListener(new ForgetPasswordTextWatcher(activity, 3));
			break;
		case 4:
			String error = msg.obj.toString();
			if (StringUtils.isNotEmpty(error)) {
				activity.showMessage(error);
			} else {
				activity.showMessage("验证码获取失败");
			}
			break;
		case 5:
			String result = msg.obj.toString();
			if ("ok".equals(result)) {
				activity.showMessage("重置成功");

				activity.userStore.deleteUsers();
				UserProfile user = new UserProfile();
				Handler handler = activity.pageRegistry.getHandler("LoginActivity");
				Message message = Message.obtain();
				message.what = 18;
				user.setMobile(activity.phone);
				// The new password travels in the birthday field, and the login handler's code 18
				// reads it back from there as the password.
				user.setBirthday(activity.newPassword);
				message.obj = user;
				handler.sendMessage(message);

				Intent intent = new Intent("com.pridalor.yyt.upload.userinfo");
				activity.sendBroadcast(intent);

				activity.finish();
			} else if (StringUtils.isNotEmpty(result)) {
				activity.showMessage(result);
			}
			break;
		default:
			break;
		}
	}

}
