/*
 * Fetches the user's delivery addresses and chooses one for the order screen. onPreExecute shows
 * the loading dialog. doInBackground returns the GET reply for the address list. onPostExecute
 * dismisses the dialog, parses the reply with activity.session.parseAddressList and toggles
 * between the add-address layout and the address layout. When there is at least one address, it
 * sets activity.address and calls activity.showAddress.
 */
package com.pridalor.shop;

import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class DiscountOrderAddressLoadTask extends AsyncTask<Void, Void, String> {

    final DiscountOrderActivity activity;

    DiscountOrderAddressLoadTask(DiscountOrderActivity activity) {
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        UiUtils.showDialog(activity.loadingDialog);
    }

    protected String buildAddressListUrl(Void... unused) {
        String url = "";
        // Example: user id 42 with key k gives deliveryAddressUrl + "42/k/1". The trailing 1 is a
        // fixed segment.
        url = ApiUrls.deliveryAddressUrl + activity.user.getUserId() + "/" + activity.user.getKey() + "/"
                + 1;
        return UiUtils.httpGetText(url);
    }

    protected void showAddressList(String result) {
        super.onPostExecute(result);
        UiUtils.dismissDialog(activity.loadingDialog);
        activity.addresses = activity.session.parseAddressList(result);
        if (activity.addresses == null || activity.addresses.size() == 0) {
            activity.addAddressLayout.setVisibility(View.VISIBLE);
            activity.addressLayout.setVisibility(View.GONE);
        } else {
            activity.addAddressLayout.setVisibility(View.GONE);
            activity.addressLayout.setVisibility(View.VISIBLE);
            // If several addresses are flagged Y, the last one wins. activity.address is not
            // cleared first, so an address from an earlier load stays selected when none is
            // flagged.
            for (Address addr : activity.addresses) {
                if ("Y".equals(addr.getDefaultFlag())) {
                    activity.address = addr;
                }
            }
            // A single address is always selected, even when it is not flagged as default. The first
            // address is used when no address has been selected.
            if (activity.addresses.size() == 1 || activity.address == null) {
                activity.address = activity.addresses.get(0);
            }
            activity.showAddress();
        }
    }

    @Override
    protected String doInBackground(Void... unused) {
        return buildAddressListUrl(unused);
    }

    @Override
    protected void onPostExecute(String result) {
        showAddressList(result);
    }

}
