/*
 * When the product loader's loading dialog is cancelled, asks UiUtils to show that same dialog
 * again.
 */
package com.pridalor.shop;

import android.content.DialogInterface;

import com.pridalor.yyt.util.UiUtils;

class ProductMsgCancelListener implements DialogInterface.OnCancelListener {

    final ProductMsgLoader loader;

    ProductMsgCancelListener(ProductMsgLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        UiUtils.showDialog(loader.activity.loadingDialog);
    }
}
