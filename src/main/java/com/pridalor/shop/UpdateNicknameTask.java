/*
 * Sends a new nickname to the server in the background. On an "ok" state it writes a change to the
 * local user record and closes the nickname screen. The loading dialog is shown before the request
 * and dismissed when any result arrives. Other outcomes show a message and keep the screen open.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class UpdateNicknameTask extends AsyncTask<Void, Void, String> {
	
	final UpdateNicknameActivity activity;
	private final String nickname;
	
	UpdateNicknameTask(UpdateNicknameActivity activity, String nickname) {
		this.activity = activity;
		this.nickname = nickname;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// The path carries the user id and key, and the nickname goes in the posted form as
		// username.
		String updateUrl = ApiUrls.usernameEditUrl + activity.user.getUserId() + "/" + activity.user.getKey();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("username", nickname);
		return activity.apiService.post(updateUrl, paramsMap);
	}

	@Override
	protected void onPostExecute(String result) {
		handleNicknameResult(result);
	}

	protected void handleNicknameResult(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
		// An empty or null result counts as a failure and stops here.
		if(StringUtils.isEmpty(result)) {
			activity.showMessage("昵称修改失败");
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			String state = "";
			// A missing state key leaves state empty, which matches neither branch below, so no
			// message appears.
			if (json.has("state")) {
				state = json.getString("state");
			}
			if (StringUtils.isNotEmpty(state) && "ok".equals(state)) {
				activity.showMessage("昵称修改成功");
				// update local nickname
				UserProfile up = activity.userStore.queryUser();
				up.setMobile(nickname);
				activity.userStore.updateUser(up);
				activity.finish();
			} else if(StringUtils.isNotEmpty(state) && !"ok".equals(state)) {
				activity.showMessage(state);
			}
		} catch(Exception e) {
			UiUtils.logException(e);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show();
	}
	
}
