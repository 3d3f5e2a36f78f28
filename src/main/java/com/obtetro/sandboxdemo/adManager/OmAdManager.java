/*
 * Wraps the ad controller in one shared instance that initialises the ad SDK, shows rewarded and
 * interstitial ads, and places or tears down a banner. Show calls store the caller's OmAdListener
 * in a field, and the controller's callbacks relay open and completion events to it. Interstitial
 * completion and closing also stamp the current time into App through setInterstitialTime.
 */
package com.obtetro.sandboxdemo.adManager;

import android.app.Activity;
import android.view.ViewGroup;

import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.tools.LogUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.priletec.ads.AdController;

/**
 *
 * 广告管理类
 */
public class OmAdManager {


    private OmAdListener omAdListener;

    public static OmAdManager omAdManager;

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * that both saw null from creating two managers.
     */
    public static OmAdManager getInstance() {
        if (omAdManager == null) {
            synchronized (OmAdManager.class) {
                if (omAdManager == null) {
                    omAdManager = new OmAdManager();
                }
            }
        }
        return omAdManager;
    }

    /**
     * Only logs whether initialisation succeeded or failed; nothing is returned to the caller.
     */
    public void initAd(Activity activity) {
        AdController.instance().init(activity, false, new AdController.MediationListener() {
            @Override
            public void onInitSucceed() {
                LogUtils.Loge("LEO_ADS", "ads init succeed");
            }

            @Override
            public void onFailed() {
                LogUtils.Loge("LEO_ADS", "ads init failed");
            }
        });
    }


    private boolean isShouldShowGdpr;

    public boolean isShouldShowGdpr() {
        return isShouldShowGdpr;
    }


    /**
     * 展示奖励广告
     *
     * @param activity
     * @param omAdListener
     */
    public void showRewardVideo(Activity activity, OmAdListener omAdListener) {
        // The callbacks below read this field when they fire, not the parameter, so a later show
        // call redirects events of an ad still playing to the newer listener.
        this.omAdListener = omAdListener;
        AdController.instance().showRewardVideo(activity, new AdController.VideoAdListener() {
            @Override
            public void onOpen() {
                if (OmAdManager.this.omAdListener != null) {
                    OmAdManager.this.omAdListener.onRewardOpen();
                }
            }

            @Override
            public void omComplete() {
                if (OmAdManager.this.omAdListener != null) {
                    OmAdManager.this.omAdListener.onRewardComplete();
                }
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * 判断是否有奖励广告
     *
     * @param activity
     */
    public boolean hasRewardVideo(Activity activity) {
        // The event is sent on every call, before the availability check and whatever it returns.
        Utils.sendAdjustEvent("nagypw");//不管有没有广告都上报
        return AdController.instance().hasRewardVideo(activity);
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialVideo(Activity activity, OmAdListener omAdListener) {

        this.omAdListener = omAdListener;
        AdController.instance().showInterstitial(activity, new AdController.VideoAdListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void omComplete() {
                // The time is stored on completion and again on close, so App keeps the later of
                // the two.
                if (App.getInstance() != null) {
                    App.getInstance().setInterstitialTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onClose() {
                if (omAdListener != null) {
                    omAdListener.onInterstitialComplete();
                }
                if (App.getInstance() != null) {
                    App.getInstance().setInterstitialTime(System.currentTimeMillis());
                }
            }
        });
    }


    /**
     * 判断是否有插屏广告
     *
     * @param activity
     */
    public boolean hasInterstitialVideo(Activity activity) {

        return AdController.instance().hasInterstitial(activity);
    }


    /**
     * 加载广告
     *
     * @param activity
     * @param layoutAd
     */
    public void loadBannerAd(Activity activity, ViewGroup layoutAd) {

        // When Utils.isNoAdChecking() is true, no banner is requested into layoutAd.
        if (Utils.isNoAdChecking()) {
            return;
        }

        AdController.instance().showBanner(activity, layoutAd);
    }


    /**
     * 销毁广告
     */

    public void destroyBannerAd() {
        AdController.instance().onDestroy();
    }

}
