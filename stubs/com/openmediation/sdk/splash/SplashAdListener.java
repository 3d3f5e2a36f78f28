// Stand-in for the OpenMediation SDK (not served): splash callbacks.
package com.openmediation.sdk.splash;

public interface SplashAdListener {
    void onSplashAdLoad();

    void onSplashAdFailed(String error);

    void onSplashAdClicked();

    void onSplashAdShowed();

    void onSplashAdShowFailed(String error);

    void onSplashAdTick(long millisUntilFinished);

    void onSplashAdDismissed();
}
