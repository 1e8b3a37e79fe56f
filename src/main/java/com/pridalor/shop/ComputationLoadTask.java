/*
 * Fetches a product's lottery computation off the main thread and fills the activity's grids and
 * text views with it. onPreExecute shows the progress dialog. doInBackground hands off to
 * loadComputation, which does an HTTP GET of lotteryResultUrl followed by activity.productId.
 * onPostExecute passes the text to showResult, which dismisses the dialog, parses it through
 * activity.dataManager and binds the result. The task reads and writes the activity's fields
 * directly, so the dialog, views, context and productId must be set before execute.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.adapter.StripedStringAdapter;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class ComputationLoadTask extends
        AsyncTask<Void, Void, String> {

    final ComputationActivity activity;

    ComputationLoadTask(ComputationActivity activity) {
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    protected String loadComputation(Void... unused) {
        // Stays null when the request throws. showResult treats that like an empty reply and shows
        // the failure message.
        String result = null;
        try {
            result = UiUtils.httpGetText(ApiUrls.lotteryResultUrl + activity.productId);
        } catch (Exception e) {
        }
        return result;

    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if (StringUtils.isNotEmpty(result)) {
            // A failure while parsing or binding is only logged. Views set before the failure keep
            // their new values and the rest keep their old ones.
            try {
                activity.productInfo = activity.dataManager.parseLotteryInfo(result);
                activity.gridAdapter = new StripedStringAdapter(activity.context, activity.productInfo.getRecords());
                UiUtils.setupImageGrid(activity, activity.productInfo.getRecords(), activity.leftGrid);
                UiUtils.setupImageGrid(activity, activity.productInfo.getRecords(), activity.rightGrid);

                // The one adapter built above is shared by both grids.
                activity.leftGrid.setAdapter(activity.gridAdapter);
                activity.rightGrid.setAdapter(activity.gridAdapter);
                activity.ruleText.setText(activity.productInfo.getRuleText());
                activity.shareText.setText(activity.productInfo.getShareText());
                // Shows the calculation as "dividend % divisor". The next line shows "= remainder"
                // beneath it.
                activity.nameText.setText(activity.productInfo.getDividend() + " % " + activity.productInfo.getDivisor());
                activity.priceText.setText("= " + activity.productInfo.getRemainder());
                // The remainder is trimmed before it is joined with the fixed constant. For
                // example, remainder " 37" gives the text 37（余数）+10000001=幸运号码.
                activity.stockText.setText(activity.productInfo.getRemainder().trim() + "（余数）" + "+" + "10000001" + "=" + "幸运号码");
                activity.rateText.setText(activity.productInfo.getRateText());
            } catch (Exception e) {
                UiUtils.logException(e);
            }
        } else {
            activity.showMessage("数据获取失败");
        }

    }

    @Override
    protected String doInBackground(Void... unused) {
        return loadComputation(unused);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
