/*
 * Requests payment details for a recharge and starts the matching payment flow. The activity
 * builds the request JSON, which is posted as a single "data" form field; the reply's "bank" value
 * picks the flow, with "heepay" parsed into payOrder before startHeepay, and "jdpay" parsed into
 * order before startWePay.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;

import org.json.JSONObject;

class RechargePayInfoTask extends AsyncTask<Void, Integer, String> {

    final RechargeActivity activity;

    RechargePayInfoTask(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
        // The flag is set before the request, so only a cancel during this run can stop the
        // payment from starting.
        activity.firstRun = true;
    }

    @Override
    protected String doInBackground(Void... params) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("data", activity.buildRechargeJson());
        return activity.apiService.post(ApiUrls.payApiUrl, data);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        UiUtils.dismissDialog(activity.loadingDialog);
        try {
            // the flag is cleared when the user cancels the loading dialog
            if (activity.firstRun) {
                JSONObject json = new JSONObject(result);
                String bank = json.getString("bank");
                // Any other bank value matches neither branch, so nothing starts and no message is
                // shown.
                if ("heepay".equals(bank)) {
                    activity.payOrder = activity.dataManager.parseHeepayPostData(result);
                    if (activity.firstRun) {
                        activity.startHeepay();
                    }
                }

                if ("jdpay".equals(bank)) {
                    activity.order = activity.dataManager.parseJdPayResult(result);
                    if (activity.firstRun) {
                        activity.startWePay();
                    }
                }
            }
        } catch (Exception e) {
            // Reached on a null or non-JSON reply or a missing "bank" key, and reports the failure
            // to the user.
            UiUtils.logException(e);
            activity.showMessage("支付失败");
        }
    }

}
