/*
 * Handles a pick from the quantity dialog. It reads the tapped row's period text and keeps only
 * its digits, then closes the dialog, shows the loading dialog and reloads the current product
 * with that value.
 */
package com.pridalor.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridalor.yyt.util.UiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProductMsgItemSelectListener implements AdapterView.OnItemClickListener {

    final ProductMsgActivity activity;

    ProductMsgItemSelectListener(ProductMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        final TextView quantityView = (TextView) arg1.findViewById(R.id.period_text);
        String quantityText = quantityView.getText().toString().trim();

        // Every non-digit is stripped, so "No. 12" becomes "12"; text with no digits yields an
        // empty string.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(quantityText);

        String quantity = matcher.replaceAll("").trim();

        activity.quantityDialog.dismiss();
        
        UiUtils.showDialog(activity.loadingDialog);
        
        // 获取产品数据
        activity.loadProduct(activity.product.getProductId(), quantity);
    }

}
