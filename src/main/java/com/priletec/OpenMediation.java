/*
 * Adapts the OpenMediation ad SDK to the BaseAdapter contract and forwards SDK events for splash,
 * banner, rewarded video and interstitial ads to the inherited adsListener. The reward video and
 * interstitial listeners are registered only inside the init success callback, so initAds has to
 * succeed before their events reach adsListener. The has* checks call initAds again whenever the
 * SDK reports it is not initialized. Splash and banner views are added to the activity content on
 * the UI thread and kept in fields, so that later SDK callbacks, hideBanner and onDestroy can
 * clear them.
 */
package com.priletec;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.banner.BannerAd;
import com.openmediation.sdk.banner.BannerAdListener;
import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.splash.SplashAd;
import com.openmediation.sdk.splash.SplashAdListener;
import com.openmediation.sdk.utils.AdLog;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;
import com.priletec.ads.BaseAdapter;

import java.util.Map;

public class OpenMediation extends BaseAdapter implements SplashAdListener {
    /**
     * Container the splash ad is shown in. requestSplash sets it, onSplashAdLoad shows the ad only
     * while it is non-null, and each failure or dismissal callback clears it to null on the main
     * thread.
     */
    private FrameLayout splashContainer;
    /**
     * Created once by the first showBanner(Activity, boolean) call and reused afterwards, being
     * moved between parents on each show.
     */
    private ViewGroup bannerContainer;
    /**
     * Most recently created banner; hideBanner destroys and nulls it, while onDestroy destroys it
     * but leaves the reference in place.
     */
    private BannerAd bannerAd;

    /**
     * Logo view from the inflated splash layout; it is made visible for a positive countdown and
     * hidden again when the splash fails or is dismissed.
     */
    private ImageView splashImage;

    @Override
    public void initAds(Activity mainActivity, String appID, boolean isDebug, boolean isAutoReqInterstitial) {
        super.initAds(mainActivity, appID, isDebug, isAutoReqInterstitial);
        // SDK logging follows the same inherited debug flag that gates log().
        if (debug) {
            AdLog.getSingleton().isDebug(true);
        }
        adsListener.initAds("AdTiming");
        // Checks the inherited appID field, not the parameter. An empty or null key reports
        // failure and returns before OmAds.init, so neither ad listener is ever attached.
        if (TextUtils.isEmpty(this.appID)) {
            log("初始化AdTiming时，广告位id位非法，初始化失败");
            adsListener.onInitFail("appKey不能为！");
            return;
        }


        // Only rewarded video and interstitial types are passed to init. The third argument is the
        // manifest channel name, or an empty string when the context is null or the metadata
        // lookup throws.
        OmAds.init(mainActivity, this.appID, this.getMetaData(mainActivity), new InitCallback() {
            @Override
            public void onSuccess() {
                OpenMediation.this.adsListener.onInitSucceed();
                // Listeners are attached only here, so a failed init leaves reward video and
                // interstitial events unforwarded.
                OpenMediation.this.setVideoListener();
                OpenMediation.this.setInterstitialListener();
            }

            @Override
            public void onError(Error error) {
                OpenMediation.this.adsListener.onInitFail(error.toString());
            }
        }, OmAds.AD_TYPE.REWARDED_VIDEO, OmAds.AD_TYPE.INTERSTITIAL);
    }


