// Stand-in for the OpenMediation SDK (not served): a test rewarded video, ready after init; showing it plays through and rewards.
package com.openmediation.sdk.video;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class RewardedVideoAd {
    private static final Scene SCENE = new Scene("rewarded_video");
    private static RewardedVideoListener listener;
    private static boolean ready;

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    public static void setAvailable() {
        ready = true;
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(true);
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
            listener.onRewardedVideoAdShowFailed(SCENE, new Error(2, "no ad ready"));
            return;
        }
        // Every callback fires synchronously in this one call. The SDK spreads them over the
        // actual playback.
        listener.onRewardedVideoAdShowed(SCENE);
        listener.onRewardedVideoAdStarted(SCENE);
        listener.onRewardedVideoAdEnded(SCENE);
        listener.onRewardedVideoAdRewarded(SCENE);
        listener.onRewardedVideoAdClosed(SCENE);
    }
}
