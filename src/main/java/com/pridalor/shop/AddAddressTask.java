/*
 * Submits a new delivery address to the server off the UI thread, then turns the JSON reply into
 * an Address on the UI thread. doInBackground reads every form value and the user's id and key
 * straight from the owning AddReceiveAddressActivity. onPostExecute has three outcomes. An absent
 * or empty state, or any exception, shows the failure text. Any other non-ok state is shown as the
 * message. A state of ok builds the Address and either hands it back to the caller named by
 * receiveType or just closes the screen.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class AddAddressTask extends AsyncTask<Void, Void, String> {
    /**
     * Source of the request values and target of every toast, setResult and finish call made by
     * this task.
     */
    final AddReceiveAddressActivity activity;

    AddAddressTask(AddReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Path segments are user id, key and default flag, joined by slashes onto the base URL.
        // The default flag travels in the path, not among the form fields.
        String url = ApiUrls.deliveryAddressAddUrl2 + activity.receiveAddress.getUserId() + "/" + activity.receiveAddress.getKey() + "/" + activity.defaultFlag;

        // The field names are the server's keys. The same names are read back from the reply's
        // address object below.
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("sheng", activity.province);
        params2.put("shi", activity.city);
        params2.put("xian", activity.district);
        params2.put("jiedao", activity.address);
        params2.put("shouhuoren", activity.receiverName);
        params2.put("mobile", activity.phone);

        // The raw reply string is passed unchanged to onPostExecute.
        return activity.apiService.post(url, params2);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            JSONObject object = new JSONObject(result);

            // Starts empty so a reply without a state key falls into the failure branch instead of
            // throwing.
            String state = "";
            if (object.has("state"))
                state = object.getString("state");

            if (StringUtils.isEmpty(state)) {
                activity.showMessage("添加失败");
            } else {
                if ("ok".equals(state)) {
                    // Missing keys become empty strings. A missing "address" object throws and is
                    // reported as a failure before any success toast is shown.
                    JSONObject json = object.getJSONObject("address");
                    Address address = new Address();
                    address.setId(json.has("id") ? json.getString("id") : "");
                    address.setUserId(json.has("uid") ? json.getString("uid") : "");
                    address.setProvince(json.has("sheng") ? json.getString("sheng") : "");
                    address.setCity(json.has("shi") ? json.getString("shi") : "");
                    address.setDistrict(json.has("xian") ? json.getString("xian") : "");
                    address.setStreet(json.has("jiedao") ? json.getString("jiedao") : "");
                    address.setZipCode(json.has("youbian") ? json.getString("youbian") : "");
                    address.setId(json.has("id") ? json.getString("id") : "");
                    address.setReceiver(json.has("shouhuoren") ? json.getString("shouhuoren") : "");
                    address.setMobile(json.has("mobile") ? json.getString("mobile") : "");
                    address.setDefault(json.has("default") ? json.getString("default") : "");
                    address.setReceiver(json.has("shouhuoren") ? json.getString("shouhuoren") : "");
                    activity.showMessage("添加成功");

                    // An empty receiveType only closes the screen. A non-empty name that matches
                    // none of the three checks below leaves the screen open after the success
                    // toast.
                    if (StringUtils.isNotEmpty(activity.receiveType)) {
                        if ("OrderProgressActivity".equals(activity.receiveType)) {
                            Intent intent = new Intent(activity, OrderProgressActivity.class);
                            Bundle bundle = new Bundle();
                            // The Address goes in as a Serializable extra under the key address
                            // and is handed back with the result before the screen closes.
                            bundle.putSerializable("address", address);
                            intent.putExtras(bundle);
                            activity.setResult(1000, intent); // 1000为返回码，用于区分
                            activity.finish();
                        }

                        if ("DiscountOrderActivity".equals(activity.receiveType)) {
                            Intent intent = new Intent(activity, DiscountOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("address", address);
                            intent.putExtras(bundle);
                            activity.setResult(1000, intent); // 1000为返回码，用于区分
                            activity.finish();
                        }

                        // Coming from settings, no result is set; the screen only closes.
                        if ("SettingActivity".equals(activity.receiveType)) {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.showMessage(state);
                }
            }
        }
        catch (Exception e) {
            // Catches JSON errors in the reply, including a missing address object, and reports
            // them with the same failure text as an empty state.
            UiUtils.logException(e);
            activity.showMessage("添加失败");
        }
    }
}
