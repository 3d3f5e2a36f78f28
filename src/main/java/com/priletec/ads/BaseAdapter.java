/*
 * Holds the ad unit IDs, per-format manifest strings, the request and show flags and the event
 * listener that the concrete ad adapters share. initAds fills the fields from the app's manifest
 * meta-data, and the branch it takes depends on the string passed to setMediationType. The base
 * request and show methods only record a non-empty id argument into the matching field. Empty or
 * null arguments keep the earlier value. checkNetwork and the manifest reader are helpers that
 * work on their own.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class  BaseAdapter {
    /**
     * The ad unit IDs are set by initAds from manifest meta-data. Later, a non-empty id passed to
     * the matching request or show method replaces them, so an empty id keeps the last value.
     */
    protected String appID;
    protected String interstitialID;
    protected String rewardVideoID;
    protected String bannerID;
    protected String splashID;
    protected String nativeID;


    /**
     * These are only overwritten by non-empty arguments, so a value persists across later calls
     * that pass null or an empty string.
     */
    protected String customerID ;
    protected String customDATA ;
    /**
     * Both flags store the inverse of the isAuto argument they come from: showRewardVideo(...,
     * true) stores false.
     */
    protected boolean isAutoRewardVideo ;
    protected boolean isAutoReqInterstitial;

    protected boolean isRequestingRewardVideo;
    protected boolean isRequestingInterstitial;
    protected boolean isFirstAutoRequest;
    protected boolean isCompleteRewardVideo;

    /**
     * These are read from the manifest keys in_im, re_im, sp_im, ba_im and na_im at the start of
     * initAds, before the mediation switch, so they are set whatever the mediation type is.
     */
    protected String interstitialAdjustToken;
    protected String rewardVideoAdjustToken;
    protected String splashAdjustToken;
    protected String bannerAdjustToken;
    protected String nativeAdjustToken;


    protected boolean debug = false;
    protected  AdsListener adsListener ;

    /**
     * This selects the branch in initAds, so setMediationType must be called before initAds for
     * any ad IDs to be read.
     */
    private String mediationType;


    /**
     * These are ad lifecycle callbacks grouped by format. No method of this class calls them, and
     * adsListener stays null until setAdsListener is called.
     */
    public interface AdsListener {
        void initAds(String type);

        //init
        void onInitFail(String msg);
        void onInitSucceed();
        void getDeviceID(String deviceID);
        void onGDPRAuthorization(boolean authorizationStatus, Activity context);

        //banner
        void onBannerRequest();
        void onBannerLoaded();
        void onBannerLoadedFailed(String msg);
        void onBannerImpression();
        void onBannerClick();


        //splash
        void onSplashRequest();
        void onSplashLoaded();
        void onSplashLoadedFailed(String error);
        void onSplashImpression();
        void onSplashClick();

        //interstitial
        void onInterstitialRequest();
        void onInterstitialLoaded();
        void onInterstitialLoadedFailed(String error);
        void onInterstitialOpen();
        void onInterstitialClose();
        void onInterstitialPlayFailed(String error);
        void onInterstitialClick();
        void onInterstitialTrigger();

        //rewardVideo
        void onRewardVideoRequest();
        void onRewardVideoLoaded();
        void onRewardVideoLoadedFailed(String error);
        void onRewardVideoOpen();
        void onRewardVideoComplete();
        void onRewardVideoInterrupt();
        void onRewardVideoPlayBackError(String error);
        void onRewardVideoPlayFailed(String error);
        void onRewardVideoClick();
        void onRewardVideoTrigger();


        //native
        void onNativeRequest();
        void onNativeFailed(String errorMessage);
        void onNativeLoaded(View nativeAdView, String adType);
        void onNativeImpression();
        void onNativeClick();
    }
    public void setAdsListener(AdsListener listener) {
        this.adsListener = listener;
    }

    protected void log(Object msg){
    }

    //Mediation
    public void setMediationType(String mediationType) {
        this.mediationType = mediationType;
    }

    /**===========================================================
     * ~  COMMON
     * ==========================================================
     */
    public void initAds(Activity context,String id,boolean debug,boolean autoRequest) {
        this.debug =debug;//是否开启日志
        // This stores the inverse of autoRequest: passing true leaves isFirstAutoRequest false.
        this.isFirstAutoRequest = !autoRequest;
        try{

            interstitialAdjustToken = readValueFromManifestToString(context, "in_im");
            rewardVideoAdjustToken = readValueFromManifestToString(context, "re_im");
            splashAdjustToken = readValueFromManifestToString(context, "sp_im");
            bannerAdjustToken = readValueFromManifestToString(context, "ba_im");
            nativeAdjustToken = readValueFromManifestToString(context, "na_im");
            //Mediation
            switch (mediationType){
                case "ByteDance":
                    // In this branch the manifest IDs go through cutPrefix, which drops their
                    // first two characters. A non-empty id then overrides appID, and nativeID is
                    // not read.
                    appID = cutPrefix(readValueFromManifestToString(context, "tt_app_id"));
                    interstitialID = cutPrefix(readValueFromManifestToString(context, "tt_interstitial_id"));;
                    rewardVideoID = cutPrefix(readValueFromManifestToString(context, "tt_rewardVideo_id"));
                    bannerID = cutPrefix(readValueFromManifestToString(context, "tt_banner_id"));
                    splashID = cutPrefix(readValueFromManifestToString(context, "tt_splash_id"));
                    if(!TextUtils.isEmpty(id)){
                        this.appID = id;//如果传入appID
                    }

                    break;
                case "Mopub":
                    interstitialID = readValueFromManifestToString(context, "mopub_interstitial_id");
                    rewardVideoID = readValueFromManifestToString(context, "mopub_rewardVideo_id");
                    bannerID = readValueFromManifestToString(context, "mopub_banner_id");
                    // This branch has no app ID key: appID takes the first non-empty value of
                    // rewardVideoID, interstitialID and bannerID, and the id argument is ignored.
                    // If all three are empty, appID keeps its earlier value.
                    if(!TextUtils.isEmpty(rewardVideoID)){
                        appID =rewardVideoID;
                    }else if(!TextUtils.isEmpty(interstitialID)){
                        appID =interstitialID;
                    }else if(!TextUtils.isEmpty(bannerID)){
                        appID =bannerID;
                    }
                    break;
                case "Max":
                    interstitialID = readValueFromManifestToString(context, "max_interstitial_id");
                    rewardVideoID = readValueFromManifestToString(context, "max_rewardVideo_id");
                    bannerID = readValueFromManifestToString(context, "max_banner_id");
                    // Here only the id argument can set appID. Without it, appID keeps its earlier
                    // value.
                    if(!TextUtils.isEmpty(id)){
                        appID =id;
                    }
                    break;
                case "OpenMediation":
                    // appID is read unchanged, while bannerID loses its first two characters. A
                    // non-empty id overrides appID.
                    appID = readValueFromManifestToString(context,"om_app_id");
                    bannerID = cutPrefix(readValueFromManifestToString(context, "om_banner_id"));
                    if(!TextUtils.isEmpty(id)){
                        appID =id;
                    }
                    break;
            }


        }catch (Exception e){
            // Any exception from the reads lands here. Assignments made before it stay in place,
            // and a non-empty id still becomes appID.
            log(e.getLocalizedMessage());
            e.printStackTrace();
            if(!TextUtils.isEmpty(id)){
                appID = id;
            }
        }

    }

    public void agreeGDPR(boolean result){
    }

    public void agreeCOPPA(boolean result){
    }

    public void onDestroy(){
    }

    /**===========================================================
     * ~   Banner  横幅广告 (BANNER)
     * ==========================================================
     */
    public void showBanner(Activity context, boolean show){
    }

    public void showBanner(Activity context, ViewGroup container,String id){
        // An empty or null id keeps the banner ID that initAds or an earlier call stored.
        if(!TextUtils.isEmpty(id)){
            bannerID =id;
        }
    }

    public void hideBanner(){}

    /**===========================================================
     * ~   Splash  开屏广告 (SPLASH)
     * ==========================================================
     */

    protected void requestSplash(final Activity context,final int maxTimeOut){
    }


    public void requestSplash(Activity context,String id,ViewGroup container,int maxTimeOut){
        if(!TextUtils.isEmpty(id)){
            splashID =id;
        }
    }

    /**===========================================================
     * ~  Interstitial  插页广告 (INTERSTITIAL)
     * ==========================================================
     */


    public void requestInterstitial(Activity context,String id){
        if(!TextUtils.isEmpty(id)){
            interstitialID = id;
        }
    }


    protected boolean hasInterstitial(Activity context){return false;}


    public void showInterstitial(Activity context,boolean isAuto){
        // isAutoReqInterstitial is stored as the inverse of isAuto.
        this.isAutoReqInterstitial = !isAuto;
    }

    /**===========================================================
     * ~  RewardVideo  激励视频广告 (REWARD_VIDEO)
     * ==========================================================
     */

    public void requestRewardVideo(Activity context,String id,String customerID){
        if(!TextUtils.isEmpty(id)){
            rewardVideoID =id;
        }
        // customerID is stored on its own, independently of id, so it can change while
        // rewardVideoID stays the same, and the reverse.
        if(!TextUtils.isEmpty(customerID)){
            this.customerID =customerID;
        }

    }


    public boolean hasRewardVideo(Activity context){return false;}


    public void showRewardVideo(Activity context,String id, String customDATA,boolean isAuto){
        if(!TextUtils.isEmpty(id)){
            rewardVideoID =id;
        }
        if(!TextUtils.isEmpty(customDATA)){
            this.customDATA = customDATA;
        }
        // This stores the inverse of isAuto, the same as showInterstitial does.
        this.isAutoRewardVideo = !isAuto;
    }

    /**===========================================================
     * ~  Native  原生广告 (NATIVE)
     * ==========================================================
     */
    public void requestNative(Activity context, String id, Map<String,Integer> adSize){
        if(!TextUtils.isEmpty(id)){
            nativeID =id;
        }
    }
    public void destroyNative(){
    }


    /**===========================================================
     * ~  Others
     * ==========================================================
     */

    /**
     * 检查网络连接
     * @param context
     */
    public int checkNetwork(Context context) {

        // Returns 1 for Wi-Fi and 2 for mobile data. It returns 0 when there is no active network,
        // when the network is not connected, or when it is of any other type, such as Ethernet.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetInfo != null && activeNetInfo.isConnected()){
            if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI){
                return 1;
            }else if(activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                return 2;
            }
        }
        return 0;
    }

    private String cutPrefix(String value) {
        // Drops the first two characters, so "ab123" becomes "123". A null value or a string
        // shorter than two characters comes back unchanged.
        return (value == null || value.length() < 2) ? value : value.substring(2);
    }

    public String readValueFromManifestToString(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // Bundle.getString returns null for an absent key or a non-string value, so callers
            // can get null as well as the "" fallback. A null metaData throws here and also yields
            // "".
            return packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }



}
