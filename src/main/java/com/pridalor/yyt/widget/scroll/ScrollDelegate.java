package com.pridalor.yyt.widget.scroll;

import android.content.Context;
import android.os.Build;

/**
 * One scroller API over the platform scrollers: getScroller picks the one the device supports.
 */
public abstract class ScrollDelegate {

    /**
     * LegacyScroller before API 9, FlingOverScroller on API 9 to 13, IcsOverScroller from 14 on.
     */
    public static ScrollDelegate getScroller(Context context) {
        if (Build.VERSION.SDK_INT < 9) {
            return new LegacyScroller(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new FlingOverScroller(context);
        } else {
            return new IcsOverScroller(context);
        }
    }

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
