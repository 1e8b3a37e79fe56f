/*
 * Deletes one of the user's addresses on a background thread and reports the outcome. The request
 * URL is built from the user's id and key plus the address id. The response text is read as JSON,
 * and its "state" field decides between three outcomes: a failure toast; a success toast plus a
 * notification to the address screen's handler; or a toast showing the state text itself.
 */
package com.pridalor.yyt.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.ActivityHub;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 删除地址
 * 
 */
public class DeleteAddressTask extends AsyncTask<Void, Void, String> {
	private Context context;
	private UserProfile user;
	private Address address;
	private Handler handler;

	public DeleteAddressTask(Context context, UserProfile user, Address address) {
		super();
		this.context = context;
		this.user = user;
		this.address = address;
		// The handler is looked up once, when the task is built, under the key
		// "ReceiveAddressActivity"; it is the one notified after a successful delete.
		handler = ActivityHub.getInstance().getHandler("ReceiveAddressActivity");
	}

	@Override
	protected String doInBackground(Void... params) {
		StringBuilder url = new StringBuilder(String.valueOf(ApiUrls.addressDelUrl));
		// Path segments follow the base URL in the order userId/key/addressId.
		url.append(user.getUserId()).append("/").append(user.getKey())
				.append("/").append(address.getAddressId());
		return HttpFetcher.fetchUrlText(url.toString());
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (StringUtils.isEmpty(result)) {
				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
			}else
			{
				JSONObject object = new JSONObject(result);
				String state="";
				if(object.has("state"))
				{
					state=object.getString("state");
				}
				if(StringUtils.isEmpty(state))
				{
					Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
				}else
				{
					if("ok".equals(state))
					{
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						Message msg = handler.obtainMessage();
						// Only an "ok" state sends code 100; every other outcome ends with a toast
						// alone.
						msg.what = 100;
						handler.sendMessage(msg);
					}else
					{
						Toast.makeText(context, state, Toast.LENGTH_SHORT).show();
					}
				}
			}
			
		} catch (Exception e) {
			UiUtils.logException(e);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
