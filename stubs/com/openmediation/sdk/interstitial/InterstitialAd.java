// Stand-in for the OpenMediation SDK (not served): a test interstitial, ready after init; showing it is shown and closed.
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class InterstitialAd {
    private static final Scene SCENE = new Scene("interstitial");
    private static InterstitialAdListener listener;
    private static boolean ready;

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static void setAvailable() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialAdAvailabilityChanged(true);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void showAd() {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onInterstitialAdShowFailed(SCENE, new Error(2, "no ad ready"));
            return;
        }
        // Closed follows showed at once here. The SDK reports closed only when the user leaves the
        // ad.
        listener.onInterstitialAdShowed(SCENE);
        listener.onInterstitialAdClosed(SCENE);
    }
}
