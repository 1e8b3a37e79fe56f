/*
 * Places a coupon order and routes the server reply to the matching payment flow. doInBackground
 * calls buildPayUrl, which joins the order fields onto orderCouponUrl and GETs the result.
 * onPostExecute dismisses the loading dialog and reads the bank field of the JSON reply. heepay
 * parses post data and calls launchWelcome. jdpay parses pay info and calls payWithWePay.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;

import org.json.JSONObject;

class DiscountOrderPayTask extends AsyncTask<Void, Void, String> {
	
	final DiscountOrderActivity activity;
	
	DiscountOrderPayTask(DiscountOrderActivity activity){
		this.activity = activity;
	}
	
    protected void onPreExecute() {
		super.onPreExecute();
		UiUtils.showDialog(activity.loadingDialog);
	}

    protected String buildPayUrl(Void... params) {
        String url = "";
        // Segment order is user id, key, product id, SKU code, quantity text, pay type, amount,
        // then address id. A null activity.address fails here, on the background thread.
        url = ApiUrls.orderCouponUrl + activity.user.getUserId() + '/' + activity.user.getKey()
         + '/' + activity.product.getProductId() + '/' + activity.product.getSkuCode()
         + '/' + activity.quantityText + '/' +  activity.payType + '/' + activity.amount 
         + '/' + activity.address.getAddressId();
         url = UiUtils.httpGetText(url);
         return url;
    }

    protected void handlePayResult(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(activity.loadingDialog);
        // If the reply is not JSON, lacks a bank field, or either branch throws, the error is
        // logged and a payment failure toast is shown. Any other bank value does nothing.
        try {
            JSONObject object = new JSONObject(result);
            String bankName = object.getString("bank");
            if("heepay".equals(bankName)){
                activity.order= activity.session.parseHeepayPostData(result);
                activity.launchWelcome();
            }
            if("jdpay".equals(bankName)){
                activity.payInfo = activity.session.parseJdPayResult(result);
                activity.payWithWePay();
            }
        } catch (Exception e) {
            UiUtils.logException(e);
            ToastUtils.showMessage(activity, "支付失败");
        }
    }

    @Override
    protected String doInBackground(Void... unused) {
        return buildPayUrl(unused);
    }

    @Override
    protected void onPostExecute(String result) {
        handlePayResult(result);
    }


}
