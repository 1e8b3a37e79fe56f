/*
 * Loads one discount order's details and fills the order details screen. onPreExecute shows the
 * loading dialog. doInBackground calls buildDetailsUrl, which GETs the order info. onPostExecute
 * hands the reply to showDetails. showDetails parses the reply with
 * activity.dataManager.parseOrderDetail, dismisses the dialog, then binds address, image, order
 * number, time, status, name, price, total and quantity. The confirm button's colour, background
 * and clickability follow the order status.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class DiscountOrderDetailsLoadTask extends
        AsyncTask<Void, Void, String> {

    final DiscountOrderDetailsActivity activity;

    DiscountOrderDetailsLoadTask(
            DiscountOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
    }

    @Override
    protected String doInBackground(Void... unused) {
        return buildDetailsUrl(unused);
    }

    /**
     * 订单详情网址
     */
    protected String buildDetailsUrl(Void... unused) {
        String url = "";
        // URL is orderInfoUrl followed by uid/token/order id. The uid and token come from
        // activity.user.
        url = new StringBuilder().append(ApiUrls.orderInfoUrl)
                .append(activity.user.getUserId()).append("/")
                .append(activity.user.getKey()).append("/")
                .append(activity.discount.getId()).toString();
        // Example: user 42, key k and order id 7 give orderInfoUrl + "42/k/7".
        return UiUtils.httpGetText(url);
    }

    @Override
    protected void onPostExecute(String result) {
        showDetails(result);
    }

    protected void showDetails(String result) {
        super.onPostExecute(result);
        activity.discountDetail = activity.dataManager.parseOrderDetail(result);
        UiUtils.dismissDialog(activity.loadingDialog);

        // A reply that does not parse leaves every view unchanged, with the dialog already closed.
        if (activity.discountDetail == null)
            return;
        activity.showAddress(activity.discountDetail.getAddress());
        ImageLoaderHelper.displayImage(activity.context, activity.productImage,
                activity.discountDetail.getImageUrl());
        activity.orderNoView.setText(activity.discountDetail.getOrderNo());
        activity.orderTimeView.setText(activity.discountDetail.getOrderTime());
        String status = "暂无信息";
        // Null, empty text and the literal text null all fall back to the 暂无信息 placeholder.
        if (activity.discountDetail.getStatusText() == null || !StringUtils.isNotEmpty(activity.discountDetail.getStatusText())
                || "null".equals(activity.discountDetail.getStatusText())) {
            status = "暂无信息";
        } else {
            status = activity.discountDetail.getStatusText();
        }
        activity.orderStatusView.setText(status);
        // discountView briefly holds the status; the total below overwrites it.
        activity.discountView.setText(status);

        String _amount = null;
        // Null, the literal text null and empty text count as 0, so Float.parseFloat gets a number
        // string for those cases.
        if (activity.discountDetail.getAmount() == null ||
                "null".equals(activity.discountDetail.getAmount())
                || "".equals(activity.discountDetail.getAmount())) {
            _amount = "0";
        } else {
            _amount = activity.discountDetail.getAmount();
        }
        float amountFloat = Float.parseFloat(_amount);
        activity.productNameView.setText(activity.discountDetail.getName());

        String _price = null;
        if (activity.discountDetail.getPrice() == null ||
                "null".equals(activity.discountDetail.getPrice())
                || "".equals(activity.discountDetail.getPrice())) {
            _price = "0";
        } else {
            _price = activity.discountDetail.getPrice();
        }
        float priceFloat = Float.parseFloat(_price);
        // The price is printed through a float, so 20 shows as ￥20.0.
        activity.priceView.setText("￥" + priceFloat);

        // The total is amount plus price as floats. Example: amount 5 and price 20 show ￥25.0.
        activity.discountView.setText("￥" + (amountFloat + priceFloat));
        activity.quantityView.setText(activity.discountDetail.getQuantity());
        // ready, handler, receive and unknown grey out and disable the button. wait enables it in
        // green. Any other status leaves the button as it was.
        if (activity.discountDetail.getStatus().equals("ready") || activity.discountDetail.getStatus().equals("handler")) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setTextColor(Color.parseColor("#A8A8A8"));
            activity.confirmButton.setBackgroundResource(R.drawable.bg_button_unable);
        } else if (activity.discountDetail.getStatus().equals("wait")) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setTextColor(Color.WHITE);
            activity.confirmButton.setBackgroundResource(R.drawable.bg_button_green);
        } else if (activity.discountDetail.getStatus().equals("receive")) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setTextColor(Color.parseColor("#A8A8A8"));
            activity.confirmButton.setBackgroundResource(R.drawable.bg_button_unable);
        } else if (activity.discountDetail.getStatus().equals("unknown")) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setTextColor(Color.parseColor("#A8A8A8"));
            activity.confirmButton.setBackgroundResource(R.drawable.bg_button_unable);
        }
    }
}
