/*
 * Fetches a product's detail on a background thread and then opens the product screen. The stored
 * user, if any, is read when the task is built, and its id is sent as the uid parameter. A
 * non-empty reply is handed to ResponseParser.parseGoodsDetail. ProductMsgActivity is then started
 * with the product id as an extra. An empty reply only closes the loading dialog. Cancelling that
 * dialog cancels the task through CancelListener.
 */
package com.pridalor.yyt.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pridalor.shop.ProductMsgActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 加载商品详情
 * 
 */
public class LoadProductTask extends AsyncTask<String, Integer, String> {
	private ResponseParser productStore;
	private Context context;
	private UserProfile user;
	private String productId;
	private String category;
	private LoadingDialog progressDialog;

	public LoadProductTask(BaseApplication application, Context context,
			String productId, String category) {
		this.context = context;
		this.productStore = new ResponseParser(application);
		LocalDataStore data = new LocalDataStore(context);
		// queryUser runs on the constructing thread; a null user makes the request carry an empty
		// uid.
		this.user = data.queryUser();
		this.productId = productId;
		this.category = category;
		progressDialog = new LoadingDialog(context);
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		if (user == null) {
			StringBuilder url = new StringBuilder(String.valueOf(ApiUrls.itemUrl));
			url.append(productId)
					.append("/").append(category).append("/?&uid=");
			result = UiUtils.httpGetText(url
					.toString());
		} else {
			StringBuilder url = new StringBuilder(String.valueOf(ApiUrls.itemUrl));
			// For example, product "12", category "3" and user id "u9" give itemUrl +
			// "12/3/?&uid=u9".
			url.append(productId)
					.append("/").append(category).append("/?&uid=").append(user.getUserId());
			result = UiUtils.httpGetText(url
					.toString());
		}
		return result;
	}

	/**
	 * 跳转界面
	 * 
	 * @param claz
	 * @param bundle
	 */
	protected void openTarget(Class<?> claz, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, claz);
		// A null bundle starts the activity without extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		UiUtils.dismissDialog(progressDialog);
		if (StringUtils.isNotEmpty(result)) {
			productStore.parseGoodsDetail(result);
			Bundle bundle = new Bundle();
			bundle.putString("product_id", productId);
			openTarget(ProductMsgActivity.class, bundle);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(progressDialog);
		// cancel(true) from the listener may interrupt the request thread; a cancelled AsyncTask
		// gets onCancelled instead of onPostExecute, so no screen is opened.
		progressDialog.setOnCancelListener(new CancelListener(this));
		// Without a network only a toast is shown; the task still runs its request.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast(context, R.string.network_error_please_checkout_and_retry);
		}
	}
}
