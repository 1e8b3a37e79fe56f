/*
 * Retry click that reloads the announced list from scratch: page number back to 1, existing items
 * cleared, then a fresh load.
 */
package com.pridalor.shop;

import android.view.View;

class AnnouncedRetryListener implements View.OnClickListener
{
    final NewestAnnouncedActivity activity;

    AnnouncedRetryListener(NewestAnnouncedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.pageNumber2 = 1;
        if (activity.items != null && activity.items.size() > 0)
        {
            activity.items.clear();
        }
        activity.loadData();
    }
}
