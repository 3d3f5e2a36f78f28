/*
 * Routes ad requests from the app to the AdsManager singleton, and sends the callbacks it gets
 * back to one listener per ad format. Request and show methods pass straight through to
 * AdsManager.instance(). The init overloads and requestNative first register this object with
 * AdsManager, so state strings reach onAdsStateChange and native events reach the NativeListener
 * methods. onAdsStateChange matches each AdsState string to one stored listener and calls it only
 * when that listener is non-null. Listeners live in fields of the one shared instance, so setting
 * a listener replaces the previous one for that format, and interstitial and reward playback share
 * the single videoAdListener slot.
 */
package com.priletec.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * 广告管理类
 */
public class AdController implements AdsManager.AdsStateChangeListener, AdsManager.NativeAdsListener {

    /**
     * One slot shared by interstitial and reward playback. Every show call overwrites it, so open,
     * close and complete events go to the listener from the most recent show, whichever format
     * that was.
     */
    public VideoAdListener videoAdListener;
    /**
     * Set only through the init overloads; it receives the INIT_SUCCEED and INIT_FAIL states.
     */
    private MediationListener mediationListener;
    private SplashListener splashListener;
    private BannerStateListener bannerStateListener;
    private InterstitialStateListener interstitialStateListener;
    private RewardVideoStateStateListener rewardVideoStateStateListener;
    /**
     * Replaced on each requestNative call, so native callbacks from an older request reach the
     * newest listener.
     */
    public NativeListener nativeListener;
    private static AdController adsManagerInstance;


    // 单例模式
    public static AdController instance() {
        // Created on the first call; every later call returns the same object, so a listener set
        // by one caller is the one all state changes are routed to.
        if (adsManagerInstance == null) {
            adsManagerInstance = new AdController();
        }
        return adsManagerInstance;
    }

