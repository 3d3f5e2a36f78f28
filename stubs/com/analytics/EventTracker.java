// Stand-in for the com.analytics event tracker (not served): analytics are not rebuilt, events and properties are only logged.
package com.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void logEvent(Context context, String eventName, Object... keyValues) {
        Log.d(TAG, "event " + eventName + " " + Arrays.toString(keyValues));
    }

    public static void setProperties(Context context, String key, Object value) {
        Log.d(TAG, "property " + key + "=" + value);
    }
}
