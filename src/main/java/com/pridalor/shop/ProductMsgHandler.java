package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.ActivityHandler;
import com.pridalor.yyt.base.BaseActivity;

/**
 * Handles the product page's messages: close, a load-failure toast, and a delayed refresh.
 */
class ProductMsgHandler extends ActivityHandler {

    final ProductMsgActivity activity12;

    ProductMsgHandler(ProductMsgActivity activity12, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity12 = activity12;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 88888888:
                activity12.finish();
                break;

            case 13:
                activity12.showToast("数据获取失败!");
                break;

            case 255454:
                // Only the first message since the last refresh schedules one; later ones within
                // the 3000 ms window are merged into it.
                activity12.loadCount++;
                if (activity12.loadCount == 1) {
                    activity12.handler.postDelayed(new ProductMsgRefreshRunnable(
                            this), 3000);
                }
                break;
        }
    }
}
