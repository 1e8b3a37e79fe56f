/*
 * Runs the password reset flow, which has two steps: send an SMS code to a validated phone number,
 * then submit the code, a new password and a token. Requests are queued as text tasks. Their
 * results come back through a handler that is registered in the shared ActivityHub under pageName.
 * The send-code button starts unclickable and dimmed, and a watcher on the phone field is attached
 * to it. onDestroy cancels any resend countdown and removes the ActivityHub entry.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.ActivityHub;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能：处理忘记密码行为。
 */
public class ForgetPasswordActivity extends BaseActivity2<Void> {

	private final String pageName = "ForgetPasswordActivity";
	TextView titleView;
	Button resendButton;
	EditText codeInput;
	EditText passwordInput;
	Button submitButton;
	Button sendCodeButton;
	ViewStub errorStub;
	ViewStub successStub;
	
	private EditText phoneInput;
	LoadingDialog loadingDialog;
	boolean phoneFilled = false;
	boolean codeFilled = false;
	boolean passwordFilled = false;
	boolean codeStubPending = true;
	String phone;
	/**
	 * doClick skips the reset submission while this is empty, and no message is shown. This class
	 * never assigns it.
	 */
	String token;
	private String code;
	String newPassword;
	ResendCountDownTimer codeTimer;
	
	ActivityHub pageRegistry;
	
	/**
	 * 初始化异步处理绑定。
	 */
	private void initHandler() {
		// handler is the inherited field. ForgetPasswordHandler receives this activity in both
		// arguments.
		handler = new ForgetPasswordHandler(this, this);
	}
	
	/**
	 * @Description:请求发送验证码。
	 * @param phone 手机号码。
	 */
	private void requestCode(String phone) {
		addTextTask(new ForgetPasswordSendCodeTask(this, phone));
	}
	
	/**
	 * @Description:提交重置密码。
	 * @param code 验证码。
	 * @param password 密码。
	 * @param token 标识。
	 */
	private void submitReset(String code,String password,String token) {
		addTextTask(new ForgetPasswordResetTask(this, code, token, password));
	}
	
	protected void initGestureDetector() {
		((TextView)findViewById(R.id.base_title)).setText("重置密码");
		
		loadingDialog = new LoadingDialog(this);
		errorStub = (ViewStub)findViewById(R.id.forget_password_error);
		successStub = (ViewStub)findViewById(R.id.forget_password_success);
		// Only the error stub is inflated here. The success stub stays uninflated.
		errorStub.inflate();
		
		phoneInput = (EditText)findViewById(R.id.forget_password_phone_input);
		sendCodeButton = (Button)findViewById(R.id.forget_password_send_code);
		// The button starts unclickable with translucent white text. The phone watcher added
		// below, built with mode 1, is the only code here that reacts to typing in the phone
		// field.
		sendCodeButton.setClickable(false);
		sendCodeButton.setBackgroundResource(R.drawable.send_sms_button_bg);
		sendCodeButton.setTextColor(Color.parseColor("#90FFFFFF"));
		phoneInput.addTextChangedListener(new ForgetPasswordTextWatcher(this, 1));
		pageRegistry = ActivityHub.getInstance();
		initHandler();
		// This must come after initHandler; otherwise a null handler would be registered under
		// pageName. onDestroy removes this same entry.
		pageRegistry.register(pageName, handler);
		setGestureEnabled(true);
	}
	
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.forget_password_send_code:
			// The trimmed number is kept in a field so that the resend case can reuse it later.
			phone = phoneInput.getText().toString().trim();
			if(StringUtils.isEmpty(phone)) {
				showMessage("手机号不能为空");
				break;
			}
			if(!UiUtils.isValidPhone(phone)) {
				showMessage("手机号格式不正确");
				break;
			}
			// requestCode runs only when the number is non-empty and UiUtils accepts its format;
			// in that case the keyboard is hidden too.
			requestCode(phone);
			UiUtils.hideKeyboard(this, v);
			break;
		case R.id.back_button:
			showMessage("重新获取验证码");
			// The resend case reuses the phone from the last send-code click and does not check it
			// again.
			requestCode(phone);
			break;
		case R.id.submit_button:
			code = codeInput.getText().toString().trim();
			newPassword = passwordInput.getText().toString().trim();
			if(StringUtils.isEmpty(code)) {
				showMessage("验证码不能为空");
				break;
			}
			if(StringUtils.isEmpty(newPassword)) {
				showMessage("密码不能为空");
				break;
			}
			// A missing token ends the click silently, unlike the empty code and empty password
			// checks.
			if(StringUtils.isEmpty(token)) {
				break;
			}
			submitReset(code,newPassword,token);
			break;
		case R.id.base_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may never have been created, so it is checked for null before it is cancelled.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		pageRegistry.unregister(pageName);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(pageName);
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(pageName);
		StatisticsAgent.onResume(this);
	}
}
