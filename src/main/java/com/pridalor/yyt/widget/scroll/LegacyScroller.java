/*
 * Backs ScrollDelegate with a plain Scroller and forwards each call to it, so scrolling stops at
 * the bounds with no overscroll.
 */
package com.pridalor.yyt.widget.scroll;

import android.content.Context;
import android.widget.Scroller;

public class LegacyScroller extends ScrollDelegate {

    private final Scroller scroller;

    public LegacyScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller's fling has no overscroll parameters, so overX and overY are dropped and the
        // fling stays within minX..maxX and minY..maxY.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
    
}
