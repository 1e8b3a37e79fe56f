/*
 * Logs a user in with a username and token and reports the result to a handler registered in the
 * ActivityHub under the receiver name. The reply is read as JSON. When its "state" is "ok", the
 * parsed user is saved in the local store and message 16 carries the user id. Otherwise message 17
 * carries the state text or an empty string. A non-empty reply is also recorded as a
 * "login_android" statistics event.
 */
package com.pridalor.yyt.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.ActivityHub;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 登录任务
 * 
 */
public class LoginTask extends AsyncTask<Void, Void, String> {
	private Context context;

	private String username;
	private String token;

	private Handler handler;
	private ResponseParser userParser;
	private LocalDataStore userStore;
	
	private LoadingDialog progressDialog;

	public LoginTask(Context context, ActivityHub activityHub,
			BaseApplication application, String receiver, String username,
			String token) {
		this.username = username;
		this.token = token;
		this.userParser = new ResponseParser(application);
		// The handler is resolved once here, so the receiver has to be registered in the hub
		// before the task is built.
		this.handler = activityHub.getHandler(receiver);
		this.userStore = new LocalDataStore(context);
		this.context = context;
		progressDialog = new LoadingDialog(context);
	}

	@Override
	protected String doInBackground(Void... params) {
		StringBuilder url = new StringBuilder(String.valueOf(ApiUrls.loginUrl));
		// The URL is loginUrl + username + "/" + token, the token percent-encoded.
		url.append(username).append("/").append(Uri.encode(token));
		return UiUtils.httpGetText(url.toString());
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(progressDialog);
		Message msg = Message.obtain();
		if (StringUtils.isNotEmpty(result)) {
			try {
				JSONObject object = new JSONObject(result);
				String state="";
				if(object.has("state"))
				{
					state=object.getString("state");
				}
				// The equals check already implies a non-empty state; any other state, including a
				// missing one, counts as a failure.
				if(StringUtils.isNotEmpty(state)&&"ok".equals(state))
				{
					UserProfile user = userParser.parseUser(result);
					// The login token is kept in the user's birthday field before the user is
					// stored.
					user.setBirthday(token);
					userStore.insertUser(user);
					// 登录成功
					msg.what = 16;
					msg.obj = user.getUserId();
					handler.sendMessage(msg);
				}else
				{
					// 登录失败
					msg.what = 17;
					msg.obj = state;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				// A JSON or parse error is reported to the receiver as what 17 with "".
				UiUtils.logException(e);
				msg.what = 17;
				msg.obj = "";
				handler.sendMessage(msg);
			}
		} else {
			msg.what = 17;
			msg.obj = "";
			handler.sendMessage(msg);
		}
		
		// The statistics event depends only on getting a reply, so failed logins that got a reply
		// are recorded too.
		if(!TextUtils.isEmpty(result))
		{
			Map<String,String> map=new HashMap<String,String>();
			map.put("login_android_result", "login_android");
			com.stats.agent.StatisticsAgent.recordEvent(context, "login_android", map, 12000);
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(progressDialog);
	}
}
