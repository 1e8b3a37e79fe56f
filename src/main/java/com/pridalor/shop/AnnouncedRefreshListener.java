/*
 * Pull-to-refresh for the announced list. Each running countdown timer is cancelled and cleared,
 * the items are emptied and the adapter is told, then loading restarts from page 1.
 */
package com.pridalor.shop;

import android.support.v4.widget.SwipeRefreshLayout;

import com.pridalor.yyt.entity.Product;

class AnnouncedRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final NewestAnnouncedActivity activity;

    AnnouncedRefreshListener(NewestAnnouncedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        if (activity.items != null && activity.items.size() > 0)
        {
            for (int i = 0; i < activity.items.size(); i++)
            {
                Product product = activity.items.get(i);
                // Timers are stopped before the list is cleared so none keeps ticking for a
                // product no longer shown. The started flag is reset together with the timer.
                if (product.getCountDownTimer() != null)
                {
                    product.getCountDownTimer().cancel();
                    product.setCountDownTimer(null);
                    product.setCountdownStarted(false);
                }
            }
            activity.items.clear();
            activity.listAdapter.notifyDataSetChanged();
        }
        activity.pageNumber2 = 1;
        activity.loadData();
    }
}
