// Stand-in for the OpenMediation SDK (not served): banner callbacks.
package com.openmediation.sdk.banner;

import android.view.View;

public interface BannerAdListener {
    void onAdReady(View view);

    void onAdFailed(String error);

    void onAdClicked();
}
