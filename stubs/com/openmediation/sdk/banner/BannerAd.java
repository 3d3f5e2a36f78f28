// Stand-in for the OpenMediation SDK (not served): a test banner; loading hands a plain View to the listener on the main thread.
package com.openmediation.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerAd {
    private Activity activity;
    private BannerAdListener listener;

    public BannerAd(Activity activity, String placementId, BannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && activity != null) {
                listener.onAdReady(new View(activity));
            }
        });
    }

    public void destroy() {
        listener = null;
        activity = null;
    }
}