    /**
     * Replaces any earlier splash listener; until one is set, or after null is passed, the
     * SPLASH_LOADED, SPLASH_SHOW and SPLASH_FAILED states are dropped.
     */
    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }



    /**
     * Same replace-and-drop rule, here for the BANNER_LOADED, BANNER_IMPRESSION and BANNER_FAILED
     * states.
     */
    public void setBannerStateListener(BannerStateListener bannerStateListener) {
        this.bannerStateListener = bannerStateListener;
    }


    /**
     * This listener receives only the request, loaded and failed states for interstitials; open
     * and close go to the videoAdListener passed to showInterstitial.
     */
    public void setInterstitialStateListener(InterstitialStateListener interstitialStateListener) {
        this.interstitialStateListener = interstitialStateListener;
    }


    /**
     * Like the interstitial listener, this gets only request, loaded and failed; reward open,
     * close and complete go to videoAdListener.
     */
    public void setRewardVideoStateStateListener(RewardVideoStateStateListener rewardVideoStateStateListener) {
        this.rewardVideoStateStateListener = rewardVideoStateStateListener;
    }



    /**
     * Called from onAdsStateChange for INIT_SUCCEED and INIT_FAIL; onFailed carries no error
     * detail.
     */
    public interface MediationListener {
        void onInitSucceed();
        void onFailed();
    }

    public interface SplashListener {
        void onAdLoad();
        void onSplashImpression();
        void onFailed();
    }

    public interface BannerStateListener {
        void onLoaded();
        void onImpression();
        void onFailed();
    }

    public interface InterstitialStateListener {
        void onRequest();
        void onLoaded();
        void onFailed();
    }

    /**
     * Playback callbacks shared by interstitial and reward shows; omComplete is called only for
     * REWARD_COMPLETE, never for an interstitial.
     */
    public interface VideoAdListener {
        void onOpen();
        void omComplete();
        void onClose();
    }

    public interface RewardVideoStateStateListener {
        void onRequest();
        void onLoaded();
        void onFailed();
    }


    /**
     * Registers this object as AdsManager's state listener and stores the callback before initAds
     * runs, so an init state delivered during that call already finds both in place; calling init
     * again replaces the stored callback.
     */
    public void init(Activity activity, boolean debug, MediationListener mediationListener) {
        AdsManager.instance().setAdsStateChangeListener(this);
        this.mediationListener = mediationListener;
        AdsManager.instance().initAds(activity, debug);
    }

    /**
     * Same registration order as the two-argument form, with the key and both flags passed through
     * unchanged.
     */
    public void init(Activity activity, String key, boolean debug, boolean amazonUtl, MediationListener mediationListener) {
        AdsManager.instance().setAdsStateChangeListener(this);
        this.mediationListener = mediationListener;
        AdsManager.instance().initAds(activity, key, debug, amazonUtl);
    }

    public void init(Activity activity, String key, boolean debug, MediationListener mediationListener) {
        AdsManager.instance().setAdsStateChangeListener(this);
        this.mediationListener = mediationListener;
        AdsManager.instance().initAds(activity, key, debug);
    }

    public void disableAdjustAutoLogAdsImpressionEvent() {
        AdsManager.instance().disableAdjustAutoLogAdsImpressionEvent();
    }

    /**
     * Passes straight through to AdsManager; this class reports splash states only to
     * splashListener, so set it beforehand to receive them.
     */
    public void loadSplash(Activity activity, int placeholder) {
        AdsManager.instance().loadSplash(activity, placeholder);
    }

    public void loadSplash(Activity activity, ViewGroup viewGroup, int placeholder) {
        AdsManager.instance().loadSplash(activity, viewGroup, placeholder);
    }

    public void loadSplash(Activity activity, String placement, ViewGroup viewGroup, int placeholder) {
        AdsManager.instance().loadSplash(activity, placement, viewGroup, placeholder);
    }

    /**
     * Banner states that come back through onAdsStateChange go to bannerStateListener, which this
     * call neither sets nor clears.
     */
    public void showBanner(Activity activity, ViewGroup bannerLayout) {
        AdsManager.instance().showBanner(activity, bannerLayout);
    }

    public void showBanner(Activity activity, String placement, ViewGroup bannerLayout) {
        AdsManager.instance().showBanner(activity, placement, bannerLayout);
    }


    public void hideBanner() {
        AdsManager.instance().hideBanner();
    }


    /**
     * Load states for interstitials are delivered to interstitialStateListener, which this call
     * does not set.
     */
    public void requestInterstitial(Activity activity) {
        AdsManager.instance().requestInterstitial(activity);
    }

    public void requestInterstitial(Activity activity, String placement) {
        AdsManager.instance().requestInterstitial(activity, placement);
    }

    /**
     * Returns AdsManager's answer unchanged; nothing here caches it.
     */
    public boolean hasInterstitial(Activity activity) {
        return AdsManager.instance().hasInterstitial(activity);
    }

    /**
     * Stores the listener before asking AdsManager to show, so an INTERSTITIAL_OPEN raised during
     * the show reaches it; this also replaces any listener left by a reward show.
     */
    public void showInterstitial(Activity activity, VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
        AdsManager.instance().showInterstitial(activity);
    }


    /**
     * Leaves all listeners untouched; REWARD_REQUEST, REWARD_LOADED and REWARD_FAILED go to
     * rewardVideoStateStateListener.
     */
    public void requestRewardVideo(Activity activity) {
        AdsManager.instance().requestRewardVideo(activity);
    }

    public void requestRewardVideo(Activity activity, String placement) {
        AdsManager.instance().requestRewardVideo(activity, placement);
    }

    public void requestRewardVideo(Activity activity, String placement, String extra) {
        AdsManager.instance().requestRewardVideo(activity, placement, extra);
    }

    /**
     * Each showRewardVideo overload stores the listener first, then passes the remaining arguments
     * to the AdsManager overload of the same shape.
     */
    public void showRewardVideo(Activity activity, VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
        AdsManager.instance().showRewardVideo(activity);
    }

    public void showRewardVideo(Activity activity, String placement, VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
        AdsManager.instance().showRewardVideo(activity, placement);
    }

    /**
     * showLoadingGiveup is passed through as is; it is not read here.
     */
    public void showRewardVideo(Activity activity, String placement, VideoAdListener videoAdListener, boolean showLoadingGiveup) {
        this.videoAdListener = videoAdListener;
        AdsManager.instance().showRewardVideo(activity, placement, showLoadingGiveup);
    }

    public void showRewardVideo(Activity activity, String placement, String extra, VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
        AdsManager.instance().showRewardVideo(activity, placement, extra);
    }

    public void showRewardVideo(Activity activity, String placement, String extra, VideoAdListener videoAdListener, boolean showLoadingGiveup) {
        this.videoAdListener = videoAdListener;
        AdsManager.instance().showRewardVideo(activity, placement, extra, showLoadingGiveup);
    }

    public boolean hasRewardVideo(Activity activity) {
        return AdsManager.instance().hasRewardVideo(activity);
    }

    // 原生广告回调
    public interface NativeListener {
        // 原生加载请求
        void onNativeRequest();
        // 原生加载成功
        void onNativeLoaded(String p, View nativeAdView);
        // 原生加载失败
        void onNativeFailed(String error);
        // 原生点击
        void onNativeClick();
        // 原生展示
        void onNativeImpression();
    }

    /**
     * Stores the listener, then registers this object as AdsManager's native listener on every
     * call, so the native callback methods below are connected even when requestNative is the
     * first call made; padding is handed to AdsManager untouched.
     */
    public void requestNative(Activity activity, String placement, Map<String, Integer> padding, NativeListener nativeListener) {
        this.nativeListener = nativeListener;
        AdsManager.instance().setNativeAdsListener(this);
        AdsManager.instance().requestNative(activity, placement, padding);
    }



    /**
     * Only passes the call on; listeners held in this singleton stay set, so they still receive
     * any later callbacks.
     */
    public void onDestroy() {
        AdsManager.instance().onDestroy();
    }


    // Native Ads Call Back
    @Override
    public void onNativeRequest() {
        // Native events that arrive before any requestNative, or after nativeListener is set to
        // null through the public field, are dropped.
        if (nativeListener != null) {
            nativeListener.onNativeRequest();
        }
    }

    @Override
    public void onNativeLoaded(String placement, View view) {
        if (nativeListener != null) {
            // Placement and view are handed on unchanged.
            nativeListener.onNativeLoaded(placement, view);
        }
    }

    @Override
    public void onNativeFailed(String error) {
        if (nativeListener != null) {
            nativeListener.onNativeFailed(error);
        }
    }

    @Override
    public void onNativeClick() {
        if (nativeListener != null) {
            nativeListener.onNativeClick();
        }
    }

    @Override
    public void onNativeImpression() {
        if (nativeListener != null) {
            nativeListener.onNativeImpression();
        }
    }

    // Ads Call Back
    @Override
    public void onAdsStateChange(String state) {
        // Matches on the string value, so a state must equal one of these AdsState constants
        // exactly. Unlisted states such as SPLASH_REQUEST, BANNER_CLICK or any NATIVE_ value have
        // no effect, and a null state throws NullPointerException from the string switch.
        switch (state) {
            case AdsState.INIT_SUCCEED:
                // Each case calls its listener only if it is non-null, so a state that arrives
                // before its listener is set is lost rather than queued.
                if (mediationListener != null) {
                    mediationListener.onInitSucceed();
                }
                break;
            case AdsState.INIT_FAIL:
                if (mediationListener != null) {
                    mediationListener.onFailed();
                }
                break;
            // 开屏广告加载成功
            case AdsState.SPLASH_LOADED:
                if (splashListener != null) {
                    splashListener.onAdLoad();
                }
                break;
            // 开屏广告展示
            case AdsState.SPLASH_SHOW:
                // SPLASH_SHOW holds the value SPLASH_IMPRESSION, so that is the string that
                // triggers onSplashImpression.
                if (splashListener != null) {
                    splashListener.onSplashImpression();
                }
                break;
            // 开屏广告加载失败
            case AdsState.SPLASH_FAILED:
                if (splashListener != null) {
                    splashListener.onFailed();
                }
                break;
            // Banner加载成功
            case AdsState.BANNER_LOADED:
                if (bannerStateListener != null) {
                    bannerStateListener.onLoaded();
                }
                break;
            // Banner加载失败
            case AdsState.BANNER_FAILED:
                if (bannerStateListener != null) {
                    bannerStateListener.onFailed();
                }
                break;
            // Banner展示
            case AdsState.BANNER_IMPRESSION:
                // BANNER_IMPRESSION holds the value BANNER_IM, which is the string that must
                // arrive for this case.
                if (bannerStateListener != null) {
                    bannerStateListener.onImpression();
                }
                break;
            // 插屏广告Request
            case AdsState.INTERSTITIAL_REQUEST:
                if (interstitialStateListener != null) {
                    interstitialStateListener.onRequest();
                }
                break;
            // 插屏广告加载成功
            case AdsState.INTERSTITIAL_LOADED:
                if (interstitialStateListener != null) {
                    interstitialStateListener.onLoaded();
                }
                break;
            // 插屏广告加载失败
            case AdsState.INTERSTITIAL_FAILED:
                if (interstitialStateListener != null) {
                    interstitialStateListener.onFailed();
                }
                break;
            // 插屏广告展示
            case AdsState.INTERSTITIAL_OPEN:
                // Interstitial open and close use the shared videoAdListener, not
                // interstitialStateListener.
                if (videoAdListener != null) {
                    videoAdListener.onOpen();
                }
                break;
            // 插屏广告关闭
            case AdsState.INTERSTITIAL_CLOSE:
                if (videoAdListener != null) {
                    videoAdListener.onClose();
                }
                break;
            // REWARD广告Request
            case AdsState.REWARD_REQUEST:
                if (rewardVideoStateStateListener != null) {
                    rewardVideoStateStateListener.onRequest();
                }
                break;
            // REWARD广告加载成功
            case AdsState.REWARD_LOADED:
                if (rewardVideoStateStateListener != null) {
                    rewardVideoStateStateListener.onLoaded();
                }
                break;
            // REWARD广告加载失败
            case AdsState.REWARD_FAILED:
                if (rewardVideoStateStateListener != null) {
                    rewardVideoStateStateListener.onFailed();
                }
                break;
            // REWARD广告展示
            case AdsState.REWARD_OPEN:
                // Reward open and close call the same videoAdListener methods as interstitial open
                // and close, so the listener cannot tell the two formats apart from these calls.
                if (videoAdListener != null) {
                    videoAdListener.onOpen();
                }
                break;
            // REWARD广告关闭
            case AdsState.REWARD_CLOSE:
                if (videoAdListener != null) {
                    videoAdListener.onClose();
                }
                break;
            // REWARD广告完成
            case AdsState.REWARD_COMPLETE:
                // The only place omComplete is called.
                if (videoAdListener != null) {
                    videoAdListener.omComplete();
                }
                break;
        }
    }
}
