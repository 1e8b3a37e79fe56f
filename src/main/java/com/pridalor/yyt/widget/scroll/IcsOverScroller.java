/*
 * Same OverScroller delegate, but computeScrollOffset always advances exactly once, with no
 * pending-fling step.
 */
package com.pridalor.yyt.widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IcsOverScroller extends FlingOverScroller {

    public IcsOverScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

}
