/*
 * Collects a phone number and a verification code, checks them locally, and hands the network work
 * to FetchCodeTask and VerifyCodeTask2 through addTextTask. onCreate injects the views, creates
 * the loading dialog and reads the LoginResult extra. It then calls initGestureDetector, which
 * builds the BindPhoneHandler, registers it with activityHub under tag, seeds phoneFilled and
 * codeFilled from the current field text and attaches PhoneTextWatcher listeners. onDestroy
 * cancels the countdown timer when one exists and unregisters the same tag.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.entity.LoginResult;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import org.apache.commons.lang3.StringUtils;

public class BindPhoneActivity extends BaseActivity2<Void> {

	@ViewInject(id = R.id.send_verify_code)
	Button sendCodeButton;
	
	@ViewInject(id = R.id.input_phone)
	private EditText phoneEdit;
	
	@ViewInject(id = R.id.input_code)
	private EditText codeEdit;
	
	@ViewInject(id = R.id.verify)
	Button verifyButton;
	
	@ViewInject(id = R.id.top_bar_text)
	private TextView titleView;
	
	/**
	 * Created in onCreate before initGestureDetector attaches its cancel listener, so it is
	 * non-null whenever submitVerifyCode checks isShowing.
	 */
	LoadingDialog progressDialog;
	
	/**
	 * Read from the extra key "weichatInfo", spelled that way, so the starting screen must use the
	 * same key.
	 */
	LoginResult wechatInfo;
	
	/**
	 * Stays null until something assigns it, which is why onDestroy checks before cancelling.
	 */
	CodeCountDownTimer countdownTimer;
	
	/**
	 * phoneNumber and verifyCode are captured, trimmed, in doClick just before the matching task
	 * is created.
	 */
	String phoneNumber;
	
	String verifyCode;
	
	/**
	 * Both flags mirror whether the trimmed field text is non-empty.
	 */
	boolean phoneFilled = false;
	
	boolean codeFilled = false;
	
	private final String tag = "BindPhoneActivity";
	
	/**
	 * This must run before activityHub.register and handler.sendEmptyMessage(1), because both
	 * use the handler field.
	 */
	private void initHandler() {
		handler =  new BindPhoneHandler(this, this);
	}
	
	//发送验证码
	private void sendVerifyCode() {
		if(!NetworkUtils.isNetworkAvailable(this)) {
			// Dismisses the dialog through UiUtils, while submitVerifyCode checks isShowing
			// itself; both return before any task is created.
			UiUtils.dismissDialog(progressDialog);
			showToast(R.string.network_error);
			return;
		}
		FetchCodeTask task = new FetchCodeTask(this);
		addTextTask(task);
	}
	
	//提交验证码
	private void submitVerifyCode() {
		if(!NetworkUtils.isNetworkAvailable(this)) {
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			showToast(R.string.network_error);
			return;
		}
		VerifyCodeTask2 task = new VerifyCodeTask2(this);
		addTextTask(task);
	}
	
	protected void initGestureDetector() {
		titleView.setText("手机验证");
		app.getActivities().add(this);
		initHandler();
		
		setGestureEnabled(true);
		
		//注册堆栈
		activityHub.register(tag, handler);

		// The four branches cover every empty or non-empty pair, so each flag just equals "field
		// not empty": phone "138..." with an empty code gives phoneFilled true and codeFilled
		// false.
		if(StringUtils.isNotEmpty(phoneEdit.getText().toString().trim())
				&& StringUtils.isNotEmpty(codeEdit.getText().toString().trim())) {
			phoneFilled = true;
			codeFilled = true;
		} else if(StringUtils.isNotEmpty(phoneEdit.getText().toString().trim())
				&& StringUtils.isEmpty(codeEdit.getText().toString().trim())) {
			phoneFilled = true;
			codeFilled = false;
		} else if(StringUtils.isEmpty(phoneEdit.getText().toString().trim())
				&& StringUtils.isNotEmpty(codeEdit.getText().toString().trim())) {
			phoneFilled = false;
			codeFilled = true;
		} else if(StringUtils.isEmpty(phoneEdit.getText().toString().trim())
				&& StringUtils.isEmpty(codeEdit.getText().toString().trim())) {
			phoneFilled = false;
			codeFilled = false;
		}

		progressDialog.setOnCancelListener(new BindPhoneCancelListener(this));
		// Sent only after the handler is registered and both flags are set, so whatever the
		// handler does for code 1 sees their starting values.
		handler.sendEmptyMessage(1);
		
		//监听电话号码输入框
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, 1));
		
		//监听验证码输入框
		codeEdit.addTextChangedListener(new PhoneTextWatcher(this, 2));
	}

	public void doClick(View v) {
		switch(v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.send_verify_code:
			// Checks run in order: empty gives one message, a bad format another, and only a valid
			// number starts the request.
			phoneNumber = phoneEdit.getText().toString().trim();
			if(StringUtils.isEmpty(phoneNumber)) {
				showMessage("手机号不能为空");
			} else {
				if(!UiUtils.isValidPhone(phoneNumber)) {
					showMessage("手机号格式不正确");
				} else {
					sendVerifyCode();
				}
			}
			break;
		case R.id.verify:
			verifyCode = codeEdit.getText().toString().trim();
			if(StringUtils.isEmpty(verifyCode)) {
				showMessage("请输入验证码");
			} else {
				submitVerifyCode();
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone);
		ViewInjector.from(this).inject();
		progressDialog = new LoadingDialog(this);
	
		Bundle bundle = getIntent().getExtras();
		// getExtras must return a bundle, because a start without extras throws a
		// NullPointerException here.
		wechatInfo = (LoginResult) bundle.getSerializable("weichatInfo");
		// Runs last because it uses the injected views and progressDialog.
		initGestureDetector();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(countdownTimer != null) {
			countdownTimer.cancel();
		}
		// Uses the same tag string that initGestureDetector registered.
		activityHub.unregister(tag);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatisticsAgent.onPageEnd(tag);
		com.stats.agent.StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.StatisticsAgent.onPageStart(tag);
		com.stats.agent.StatisticsAgent.onResume(this);
	}
}
