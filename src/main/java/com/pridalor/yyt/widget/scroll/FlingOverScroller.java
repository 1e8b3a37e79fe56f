/*
 * Backs ScrollDelegate with an OverScroller and forwards fling, finish and position calls,
 * overscroll ranges included. computeScrollOffset is the one call that can advance the scroller an
 * extra step. The scroller is protected so IcsOverScroller can reuse it.
 */
package com.pridalor.yyt.widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class FlingOverScroller extends ScrollDelegate {

    protected final OverScroller scroller;
    private boolean flingPending = false;

    public FlingOverScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset() {
        // While flingPending is set, this call advances the scroller twice and clears the flag, so
        // the extra step happens only once.
        if (flingPending) {
            scroller.computeScrollOffset();
            flingPending = false;
        }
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
