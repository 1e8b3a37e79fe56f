/*
 * Handler owned by each BaseActivity2 that puts received SMS codes into text fields.
 */
package com.pridalor.yyt.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.pridalor.yyt.services.SMSBroadcastReceiver;

public class BaseActivityHandler extends Handler {
	final BaseActivity2 activity;
	protected BaseActivityHandler(BaseActivity2 activity) {
		super();
		this.activity = activity;
	}

	/**短信验证码填入页面上arg1所指的输入框（输入框尚未显示时不处理）*/
	@Override
	public void handleMessage(Message msg) {
		// arg1 carries the view id and obj the code string; messages with any other what are
		// ignored.
		if (msg.what == SMSBroadcastReceiver.SMS_CODE) {
			View field = activity.findViewById(msg.arg1);
			// A missing view fails instanceof, so nothing happens if the field is not on screen.
			if (field instanceof EditText) {
				((EditText) field).setText((String) msg.obj);
			}
		}
	}

}
