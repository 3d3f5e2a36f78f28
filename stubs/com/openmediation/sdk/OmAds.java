// Stand-in for the OpenMediation SDK (not served): init always succeeds and makes the test ads of the given types ready.
package com.openmediation.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.utils.AdLog;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.video.RewardedVideoAd;

public class OmAds {
    public enum AD_TYPE {
        REWARDED_VIDEO, INTERSTITIAL
    }

    private static boolean init;

    public static void init(Activity activity, String appKey, String channel, InitCallback callback, AD_TYPE... types) {
        if (TextUtils.isEmpty(appKey)) {
            if (callback != null) {
                callback.onError(new Error(1, "empty appKey"));
            }
            return;
        }
        // Success is reported synchronously here. The SDK calls back only after its asynchronous
        // init.
        init = true;
        AdLog.getSingleton().log("init " + appKey + " channel " + channel);
        if (callback != null) {
            callback.onSuccess();
        }
        for (AD_TYPE type : types) {
            if (type == AD_TYPE.REWARDED_VIDEO) {
                RewardedVideoAd.setAvailable();
            } else if (type == AD_TYPE.INTERSTITIAL) {
                InterstitialAd.setAvailable();
            }
        }
    }

    public static boolean isInit() {
        return init;
    }
}
