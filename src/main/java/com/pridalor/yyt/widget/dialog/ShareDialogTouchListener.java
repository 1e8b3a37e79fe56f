/*
 * Closes a ShareDialogPopup when a touch on its content view lifts above share_container.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.pridalor.shop.R;

class ShareDialogTouchListener implements View.OnTouchListener {
    final ShareDialogPopup source;

    ShareDialogTouchListener(ShareDialogPopup popup) {
        this.source = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View listOfShare = source.contentView.findViewById(R.id.share_container);
        int top = listOfShare.getTop();
        int y = (int) event.getY();
        
        // Every event is consumed so that ACTION_UP arrives; lifts inside or below the container
        // leave the popup open.
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            source.close();
        }

        return true;
    }
}
