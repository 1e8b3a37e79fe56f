package com.pridalor.yyt.adapter;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class ExchangeRequestTask extends AsyncTask {

    final ExchangeConfirmListener outer;
    private final String password;

    ExchangeRequestTask(ExchangeConfirmListener outer, String password) {
        this.outer = outer;
        this.password = password;
    }

    protected String fetch(Void... params) {
        // @formatter:off
        StringBuilder sb = new StringBuilder(String.valueOf(ApiUrls.changeCouponUrl));
        // URL is changeCouponUrl, then user id, key, product id and code joined by "/", e.g.
        // ".../42/abc/7/1234".
        sb.append(outer.adapter.order.getUserId()).append("/").append(outer.adapter.order.getKey()).append("/").append(outer.product.getId());
        // 口令
        sb.append("/").append(password);
        // @formatter:on

        return UiUtils.httpGetText(sb.toString());
    };

    protected void handleResult(String result) {
        super.onPostExecute(result);

        // Success is state "ok", or a state equal to the success text. Either way the code is
        // added to the product and the user refresh runs. Any other non-empty state is only shown
        // as a toast. Null results, bad JSON or a missing state show a failure toast.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String message = jsonObject.getString("state");
            if ("ok".equals(message)) {
                ToastUtils.showMessage(outer.adapter.context, "兑换成功");
                // 加入到product
                outer.product.addCode(password);
                outer.adapter.exchange(outer.product);
            } else if (StringUtils.isNotEmpty(message)) {
                ToastUtils.showMessage(outer.adapter.context, message);
                if ("兑换成功".equals(message)) {
                    // 加入到product
                    outer.product.addCode(password);
                    outer.adapter.exchange(outer.product);
                }
            }
        } catch (Exception e) {
            ToastUtils.showMessage(outer.adapter.context, "兑换失败");
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetch((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
}
