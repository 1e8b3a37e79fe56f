package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the push SDK's settings (XG push): only the debug log switch is used. */
public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
