// Stand-in for the OpenMediation SDK (not served): a test splash; loading makes it ready, showing puts a plain View in the container, then dismisses it.
package com.openmediation.sdk.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private static SplashAdListener listener;
    private static boolean ready;

    public static void setSplashAdListener(SplashAdListener adListener) {
        listener = adListener;
    }

    /**
     * The timeout is ignored, so loads never time out here, unlike in the SDK.
     */
    public static void setLoadTimeout(long timeout) {
    }

    public static void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onSplashAdLoad();
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void showAd(ViewGroup container) {
        ready = false;
        container.addView(new View(container.getContext()));
        if (listener != null) {
            listener.onSplashAdShowed();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdDismissed();
            }
        });
    }
}
