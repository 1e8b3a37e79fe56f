/*
 * Sizes the three tab indicators once, just before drawing. Each indicator's width becomes its
 * label's measured width plus 8 dp converted by DensityUtils.dipToPx, and isLoaded then skips
 * later passes. Returning true lets each draw proceed.
 */
package com.pridalor.shop;

import android.view.ViewTreeObserver;

import com.pridalor.yyt.util.DensityUtils;

class SharesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SharesActivity activity;

    SharesPreDrawListener(SharesActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public boolean onPreDraw() {
		if (!activity.isLoaded) {
            // For example, a label measured at 100 px with a padding of 16 px gets a 116 px
            // indicator.
            int padding = DensityUtils.dipToPx(activity.context, 8.0F);
            int localWidth = activity.tab1Label.getMeasuredWidth();
            activity.tab1Indicator.setWidth(localWidth + padding);
            localWidth = activity.tab2Label.getMeasuredWidth();
            activity.tab2Indicator.setWidth(localWidth + padding);
            localWidth = activity.tab3Label.getMeasuredWidth();
            activity.tab3Indicator.setWidth(localWidth + padding);
            activity.isLoaded = true;
        }
        return true;
	}
}
