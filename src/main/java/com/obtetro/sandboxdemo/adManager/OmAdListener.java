package com.obtetro.sandboxdemo.adManager;

/**
 * desc:广告接口回调
 */
public interface OmAdListener {
    /**
     * OmAdManager invokes these; each show call replaces the listener held from the previous one.
     */
    void onRewardOpen();//打开激励视频

    void onRewardComplete();//激励视频看完

    void onInterstitialComplete();//插屏广告看完

}
