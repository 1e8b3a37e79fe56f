package com.tencent.android.tpush;

/**
 * Stand-in for the push SDK's notification click result (XG push): what
 * {@link XGPushManager#clickNotification(String)} hands to the receiver callback.
 */
public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    /** 0 = notification opened, 2 = notification cleared. */
    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
