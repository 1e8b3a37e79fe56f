package com.stats.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK (page and session tracking, custom events). It is the one
 * analytics facade of the app: every analytics name the screens use points here. Nothing is sent
 * anywhere; with debug mode on, each call is written to the log.
 */
public class StatisticsAgent {
    private static final String TAG = "StatisticsAgent";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        log("kill process");
    }

    /** A custom event with its attributes and a duration in milliseconds. */
    public static void recordEvent(Context context, String eventId, Map<String, String> attributes, int duration) {
        log("event " + eventId + " " + attributes + " " + duration + "ms");
    }

    public static void trackEvent(Context context, String eventId, Map<String, String> attributes, int duration) {
        recordEvent(context, eventId, attributes, duration);
    }

    private static void log(String text) {
        if (debug) {
            Log.d(TAG, text);
        }
    }
}
