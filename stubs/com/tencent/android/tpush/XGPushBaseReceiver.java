package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's receiver base class (XG push): turns the broadcasts sent by
 * {@link XGPushManager} into the callbacks the app implements. Error code 0 means success.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /**
     * Only these four broadcast types reach a callback, each with error code 0; the tag and
     * notification-shown callbacks are never called here, whereas the real SDK invokes them and
     * reports failures.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("register".equals(type)) {
            onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra("token"),
                    intent.getStringExtra("account")));
        } else if ("unregister".equals(type)) {
            onUnregisterResult(context, 0);
        } else if ("text".equals(type)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content")));
        } else if ("clicked".equals(type)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("actionType", 0L),
                    intent.getStringExtra("customContent")));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
