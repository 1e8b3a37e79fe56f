/*
 * Login screen. It fills the account and password fields from the stored profile, tracks whether
 * each field is filled, and runs a LoginTask when the button is tapped and a network is available.
 * The handler is registered in activityHub under pageName, the same name that is passed to
 * LoginTask, and it is unregistered in onDestroy. After a successful login, registerPushToken can
 * bind the logged-in user's id for push messages.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.task.LoginTask;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import com.tencent.android.tpush.XGPushManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能：处理登陆逻辑。
 */
public class LoginActivity extends BaseActivity2<Void> {
	
	private final String pageName = "LoginActivity";
	LoadingDialog loadingDialog;
	boolean accountFilled = false;
	boolean passwordFilled = false;
	Button loginButton;
	private EditText accountInput;
	private EditText passwordInput;
	String account;
	String password;
	String loginType;
	
	/**
	 * 初始化异步绑定。
	 */
	private void initHandler() {
		handler = new LoginHandler(this, this);
	}
	
	/**
	 * Requires a logged-in user, since queryUser() is dereferenced. The user id is passed to the
	 * push registration.
	 */
	final void registerPushToken() {
		String uid = userStore.queryUser().getUserId();
		Logger.log("uid : " + uid);
		XGPushManager.registerPush(getApplicationContext(), uid);
	}
	
	protected void initGestureDetector() {
		((TextView)findViewById(R.id.base_title)).setText("登录");
		initHandler();
		setGestureEnabled(true);
		// This must follow initHandler, so that the registered handler is not null.
		activityHub.register(pageName, handler);
		loginButton = (Button)findViewById(R.id.login_button);
		accountInput = (EditText)findViewById(R.id.login_account);
		passwordInput = (EditText)findViewById(R.id.login_password);
		UserProfile user = userStore.queryUser();
		Intent data = getIntent();
		if(data != null) {
			Bundle bundle = data.getExtras();
			if(bundle != null) {
				loginType = bundle.getString("login_type");	
			}
		}
		// The account is filled from the stored profile's getSignature, and the password from its
		// getBirthday. Without a stored user, both are empty.
		String account = user != null ? user.getSignature() : "";
		String password = user != null ? user.getBirthday() : "";
		if (StringUtils.isNotEmpty(account)) {
			accountInput.setText(account);
		} 
		if (StringUtils.isNotEmpty(password)) {
			passwordInput.setText(password);
		}
		// The four branches cover every combination of the trimmed field contents. For example, a
		// filled account with an empty password gives accountFilled true and passwordFilled false.
		if(!StringUtils.isEmpty(accountInput.getText().toString().trim()) && !StringUtils.isEmpty(passwordInput.getText().toString().trim())) {
			accountFilled = true;
			passwordFilled = true;
		} else if (!StringUtils.isEmpty(accountInput.getText().toString().trim()) && StringUtils.isEmpty(passwordInput.getText().toString().trim())) {
			accountFilled = true;
			passwordFilled = false;
		} else if (StringUtils.isEmpty(accountInput.getText().toString().trim()) && !StringUtils.isEmpty(passwordInput.getText().toString().trim())) {
			accountFilled = false;
			passwordFilled = true;
		} else if(StringUtils.isEmpty(accountInput.getText().toString().trim()) && StringUtils.isEmpty(passwordInput.getText().toString().trim())) {
			accountFilled = false;
			passwordFilled = false;
		}
		// Message 1 is sent only after both flags are set, so the handler sees the filled-in
		// state.
		handler.sendEmptyMessage(1);
		// The watchers are attached after the setText calls above, so filling in the stored values
		// does not trigger them. Mode 1 watches the account field and mode 2 the password field.
		accountInput.addTextChangedListener(new LoginInputWatcher(this, 1));
		passwordInput.addTextChangedListener(new LoginInputWatcher(this, 2));
	}
	
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.base_back:
			finish();
			break;
		case R.id.login_button:
			account = accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if(NetworkUtils.isNetworkAvailable(this)) {
				// The task receives activityHub and the same pageName this page registered under.
				// Without a network, only a toast is shown.
				new LoginTask(this, activityHub, app, pageName, account, password).execute(new Void[0]);
			} else {
				showToast(R.string.network_unenable);
			}
			break;
		case R.id.login_forget_password:
			openActivity(ForgetPasswordActivity.class, null);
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
		setContentView(R.layout.activity_login);
		// The dialog is created before initGestureDetector, so it already exists when the handler
		// begins receiving messages.
		loadingDialog = new LoadingDialog(this);
		initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This removes the entry added in initGestureDetector, so the hub does not keep this
		// page's handler after it is destroyed.
		activityHub.unregister(pageName);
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
