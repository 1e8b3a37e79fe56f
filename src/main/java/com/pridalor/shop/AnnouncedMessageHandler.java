/*
 * Adds handling for message code 1020201 on the announced screen, after the parent handler has
 * seen the message. The message that raises pageIndex from 0 to 1 stops and drops every item's
 * countdown timer. If firstLoad is set, it also schedules AnnouncedResetRunnable 3000 later; the
 * scroll listener sets firstLoad while the first row is topmost. That runnable reloads the list
 * and puts pageIndex back to 0.
 */
package com.pridalor.shop;

import android.os.Message;

import com.pridalor.yyt.entity.Product;

class AnnouncedMessageHandler extends NewestAnnouncedHandler {
    final NewestAnnouncedActivity activity;

    AnnouncedMessageHandler(NewestAnnouncedActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1020201:
            {
                // Repeats that arrive before the reset only increase the counter. For example, a
                // second 1020201 makes it 2 and does nothing else.
                activity.pageIndex++;
                if (activity.pageIndex == 1) {
                    if (activity.items != null && activity.items.size() > 0) {
                        for (int i = 0; i < activity.items.size(); i++) {
                            Product product = activity.items.get(i);
                            if (product.getCountDownTimer() != null) {
                                product.getCountDownTimer().cancel();
                                product.setCountDownTimer(null);
                            }
                        }
                    }

                    if (activity.firstLoad) {
                        activity.loader.postDelayed(new AnnouncedResetRunnable(this), 3000);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
