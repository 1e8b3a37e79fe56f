/*
 * Dismisses the coupon popup when a touch is released above the top of its main panel, so that
 * strip counts as outside. It returns true for every event, so the content view consumes every
 * touch it receives.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.pridalor.shop.R;

class OutsideTouchListener implements View.OnTouchListener {
    final CouponPopupWindow popup;
    
	OutsideTouchListener(CouponPopupWindow popup) {
        this.popup = popup;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(R.id.coupon_select_main).getTop();
         
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y < height){
                popup.dismiss();
            }
        }
        return true;
	}
	
}
