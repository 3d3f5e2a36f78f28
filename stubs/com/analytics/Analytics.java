// Stand-in for the com.analytics library (not served): analytics are not rebuilt, events and user properties are only logged.
package com.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Analytics {
    private static final String TAG = "Analytics";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void setUserProperty(Context context, Object... keyValues) {
        Log.d(TAG, "user property " + Arrays.toString(keyValues));
    }

    public static void logEvent(Context context, String eventName, Object... keyValues) {
        Log.d(TAG, "event " + eventName + " " + Arrays.toString(keyValues));
    }
}
