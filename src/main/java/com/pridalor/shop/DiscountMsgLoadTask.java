/*
 * Loads coupon details for the activity's session and updates the order button, the participant
 * list and the price views. doInBackground builds the coupon URL and returns the GET reply.
 * onPostExecute parses that reply with dataManager.parseDiscount and binds it. All state lives on
 * the activity: this task replaces productInfo and, when participants are present, products,
 * product and the adapter's items.
 */
package com.pridalor.shop;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.util.ImageLoaderHelper;

import java.util.ArrayList;

class DiscountMsgLoadTask extends AsyncTask<Void, Void, String> {

    final DiscountMsgActivity activity;

    DiscountMsgLoadTask(DiscountMsgActivity activity) {
        this.activity = activity;
    }

    protected String loadDiscountUrl(Void... unused) {
        String url = "";
        if (activity.currentUser != null) {
            // Example: sessionId s1 and user id 42 give buyCouponUrl + "s1/key/42". Without a
            // logged-in user, the literal text uid takes the id's place.
            url = ApiUrls.buyCouponUrl + activity.sessionId + '/' + "key/" + activity.currentUser.getUserId();
            url = UiUtils.httpGetText(url);
        } else {
            url = ApiUrls.buyCouponUrl + activity.sessionId + '/' + "key/" + "uid";
            url = UiUtils.httpGetText(url);
        }
        return url;
    }

    protected void showDiscountInfo(String result) {
        super.onPostExecute(result);
        // Parsing happens before the loading dialog is dismissed. A null parse result returns
        // early and leaves the button, list and prices as they were.
        activity.productInfo = activity.dataManager.parseDiscount(result);
        UiUtils.dismissDialog(activity.loadingDialog);
        if (activity.productInfo == null) {
            return;
        }
        // Any status other than exactly available shows a toast and stops, so prices and
        // participants are not refreshed.
        if (!"available".equals(activity.productInfo.getStatus())) {
            ToastUtils.showMessage(activity.context, "该折扣券不可用");
            return;
        }

        // Only the exact value no disables the order button and shows the timer view. Any other
        // value, including null, makes the button clickable.
        if ("no".equals(activity.productInfo.getHasCoupon())) {
            activity.orderLayout.setBackgroundResource(R.drawable.bg_order);
            activity.orderLayout.setClickable(false);
            activity.timeView.setVisibility(View.VISIBLE);
            activity.countView.setText("您还没有折扣券");
        } else {
            activity.orderLayout.setBackgroundResource(R.drawable.bg_button_orange);
            activity.orderLayout.setClickable(true);
            activity.timeView.setVisibility(View.GONE);
            activity.countView.setText("立即抢购");
        }
        activity.orderLayout.setVisibility(View.VISIBLE);
        // The list is rebuilt when the reply lists users; they replace activity.products.
        if (activity.productInfo.getParticipants() != null && activity.productInfo.getParticipants().size() > 0) {
            // activity.products is replaced only when the reply has at least one participant. An
            // empty or missing list keeps the previous participants on screen.
            activity.products = activity.productInfo.getParticipants();
            // The header is added once, when absent, and stays on later loads.
            if (activity.recordList.getHeaderViewsCount() == 0) {
                activity.recordList.addHeaderView(activity.headerView);
            }

            // 带位置的记录单独显示在头部，其余进入列表
            final ArrayList<UserProfile> list = new ArrayList<UserProfile>();
            // Participants without a position go to the list. If several have a position, the last
            // one becomes activity.product. If none has one, activity.product keeps whatever it
            // held before.
            for (UserProfile model : activity.products) {
                if (model.getPosition() == null) {
                    list.add(model);
                } else {
                    activity.product = model;
                }
            }
            ImageLoaderHelper.displayImage(activity.context, activity.avatarView, activity.product.getAvatarUrl());
            activity.nicknameView.setText(activity.product.getNickname());
            // The buy count is shown with the 份 unit appended, e.g. 3 becomes 3份.
            activity.dateView.setText(activity.product.getBuyCount() + "份");
            activity.adapter.setItems(list);
        }

        activity.nameView.setText("￥" + activity.productInfo.getOriginalPrice());
        // setFlags replaces all paint flags, so the original price ends up struck through and
        // anti-aliased, with no other flags.
        activity.nameView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        activity.priceView.setText(activity.productInfo.getPrice());
        activity.stockView.setText(activity.productInfo.getRemainCount());
    }

    @Override
    protected String doInBackground(Void... unused) {
        return loadDiscountUrl(unused);
    }

    @Override
    protected void onPostExecute(String result) {
        showDiscountInfo(result);
    }
}
