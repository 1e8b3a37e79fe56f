/*
 * Message handler for the product detail screen. After the base handler runs, code 88888888 closes
 * the screen, 13 shows a data-fetch failure message, and 255454 schedules a refresh.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.base.BaseActivityHandler;
import com.pridalor.yyt.base.BaseActivity2;

class ProductMsgHandler extends BaseActivityHandler {

    final ProductMsgActivity activity;

    ProductMsgHandler(ProductMsgActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 88888888:
                activity.finish();
                break;

            case 13:
                activity.showMessage("数据获取失败!");
                break;

            case 255454:
                // Counts refresh requests so only the first one posts a refresh 3000 ms later.
                // ProductMsgRefreshRunnable sets loadCount back to 0 when it runs, which lets the
                // next request schedule again.
                activity.loadCount++;
                if (activity.loadCount == 1) {
                    activity.uiHandler.postDelayed(new ProductMsgRefreshRunnable(
                            this), 3000);
                }
                break;
        }
    }
}
