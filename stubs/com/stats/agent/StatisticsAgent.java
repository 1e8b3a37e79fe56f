package com.stats.agent;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics SDK (page and session tracking, custom events). It is the one
 * analytics facade of the app: every analytics name the screens use points here. Nothing is
 * recorded or sent anywhere.
 */
public class StatisticsAgent {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    /** A custom event with its attributes and a duration in milliseconds. */
    public static void recordEvent(Context context, String eventId, Map<String, String> attributes, int duration) {
    }
}
