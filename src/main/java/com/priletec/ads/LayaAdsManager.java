/*
 * Static entry points that forward to the AdsManager singleton, using the Activity stored by
 * setLayaActivity. setLayaActivity should be called first. The request and show interstitial
 * methods and requestRewardVideo do nothing while mActivity is null. hasInterstitial,
 * showRewardVideo, hasRewardVideo and initLayaAdsManager forward even a null mActivity.
 */
package com.priletec.ads;

import android.app.Activity;

/**
 * Laya适配类
 *
 * */
public class  LayaAdsManager {

    public static Activity mActivity = null;

    public static void showInterstitial(){
        if(mActivity != null){
            AdsManager.instance().showInterstitial(mActivity);
        }
    }
    public static void requestInterstitial(){
        if(mActivity != null){
            AdsManager.instance().requestInterstitial(mActivity);
        }
    }
    public static boolean hasInterstitial(){
        return AdsManager.instance().hasInterstitial(mActivity);
    }


    public static void requestRewardVideo(){
        if(mActivity != null){
            AdsManager.instance().requestRewardVideo(mActivity);
        }
    }

    public static void showRewardVideo(){
        AdsManager.instance().showRewardVideo(mActivity);
    }

    public static boolean hasRewardVideo(){
        return AdsManager.instance().hasRewardVideo(mActivity);
    }


    public static void hideBanner(){

    }

    /**
     * Stores the Activity here for later static calls and also passes it on to AdsManager.
     */
    public static void setLayaActivity(final Activity activity){
        mActivity = activity;
        AdsManager.instance().setLayaActivity(activity);
    }

    public static void setRewardVideoAutoPlay(boolean isAuto){

    }


    public static void initLayaAdsManager(boolean isDEBUG){
        // This passes the stored mActivity, so it must run after setLayaActivity to give
        // AdsManager a non-null Activity.
        AdsManager.instance().initAdsFromLaya(mActivity, isDEBUG);
    }


    public static boolean getNeedShowGDPRDialog(){
        return false;
    }

    public static void showBanner(boolean isTop) {
    }

    public static void agreeGDPR(boolean result) {
    }

    public static void getIDFA() {

    }

    public static void setAdsInterval(int seconds) {
    }

}
