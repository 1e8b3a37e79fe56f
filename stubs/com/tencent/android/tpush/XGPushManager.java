package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point (XG push). There is no push server: the device
 * registers here, with or without an account, and the app's push receiver (a manifest receiver
 * extending {@link XGPushBaseReceiver}) gets the register/unregister results, every text
 * message handed over through {@link #deliverTextMessage(String, String)} and every notification
 * click through {@link #clickNotification(String)} while registered.
 */
public class XGPushManager {
    static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    private static Context appContext;
    private static String token;

    public static void registerPush(Context context) {
        registerPush(context, null);
    }

    public static void registerPush(Context context, String account) {
        appContext = context.getApplicationContext();
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        send(new Intent(ACTION).putExtra("type", "register").putExtra("token", token).putExtra("account", account));
    }

    public static void unregisterPush(Context context) {
        appContext = context.getApplicationContext();
        token = null;
        send(new Intent(ACTION).putExtra("type", "unregister"));
    }

    /** Notification statistics of the real SDK; no notifications are shown here. */
    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }

    /**
     * Hands a text message to the app's push receiver, as the push server would.
     *
     * @return false when no device is registered
     */
    public static boolean deliverTextMessage(String title, String content) {
        if (token == null) {
            return false;
        }
        send(new Intent(ACTION).putExtra("type", "text").putExtra("title", title).putExtra("content", content));
        return true;
    }

    /**
     * A click on a notification the push server showed, as the SDK handles it: the app's launcher
     * activity opens and the push receiver gets the click (action type 0) with the custom content.
     *
     * @return false when no device is registered
     */
    public static boolean clickNotification(String customContent) {
        if (token == null) {
            return false;
        }
        appContext.startActivity(appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        send(new Intent(ACTION).putExtra("type", "clicked").putExtra("actionType", 0L).putExtra("customContent", customContent));
        return true;
    }

    private static void send(Intent intent) {
        try {
            ActivityInfo[] receivers = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
                if (XGPushBaseReceiver.class.isAssignableFrom(appContext.getClassLoader().loadClass(receiver.name))) {
                    appContext.sendBroadcast(new Intent(intent).setClassName(appContext, receiver.name));
                }
            }
        } catch (Exception e) {
            Log.w("XGPushManager", "no push receiver: " + e);
        }
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", "sent " + intent.getStringExtra("type"));
        }
    }
}
