/*
 * Posted by AnnouncedMessageHandler. Resets paging to page 1, clears the items and reloads. It
 * then zeroes pageIndex so the next 1020201 message can schedule another reset.
 */
package com.pridalor.shop;

class AnnouncedResetRunnable implements Runnable
{
    final AnnouncedMessageHandler handler;

    AnnouncedResetRunnable(AnnouncedMessageHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.activity.pageNumber2 = 1;
        if (handler.activity.items != null && handler.activity.items.size() > 0)
        {
            handler.activity.items.clear();
        }

        handler.activity.loadData();
        handler.activity.pageIndex = 0;
    }
}
