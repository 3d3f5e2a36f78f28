// Stand-in for the Adjust SDK (not served): attribution tracking is not rebuilt, every call is a no-op.
package com.adjust.sdk;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
