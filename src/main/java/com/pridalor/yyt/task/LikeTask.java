/*
 * Toggles the like on a product and updates the product object and its like button and counter to
 * match. The product's address field carries the like flag: "no" sends an add request, and
 * anything else sends a cancel request. A loading dialog is shown before the request and dismissed
 * after it. The JSON reply's "state" and "count" then decide the new flag, icon, colour and count
 * text. When a target id was given, an ItemEvent with the updated product, that id and the
 * position is posted on the default EventBus.
 */
package com.pridalor.yyt.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.event.ItemEvent;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 点赞
 * 
 */
public class LikeTask extends AsyncTask<Void, Void, String> {
	private ProductDetail item;
	private UserProfile user;
	private ImageButton likeButton;
	private TextView likeCountView;
	private Context context;
	private LoadingDialog progressDialog;
	/**
	 * position and targetId are set only by the second constructor; with the first, targetId stays
	 * null and no event is posted.
	 */
	private int position;
	private String targetId;

	public LikeTask(Context context, ProductDetail item, UserProfile user,
			ImageButton likeIbn, TextView likeCountTxv) {
		this.context = context;
		this.item = item;
		this.user = user;
		this.likeButton = likeIbn;
		this.likeCountView = likeCountTxv;
		progressDialog = new LoadingDialog(context);
	}
	
	public LikeTask(Context context, ProductDetail item, UserProfile user,
			ImageButton likeIbn, TextView likeCountTxv,String targetId,int position) {
		this.likeButton = likeIbn;
		this.likeCountView = likeCountTxv;
		this.context = context;
		this.item = item;
		this.user = user;
		this.targetId=targetId;
		this.position=position;
		progressDialog = new LoadingDialog(context);
	}

	@Override
	protected String doInBackground(Void... params) {
		// For example, an item whose address is "no" posts to admireUrl + "add"; one with "yes",
		// any other value or null posts to admireUrl + "cancel".
		String url="no".equals(item.getAddress())?ApiUrls.admireUrl+"add":ApiUrls.admireUrl+"cancel";
		Map<String,String> map = new HashMap<String,String>();
		map.put("id", item.getId());
		map.put("imei", user.getUserId());
		map.put("uid", user.getUserId());
		map.put("key", user.getKey());
		ShareService shareService=new ShareService();
		return shareService.post(url,map);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(progressDialog);
		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				String state = "";
				if (json.has("state")) {
					state = json.getString("state");
				}
				if (!StringUtils.isEmpty(state)) {
					String count = "";
					if (json.has("count")) {
						count = json.getString("count");
					}
					if ("ok".equals(state)) {
						// An "ok" reply without a count changes nothing, not even the toast.
						if (StringUtils.isNotEmpty(count))
						{
							this.item.setAddress("yes");
							this.item.setStatus(count);
							ToastUtils.showMessage(context, "点赞成功");
							likeButton.setImageResource(R.drawable.detail_ico_heart_selected);
							likeCountView.setTextColor(Color.parseColor("#189CFB"));
							likeCountView.setText(count);
						}
					} else if ("cancel_ok".equals(state)) {
						this.item.setAddress("no");
						this.item.setStatus(count);
						ToastUtils.showMessage(context, "取消点赞成功");
						likeButton.setImageResource(R.drawable.detail_ico_heart_normal);
						likeCountView.setTextColor(Color.parseColor("#A8A8A8"));
						likeCountView.setText(count);
					} else
					{
						ToastUtils.showMessage(context, state);
					}
					
					// The event is posted for any non-empty state, including states where the item
					// was left unchanged.
					if(!"".equals(targetId)&&targetId!=null)
					{
						EventBus.getDefault().post(new ItemEvent<ProductDetail>(this.item,targetId,position));
					}
					
				}
			} catch (Exception e) {
				// JSON errors are only logged; the dialog has already been dismissed.
				UiUtils.logException(e);
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(progressDialog);
	}

}
