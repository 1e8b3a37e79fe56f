/*
 * Offers three ways in: WeChat login through ShareSDK, account login and registration. authorize
 * reuses stored platform credentials when they are valid and hold a user id. Otherwise it asks
 * ShareSDK for the user with SSO, and the onComplete callback posts code 10 to handler2, whose
 * handling calls doLogin to start WechatLoginTask. handleMessage receives both the UIHandler codes
 * 1 to 5, with this as callback, and handler2's codes. Code 16 routes to a screen chosen by
 * loginType and code 17 shows a failure text. ShareSDK is initialized in onCreate and stopped in
 * onDestroy.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录选择
 */
public class ChoiseLoginActivity extends BaseActivity2<Void> implements Handler.Callback, PlatformActionListener{
	
	/**
	 * Own handler with this activity as the callback. It is registered with activityHub and
	 * receives code 10 from onComplete.
	 */
	private Handler handler2;
	
	/**
	 * doLogin dismisses this dialog when no network is available.
	 */
	LoadingDialog progressDialog;
	
	/**
	 * Forwarded to LoginActivity, and code 16 uses it to choose the screen to open.
	 */
	private String loginType = "";
	
	private final String tag = "ChoiseLoginActivity";
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}
	
	//进行微信验证
	private void authorize(Platform plat) {
		// Valid stored credentials with a non-empty user id skip the ShareSDK user request
		// entirely. The code shows toast 1, starts the login and posts message 2.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				com.mob.tools.utils.UIHandler.sendEmptyMessage(1, this);
				doLogin(userId, plat.getDb().getToken());
				sendLoginMessage(plat.getName(), userId, null);
				return;
			}
		}
		// Without reusable credentials, this activity becomes the listener, so the request ends in
		// onComplete, onError or onCancel.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}
	
	private void doLogin(String type, String token) {
		if(!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_error);
			UiUtils.dismissDialog(progressDialog);
			return;
		}
		WechatLoginTask task = new WechatLoginTask(this, type, token);
		addTextTask(task);
	}
	
	/**
	 * Posts code 2 with the platform name as obj, which handleMessage formats into the
	 * auth_complete string.
	 */
	private void sendLoginMessage(String what, String obj, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = what;
		com.mob.tools.utils.UIHandler.sendMessage(msg, this);
	}
	
	/**
	 * handler2 must exist before activityHub.register receives it. loginType stays "" without
	 * extras, and is null if the bundle lacks "login_type". Both cases are handled by the checks
	 * under code 16.
	 */
	protected void initGestureDetector() {
		handler2 = new Handler(this);
		progressDialog = new LoadingDialog(this);
		//注册堆栈
		activityHub.register(tag, handler2);
		
		// The user record is loaded from userStore once per creation.
		currentUser = userStore.queryUser();
		/**获取来源*/
		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				loginType = bundle.getString("login_type");
			}
		}
		
		setGestureEnabled(true);
	}

	public void doClick(View v) {
		switch(v.getId()) {
		case R.id.choise_back:
			finish();
			break;
		case R.id.choise_title_login:
			authorize(new Wechat(this));
			break;
		case R.id.choise_account_login:
			Bundle bundle = new Bundle();
			// Passes loginType on so the account-login screen keeps the same return target.
			bundle.putString("login_type", loginType);
			navigateTo(LoginActivity.class, bundle);
			break;
		case R.id.choise_account_reg:
			navigateTo(RegisterActivity.class, null);
			break;
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		switch(message.what) {
		case 0:
			finish();
			break;
		case 1:
			showToast(R.string.userid_found);
			break;
		case 2:
			showMessage(getString(R.string.auth_complete, message.obj));
			break;
		case 3:
			showToast(R.string.auth_cancel);
			break;
		case 4:
			showToast(R.string.auth_error);
			break;
		case 5:
			showToast(R.string.auth_success);
			break;
		case 10:
			// obj is the Platform that onComplete put into the message.
			Platform plat = (Platform) message.obj;
			doLogin(plat.getDb().getUserId(), plat.getDb().getToken());
			
			break;
		case 16:
			// An empty, null or "MainActivity" loginType opens PersonalAccountActivity. A listed
			// name opens that class, so "ShopCartActivity" opens ShopCartActivity. An unlisted
			// name opens nothing, yet finish still runs.
			if(!StringUtils.isEmpty(loginType) && !"MainActivity".equals(loginType)) {
				if("SharesProductActivity".equals(loginType)) {
					navigateTo(SharesProductActivity.class, null);
				} else if("SharesActivity".equals(loginType)) {
					navigateTo(SharesActivity.class, null);
				} else if("ShopCartActivity".equals(loginType)) {
					navigateTo(ShopCartActivity.class, null);
				} else if("ShareMsgActivity".equals(loginType)) {
					navigateTo(ShareMsgActivity.class, null);
				} else if("PersonalAccountOtherActivity".equals(loginType)) {
					navigateTo(PersonalAccountOtherActivity.class, null);
				}
			} else {
				navigateTo(PersonalAccountActivity.class, null);
			}
			finish();
			break;
		case 17:
			String errorMessage = (String) message.obj;
			// A null or empty error string falls back to the generic "login failed" text.
			if(StringUtils.isEmpty(errorMessage)) {
				showMessage("登录失败");
			} else {
				showMessage(errorMessage);
			}
			break;
		}
		return false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choise_login);
		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		initGestureDetector();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		showMessage("登录取消");
		// Only action 8 posts code 3; the text above shows for every action.
		if (action == 8) {
			com.mob.tools.utils.UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> arg2) {
		// Codes 5 and 2 are posted only for action 8, but code 10, and with it the login, is
		// posted for every action.
		if (action == 8) {
			com.mob.tools.utils.UIHandler.sendEmptyMessage(5, this);
			sendLoginMessage(plat.getName(), plat.getDb().getUserId(), arg2);
		}
		Message msg = Message.obtain();
		msg.what = 10;
		msg.obj = plat;
		// handler2 was created on the thread that ran onCreate, so doLogin runs on that thread.
		handler2.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		showMessage("登录错误");
		if (action == 8) {
			com.mob.tools.utils.UIHandler.sendEmptyMessage(4, this);
		}
		// Prints the stack trace after the message and, for action 8, code 4.
		t.printStackTrace();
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
