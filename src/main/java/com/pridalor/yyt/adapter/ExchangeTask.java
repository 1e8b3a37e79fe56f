/*
 * Refreshes the current user after a successful exchange. onPreExecute shows the adapter's loading
 * dialog, and the background step fetches the user from the update URL built from the user's id
 * and key. The result step dismisses the dialog, saves the parsed user, and opens the success
 * screen with the product.
 */
package com.pridalor.yyt.adapter;

import android.os.AsyncTask;
import android.os.Bundle;

import com.pridalor.shop.ExchangeSuccessActivity;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.HttpFetcher;
import com.pridalor.yyt.util.UiUtils;

import org.apache.commons.lang3.StringUtils;

class ExchangeTask extends AsyncTask {
    final ExchangeAdapter adapter;
    private final Product product;

    ExchangeTask(ExchangeAdapter outer, Product product) {
        this.adapter = outer;
        this.product = product;
    }

    protected String fetch(Void... voidArr) {
        // E.g. user id 7 with key k gives updateUserUrl followed by "7/k".
        return HttpFetcher.fetchUrlText(new StringBuilder(String.valueOf(ApiUrls.updateUserUrl)).append(this.adapter.order.getUserId()).append("/").append(this.adapter.order.getKey()).toString());
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(this.adapter.loadingDialog);
        // A null or empty response, or one the parser turns into null, only dismisses the dialog,
        // and no navigation happens.
        if (!StringUtils.isEmpty(result)) {
            UserProfile user = this.adapter.service.parseUserInfo(result);
            if (user != null) {
                // The key and birthday are copied from the old user before saving so the stored
                // copy keeps them; order is then re-read from the store.
                user.setKey(this.adapter.order.getKey());
                user.setBirthday(this.adapter.order.getBirthday());
                this.adapter.cart.updateUser(user);
                this.adapter.order = this.adapter.cart.queryUser();
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", this.product);
                this.adapter.navigateTo(ExchangeSuccessActivity.class, bundle);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... voidArr) {
        return fetch((Void[]) voidArr);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(this.adapter.loadingDialog);
    }
}
