/*
 * Posted from the drawer's personal button; it reads the activity's currentUser when it runs, not
 * when it is posted.
 */
package com.pridalor.yyt.base;

import com.pridalor.shop.ChoiseLoginActivity;
import com.pridalor.shop.PersonalAccountActivity;

import org.apache.commons.lang3.StringUtils;

class AccountRedirectRunnable implements Runnable{
	final BaseActivity2 activity;
	
	AccountRedirectRunnable(BaseActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// A null profile, or one whose user id is null or empty, opens the login chooser; any
		// other profile opens the personal account page.
		if (activity.currentUser == null
				|| StringUtils.isEmpty(activity.currentUser.getUserId())) {
			activity.navigateTo(ChoiseLoginActivity.class, null);
		} else {
			activity.navigateTo(PersonalAccountActivity.class, null);
		}
	}
}
