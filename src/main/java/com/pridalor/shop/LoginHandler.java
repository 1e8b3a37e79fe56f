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
	final LoginActivity activity4;

	LoginHandler(LoginActivity loginActivity, BaseActivity2 baseActivity) {
		super(baseActivity);
		activity4 = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			if (activity4.accountFilled && activity4.passwordFilled) {
				activity4.loginButton.setClickable(true);
				activity4.loginButton.setBackgroundResource(R.drawable.btn_orange_normal);
				activity4.loginButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				activity4.loginButton.setClickable(false);
				activity4.loginButton.setBackgroundResource(R.drawable.btn_disabled);
				activity4.loginButton.setTextColor(Color.parseColor("#90FFFFFF"));
			}
			break;
		case 16:
			activity4.registerPushToken();

			if (activity4.loadingDialog.isShowing()) {
				activity4.loadingDialog.dismiss();
			}

			Handler choiseHandler = activity4.settings.getHandler("ChoiseLoginActivity");
			if (choiseHandler != null) {
				choiseHandler.sendEmptyMessage(0);
			}

			if (StringUtils.isEmpty(activity4.loginType) || "MainActivity".equals(activity4.loginType)) {
				activity4.navigateTo(PersonalAccountActivity.class, null);
			} else if ("SharesProductActivity".equals(activity4.loginType)) {
				activity4.navigateTo(SharesProductActivity.class, null);
			} else if ("SharesActivity".equals(activity4.loginType)) {
				activity4.navigateTo(SharesActivity.class, null);
			} else if ("ShopCartActivity".equals(activity4.loginType)) {
				activity4.navigateTo(ShopCartActivity.class, null);
			} else if ("ShareMsgActivity".equals(activity4.loginType)) {
				activity4.navigateTo(ShareMsgActivity.class, null);
			} else if ("PersonalAccountOtherActivity".equals(activity4.loginType)) {
				activity4.navigateTo(PersonalAccountOtherActivity.class, null);
			}

			activity4.finish();
			break;
		case 17:
			if (activity4.loadingDialog.isShowing()) {
				activity4.loadingDialog.dismiss();
			}

			String error = msg.obj.toString();
			if (StringUtils.isNotBlank(error)) {
				activity4.showMessage(error);
			} else {
				activity4.showMessage("登录失败");
			}
			break;
		case 18:
			UserProfile user = (UserProfile) msg.obj;
			activity4.account = user.getMobile();
			activity4.password = user.getBirthday();

			if (user != null) {
				if (NetworkUtils.isNetworkAvailable(activity4)) {
					LoginTask loginTask = new LoginTask(activity4, activity4.settings, activity4.app, "LoginActivity", activity4.account, activity4.password);
					loginTask.execute();
				} else {
					activity4.showToast(R.string.http_error_socket_timeout);
				}
			}
			break;
		default:
			break;
		}
	}
}
