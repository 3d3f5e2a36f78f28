// Stand-in for the OpenMediation SDK (not served): debug log switch.
package com.openmediation.sdk.utils;

import android.util.Log;

public class AdLog {
    private static final AdLog SINGLETON = new AdLog();
    private boolean debug;

    public static AdLog getSingleton() {
        return SINGLETON;
    }

    public void isDebug(boolean debug) {
        this.debug = debug;
    }

    public void log(String message) {
        if (debug) {
            Log.d("OmAds", message);
        }
    }
}
