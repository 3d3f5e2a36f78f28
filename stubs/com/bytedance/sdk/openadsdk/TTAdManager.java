// Stand-in for the Pangle SDK (not served): makes ad loaders that answer with no ad (the listener's onError, on the main thread).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener, timeout) -> new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(-1, "no ad"));
    }
}