    @Override
    public void requestSplash(Activity mainActivity, int countDown) {
        super.requestSplash(mainActivity, countDown);
        // Inflation and addContentView touch views, so the whole setup runs on the UI thread.
        mainActivity.runOnUiThread(() -> {
            LayoutInflater inflater = LayoutInflater.from(mainActivity);
            // With a null root, attachToRoot has no effect; the layout is attached later by
            // addContentView.
            View logoLayout = inflater.inflate(R.layout.open_mediation_splash, null, true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            FrameLayout splashLayout = (FrameLayout) logoLayout.findViewById(R.id.sp_container);
            splashImage = (ImageView) logoLayout.findViewById(R.id.iv_logo);

            // Clears a previous splash container's content before the new overlay is added on top.
            if (splashContainer != null) {
                splashContainer.removeAllViews();
            }
            // A countdown of zero or less leaves the logo at its layout-defined visibility.
            if (countDown > 0) {
                splashImage.setVisibility(View.VISIBLE);
            }

            mainActivity.addContentView(logoLayout, params);

            // Hands the inflated sp_container to the four-argument overload; codeID is null
            // because that overload passes it only to super.
            requestSplash(mainActivity, null, splashLayout, countDown);
        });
    }


    @Override
    public void requestSplash(Activity mainActivity, String codeID, ViewGroup viewContainer, int countDown) {
        super.requestSplash(mainActivity, codeID, viewContainer, countDown);
        // The cast requires a FrameLayout; passing any other ViewGroup throws ClassCastException.
        splashContainer = (FrameLayout) viewContainer;
        SplashAd.setSplashAdListener(this);
        // SplashAd is driven through static calls with this object as its listener; the result
        // arrives in onSplashAdLoad or onSplashAdFailed.
        SplashAd.setLoadTimeout(3000L);
        SplashAd.loadAd();
    }

    @Override
    public void showBanner(Activity mainActivity, boolean isTop) {
        super.showBanner(mainActivity, isTop);

        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(mainActivity);
        }

        // Full width with wrapped height, anchored at the top or bottom of the content area by
        // isTop.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isTop) {
            params.gravity = Gravity.TOP;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A view that already has a parent cannot be added again, so the container is
                // detached from any earlier parent before addContentView.
                if (bannerContainer.getParent() != null) {
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                }
                mainActivity.addContentView(bannerContainer, params);
                // Uses the inherited bannerID. The two-argument show therefore depends on an ID
                // set earlier through the three-argument overload or by the base class.
                showBanner(mainActivity, bannerContainer, bannerID);
            }
        });

    }

    @Override
    public void showBanner(Activity mainActivity, ViewGroup bannerLayout, String codeID) {
        super.showBanner(mainActivity, bannerLayout, codeID);
        // A non-empty codeID replaces the stored bannerID for all later calls, while an empty or
        // null one keeps the previous ID.
        if (!TextUtils.isEmpty(codeID)) {
            bannerID = codeID;
        }
        bannerAd = new BannerAd(mainActivity, bannerID, new BannerAdListener() {
            @Override
            public void onAdReady(View view) {
                OpenMediation.this.adsListener.onBannerLoaded();
                try {
                    if (bannerLayout != null) {
                        // Any earlier banner view is removed, and the new one is centred
                        // horizontally at its own size inside the container.
                        bannerLayout.removeAllViews();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        view.setLayoutParams(params);
                        bannerLayout.addView(view);
                    }
                } catch (Exception e) {
                    log("banner" + e.getLocalizedMessage());
                }
                OpenMediation.this.adsListener.onBannerImpression();
            }

            @Override
            public void onAdFailed(String s) {
                OpenMediation.this.adsListener.onBannerLoadedFailed(s);
            }

            @Override
            public void onAdClicked() {
                OpenMediation.this.adsListener.onBannerClick();

            }
        });
        bannerAd.loadAd();
    }

    @Override
    public void hideBanner() {
        super.hideBanner();
        // Posted to the main looper so the views are touched on the UI thread whatever thread
        // calls hideBanner. The container stays attached and empty, ready for the next show.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        });
    }

    @Override
    public boolean hasRewardVideo(Activity mainActivity) {
        // Lazily initializes the SDK, then reads readiness right away without waiting for the init
        // callback.
        if (!OmAds.isInit()) {
            initAds(mainActivity, appID, debug, isAutoReqInterstitial);
        }
        return RewardedVideoAd.isReady();
    }

    @Override
    public void showRewardVideo(Activity mainActivity, String codeID, String rewardID, boolean playAudio) {
        super.showRewardVideo(mainActivity, codeID, rewardID, playAudio);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // codeID, rewardID and playAudio reach only super; the SDK is asked to show
                // without a placement argument.
                RewardedVideoAd.showAd();
            }
        });
    }

    @Override
    public boolean hasInterstitial(Activity mainActivity) {
        if (!OmAds.isInit()) {
            initAds(mainActivity, appID, debug, isAutoReqInterstitial);
        }
        return InterstitialAd.isReady();
    }

    @Override
    public void showInterstitial(Activity mainActivity, boolean playAudio) {
        super.showInterstitial(mainActivity, playAudio);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.showAd();
            }
        });
    }

    @Override
    public void requestNative(Activity mainActivity, String codeID, Map<String, Integer> adViewMap) {
        super.requestNative(mainActivity, codeID, adViewMap);
    }

    private void setVideoListener() {
        RewardedVideoAd.setAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                log("onRewardedVideoAvailabilityChanged" + available);
                // Only a change to available is forwarded, and losing availability is just logged.
                if (available == true) {
                    OpenMediation.this.adsListener.onRewardVideoLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdShowed(Scene scene) {
                log("onRewardedVideoAdShowed");

            }

            @Override
            public void onRewardedVideoAdShowFailed(Scene scene, Error error) {
                log("onRewardedVideoAdShowFailed" + error.toString());
                OpenMediation.this.adsListener.onRewardVideoPlayFailed(error.toString());
            }

            @Override
            public void onRewardedVideoAdClicked(Scene scene) {
                log("onRewardedVideoAdClicked");
                OpenMediation.this.adsListener.onRewardVideoClick();
            }

            @Override
            public void onRewardedVideoAdClosed(Scene scene) {
                log("onRewardedVideoAdClosed");
                // The flag is set in onRewardedVideoAdRewarded, so a close after a reward reports
                // completion and a close without one reports an interruption.
                if (isCompleteRewardVideo) {
                    OpenMediation.this.adsListener.onRewardVideoComplete();
                } else {
                    OpenMediation.this.adsListener.onRewardVideoInterrupt();
                }


            }

            @Override
            public void onRewardedVideoAdStarted(Scene scene) {
                log("onRewardedVideoAdStarted");
                OpenMediation.this.adsListener.onRewardVideoOpen();
            }

            @Override
            public void onRewardedVideoAdEnded(Scene scene) {
                log("onRewardedVideoAdEnded");

            }

            @Override
            public void onRewardedVideoAdRewarded(Scene scene) {

                // The reward only sets the flag; the listener learns the outcome when the ad
                // closes.
                isCompleteRewardVideo = true;
                log("onRewardedVideoAdRewarded");
            }
        });
    }

    private void setInterstitialListener() {
        InterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdAvailabilityChanged(boolean available) {
                log("onInterstitialAdAvailabilityChanged" + available);
                // As with reward video, only gaining availability reaches the listener.
                if (available == true) {
                    OpenMediation.this.adsListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {
                log("onInterstitialAdShowed " + scene.toString());
                OpenMediation.this.adsListener.onInterstitialOpen();

            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, Error error) {
                log("onInterstitialAdShowFailed " + scene.toString() + error.toString());
                // A show failure is reported through the loaded-failed callback, with the scene
                // and error text joined without a separator.
                OpenMediation.this.adsListener.onInterstitialLoadedFailed(scene.toString() + error.toString());
            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {
                log("onInterstitialAdClosed " + scene.toString());
                OpenMediation.this.adsListener.onInterstitialClose();
            }

            @Override
            public void onInterstitialAdClicked(Scene scene) {
                log("onInterstitialAdClicked " + scene.toString());
                OpenMediation.this.adsListener.onInterstitialClick();

            }
        });
    }

    @Override
    protected void log(Object message) {
        // Messages are written only in debug mode, at error level, under a fixed tag.
        if (debug) {
            Log.e("OpenMediation", message.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }

    }

    //region 开屏广告回调
    @Override
    public void onSplashAdLoad() {

        log("开屏 === onSplashAdLoad");
        // When the SDK reports a load but is not ready, neither loaded nor failed is reported, so
        // the caller hears nothing for this load.
        if (SplashAd.isReady() == false) {
            return;
        }
        adsListener.onSplashLoaded();
        // Loaded is reported even when the container has already been cleared, in which case
        // nothing is shown.
        if (splashContainer != null) {
            SplashAd.showAd(splashContainer);
        }
    }

    @Override
    public void onSplashAdFailed(String errorMsg) {
        log("开屏 === onSplashLoadedFailed" + errorMsg);
        if (splashContainer != null) {
            // Cleanup is posted to the main thread, while the failure is reported at once below,
            // before these views are removed.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (splashImage != null) {
                    splashImage.setVisibility(View.GONE);
                }
                splashContainer.removeAllViews();
                splashContainer = null;
            });
        }
        adsListener.onSplashLoadedFailed(errorMsg);
    }

    @Override
    public void onSplashAdClicked() {
        log("开屏 === onSplashClick");
        adsListener.onSplashClick();
    }

    @Override
    public void onSplashAdShowed() {
        log("开屏 === onSplashAdShowed");
    }

    @Override
    public void onSplashAdShowFailed(String errorMsg) {
        log("开屏 === onSplashAdShowFailed " + errorMsg);
        if (splashContainer != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (splashImage != null) {
                    splashImage.setVisibility(View.GONE);
                }
                splashContainer.removeAllViews();
                splashContainer = null;
            });
        }
        // Show failures are reported through the same loaded-failed callback as load failures.
        adsListener.onSplashLoadedFailed(errorMsg);
    }

    @Override
    public void onSplashAdTick(long millisUntilFinished) {
        log("开屏 === onSplashAdTick" + millisUntilFinished);
    }


    @Override
    public void onSplashAdDismissed() {
        log("开屏 === onSplashAdDismissed 跳过");
        // Same cleanup as the failure paths: hide the logo, empty the container and drop the
        // reference.
        if (splashContainer != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (splashImage != null) {
                    splashImage.setVisibility(View.GONE);
                }
                splashContainer.removeAllViews();
                splashContainer = null;
            });
        }
        // Dismissal, whether the ad was skipped or finished, is reported to the listener as a
        // splash impression.
        adsListener.onSplashImpression();
    }
    //endregion

    private String getMetaData(final Context context) {
        // A null context yields an empty string, so OmAds.init still receives a value.
        if (context == null) return "";
        String channel = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if (packageManager != null) {
                // Reads the CHANNEL_NAME manifest meta-data. Bundle.getString returns null when
                // the key is missing or holds a non-string value, so channel can end up null
                // rather than empty.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    channel = applicationInfo.metaData.getString("CHANNEL_NAME");
                }
            }
        } catch (Exception e) {
            // unreadable metadata leaves the channel empty
        }


        // The result is the empty string when no metadata bundle exists or the lookup throws, and
        // possibly null as noted above.
        return channel;
    }
}
