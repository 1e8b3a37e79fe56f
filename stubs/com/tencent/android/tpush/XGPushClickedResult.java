package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's notification click result (XG push). The stand-in shows no
 * notifications, so nothing creates one; it is the type of the receiver callback.
 */
public class XGPushClickedResult {
    private long actionType;
    private String customContent;

    /** 0 = notification opened, 2 = notification cleared. */
    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
