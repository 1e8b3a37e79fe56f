/*
 * Reacts to login-screen messages on the UI thread. Code 1 enables or greys out the login button
 * from the two filled flags. Code 16 treats the login as done: it registers for push, closes the
 * dialog, notifies the choose-login screen and opens the page named by loginType. Code 17 shows
 * the login error. Code 18 starts a new login with credentials passed in a UserProfile.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.task.LoginTask;
import com.pridalor.yyt.util.NetworkUtils;

import org.apache.commons.lang3.StringUtils;

class LoginHandler extends BaseActivityHandler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity, BaseActivity2 baseActivity) {
		super(baseActivity);
		activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			if (activity.accountFilled && activity.passwordFilled) {
				activity.loginButton.setClickable(true);
				activity.loginButton.setBackgroundResource(R.drawable.btn_orange_normal);
				activity.loginButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity.loginButton.setClickable(false);
				activity.loginButton.setBackgroundResource(R.drawable.btn_disabled);
				activity.loginButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 16:
			activity.registerPushToken();

			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}

			// The choose-login screen may not be registered, so its handler is checked for null
			// before it is sent code 0.
			Handler choiseHandler = activity.activityHub.getHandler("ChoiseLoginActivity");
			if (choiseHandler != null) {
				choiseHandler.sendEmptyMessage(0);
			}

			// An empty loginType or MainActivity leads to the personal account page; an unmatched
			// value opens nothing, but this screen still finishes.
			if (StringUtils.isEmpty(activity.loginType) || "MainActivity".equals(activity.loginType)) {
				activity.navigateTo(PersonalAccountActivity.class, null);
			} else if ("SharesProductActivity".equals(activity.loginType)) {
				activity.navigateTo(SharesProductActivity.class, null);
			} else if ("SharesActivity".equals(activity.loginType)) {
				activity.navigateTo(SharesActivity.class, null);
			} else if ("ShopCartActivity".equals(activity.loginType)) {
				activity.navigateTo(ShopCartActivity.class, null);
			} else if ("ShareMsgActivity".equals(activity.loginType)) {
				activity.navigateTo(ShareMsgActivity.class, null);
			} else if ("PersonalAccountOtherActivity".equals(activity.loginType)) {
				activity.navigateTo(PersonalAccountOtherActivity.class, null);
			}

			activity.finish();
			break;
		case 17:
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}

			String error = msg.obj.toString();
			if (StringUtils.isNotBlank(error)) {
				activity.showMessage(error);
			} else {
				activity.showMessage("登录失败");
			}
			break;
		case 18:
			// Code 18 comes from the forgotten-password screen after a reset, with the phone in
			// mobile and the new password in birthday.
			UserProfile user = (UserProfile) msg.obj;
			activity.account = user.getMobile();
			activity.password = user.getBirthday();

			if (user != null) {
				// Without a network, a timeout toast is shown and no login task starts.
				if (NetworkUtils.isNetworkAvailable(activity)) {
					LoginTask loginTask = new LoginTask(activity, activity.activityHub, activity.app, "LoginActivity", activity.account, activity.password);
					loginTask.execute();
				} else {
					activity.showToast(R.string.http_error_socket_timeout);
				}
			}
			break;
		default:
			break;
		}
	}
}
