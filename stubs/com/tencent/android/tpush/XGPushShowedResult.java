package com.tencent.android.tpush;

/** Stand-in for the push SDK's notification-shown result (XG push); the app reads nothing from it. */
public class XGPushShowedResult {
}
