/*
 * Routes splash, banner, interstitial, rewarded video and native ad calls to one BaseAdapter
 * implementation, which is picked by a name in the app manifest. It also turns that adapter's
 * callbacks into analytics events, engine messages and listener notifications. initAds must run
 * first: it reads the MediationType meta-data, loads and creates the adapter class by reflection,
 * and registers this object as its listener. Until that succeeds, the request and show methods
 * only do their own logging, and the has methods return false. Requests go out through baseAdapter
 * and results come back through the BaseAdapter.AdsListener methods. Those methods update
 * per-format counters, timestamps and the adapter's in-flight flags, which the request methods
 * also read.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.priletec.analytics.Analytics;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the caller-facing entry point and the adapter's listener, so request calls and
 * result callbacks work on the same counters and timestamps in one object.
 */
public class AdsManager implements BaseAdapter.AdsListener {

    /**
     * Prefix joined to the manifest MediationType value to build the adapter class name; for a
     * value Foo, the class loaded is com.priletec.Foo.
     */
    private static final String PACKAGE_NAME = "com.priletec.";
    private String TAG = "AdsManager";
    /**
     * Adapter created in initAds. It stays null if the class cannot be found or created, and every
     * delegating method checks for null before using it.
     */
    private BaseAdapter baseAdapter;
    /**
     * Optional receiver of state names; each callback that uses it checks for null first.
     */
    private AdsStateChangeListener mAdsStateChangeListener;
    /**
     * Taken from the debug argument of initAds and decides whether log prints anything.
     */
    private boolean mDebug;
    /**
     * 原生广告接口
     */
    protected NativeAdsListener nativeAdsListener;

    private static AdsManager instance;
    /**
     * Per-format counters. Each is incremented in its matching callback and sent as the times
     * field of an event, and none is reset anywhere in this class, so they count from object
     * creation.
     */
    private int requestInterstitialCount;
    private int interstitialSuccessCount;
    private int failInterstitialCount;
    private int failInterstitialPlayCount;
    /**
     * Counts rewarded requests alongside requestRewardCount; this one appears in log text and the
     * other in the event payload.
     */
    protected int requestRewardVideoTimes;//激励广告请求次数
    private int requestRewardCount;
    private int rewardLoadSuccessCount;
    private int failRewardCount;
    private int failRewardPlayCount;
    /**
     * Start times in milliseconds from System.currentTimeMillis, stored as double so that dividing
     * a difference by 1000 gives fractional seconds; 2300 ms elapsed becomes 2.3.
     */
    private double startRequestInterstitialTime;
    private double startRequestRewardTime;
    private double startRequestSplashTime;
    private double starReadAdConfigTime;
    private double starInitAdsTime;
    /**
     * Set true by a load failure and false by a load success, so the isRecycle field of the next
     * request event shows whether that request followed a failure.
     */
    private boolean isInterstitialRecycleRequest = false;//是否是循环请求
    private boolean isRewardRecycleRequest = false;//是否是循环请求

    public int maxRecycleRequestInterstitialTimes = 3;//循环请求插屏最大次数
    public int maxRecycleRequestRewardVideoTimes = 3;//循环请求激励最大次数
    /**
     * Incremented at the end of each load-failure callback and reset to zero on load success; a
     * value of 0 selects the first-failure log text.
     */
    public int currentlyRecycleRequestInterstitialTimes;//当前循环请求插屏次数
    public int currentlyRecycleRequestRewardVideoTimes;//当前循环请求激励次数
    /**
     * While true, the impression callbacks report the adapter's token through logAdjustEvent;
     * disableAdjustAutoLogAdsImpressionEvent sets it false, and nothing in this class sets it true
     * again.
     */
    private boolean disableAdjustAutoTrackAdsEvent = true;

    public void setAdsStateChangeListener(AdsStateChangeListener adsStateChangeListener) {
        mAdsStateChangeListener = adsStateChangeListener;
    }

    //广告状态监听
    protected interface AdsStateChangeListener {
        void onAdsStateChange(String eventName);
    }

    public void setNativeAdsListener(NativeAdsListener nativeAdsListener) {
        this.nativeAdsListener = nativeAdsListener;
    }

    /**
     * Notified by the native callbacks below, each time after the matching analytics event has
     * been logged.
     */
    protected interface NativeAdsListener {
        /**
         * 广告请求
         */
        void onNativeRequest();

        /**
         * 广告请求失败时回调
         *
         * @param error
         */
        void onNativeFailed(String error);

        /**
         * 加载成功时回调
         *
         * @param nativeView
         * @param adLabel
         */
        void onNativeLoaded(String adLabel, View nativeView);

        /**
         * 广告展示时回调
         */
        void onNativeImpression();

        /**
         * 点击广告时回调
         */
        void onNativeClick();

    }


    public AdsManager() {
    }

    /**
     * Creates the shared object on the first call and returns that same object afterwards. Because
     * the constructor is public, separately constructed instances keep their own adapter and
     * counters.
     */
    public static AdsManager instance() {
        if (instance == null) {
            instance = new AdsManager();
        }

        return instance;
    }

    /**
     * Writes at error level under tag Ads only while mDebug is true; every caller here passes a
     * concatenated string, so toString never receives null.
     */
    private void log(Object messgae) {
        if (mDebug) {
            Log.e("Ads", messgae.toString());
        }
    }

    /**
     * Looks up getImei(int) on the TelephonyManager by reflection and calls it for the given SIM
     * slot. Any exception, whether the method is missing or the call is refused, returns an empty
     * string instead of being thrown.
     */
    public static String getIMEI(Context context, int slotId) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            Method method = tm.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(tm, slotId);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Passes destruction on to the adapter; before a successful initAds this does nothing.
     */
    protected void onDestroy() {
        if (baseAdapter != null) {
            baseAdapter.onDestroy();
        }
    }


    /**
     * The shorter overloads fill in a null appId and enableDebugInfo false.
     */
    protected void initAds(Activity activity, boolean debug) {
        initAds(activity, null, debug);
    }

    protected void initAds(Activity activity, String appId, boolean debug) {
        initAds(activity, appId, debug, false);
    }

    /**
     * Analytics setup and initAdsId run before the adapter is loaded, so the LOAD_CONFIG timer
     * starts even if loading the adapter fails later.
     */
    protected void initAds(Activity activity, String appId, boolean debug, boolean enableDebugInfo) {
        Analytics.instance().initThinkingData(activity);
        mDebug = debug;
        initAdsId(activity, debug);
        //广告聚合类型
        String mediationType = readValueFromManifestToString(activity, "MediationType");
        Class c = null;
        try {
            // A missing MediationType key makes getString return null, so the name becomes
            // com.priletec.null and this throws. The method then returns with baseAdapter still
            // null.
            c = Class.forName(PACKAGE_NAME + mediationType);
            log("=====" + c);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Ads", "ClassNotFoundException: " + e.getLocalizedMessage());
            return;
        }

        try {
            // newInstance needs a reachable no-argument constructor. The listener and mediation
            // type are set before the adapter's own initAds runs, so any callback fired during its
            // init reaches this object.
            baseAdapter = (BaseAdapter) c.newInstance();
            baseAdapter.setAdsListener(this);
            baseAdapter.setMediationType(mediationType);
            baseAdapter.initAds(activity, appId, debug, enableDebugInfo);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("Ads", "IllegalAccessException: " + e.getLocalizedMessage());

        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e("Ads", "InstantiationException: " + e.getLocalizedMessage());

        }

    }

    //设置广告id
    private void initAdsId(Activity activity, boolean debug) {
        mDebug = debug;
        starReadAdConfigTime = System.currentTimeMillis();

        Analytics.instance().getGAID(activity, localGoogleId -> {
            // Fallback sent as KKID when the ID is null or empty; only a non-empty ID is logged
            // and forwarded to sendGoogleId.
            String googId = "000";
            if (!TextUtils.isEmpty(localGoogleId)) {
                googId = localGoogleId;
                log("广告id：" + googId);
                AdsCallbackCenter.sendGoogleId(googId);
            }

            // Builds the user properties KKID, debug_user and kk_packagename. A JSONException
            // leaves the keys already added, and the object is sent anyway.
            JSONObject adJsonData = new JSONObject();

            try {
                adJsonData.put("KKID", googId);
                adJsonData.put("debug_user", debug);
                adJsonData.put("kk_packagename", AppUtils.getPackageName(activity));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Analytics.instance().setThinkingDataAdsUserProperty(adJsonData);

        });

    }


    /**
     * Turns off the logAdjustEvent calls in the splash, banner, interstitial, reward and native
     * impression paths; the other events are still sent.
     */
    protected void disableAdjustAutoLogAdsImpressionEvent() {
        disableAdjustAutoTrackAdsEvent = false;
    }

    //---------------------------------------开屏广告---------------------------------------------------------

    protected void loadSplash(Activity activity, int resId) {
        // Calls onSplashRequest before delegating, so SPLASH_REQUEST is logged and the load timer
        // starts even when there is no adapter.
        onSplashRequest();
        if (baseAdapter != null) {
            baseAdapter.requestSplash(activity, resId);
        }
    }

    /**
     * Passes a null placementId so the adapter chooses its default placement.
     */
    protected void loadSplash(Activity activity, ViewGroup splashContainer, int resId) {
        loadSplash(activity, null, splashContainer, resId);
    }

    /**
     * Same as above, but the adapter shows the splash inside splashContainer.
     */
    protected void loadSplash(Activity activity, String placementId, ViewGroup splashContainer, int resId) {
        onSplashRequest();
        if (baseAdapter != null) {
            baseAdapter.requestSplash(activity, placementId, splashContainer, resId);
        }
    }

    /**
     * Only logs the request and then delegates; banners keep no counters or timers in this class.
     */
    protected void showBanner(Activity activity,boolean isTop){
        onBannerRequest();
        if (baseAdapter!=null){
            baseAdapter.showBanner(activity,isTop);
        }
    }

    /**
     * Passes a null placementId to the container variant.
     */
    protected void showBanner(Activity activity, ViewGroup bannerContainer) {
        showBanner(activity, null, bannerContainer);
    }

    protected void showBanner(Activity activity, String placementId, ViewGroup bannerContainer) {
        onBannerRequest();

        if (baseAdapter != null) {
            baseAdapter.showBanner(activity, bannerContainer, placementId);
        }
    }

    /**
     * Does nothing before a successful initAds.
     */
    protected void hideBanner() {
        if (baseAdapter != null) {
            baseAdapter.hideBanner();
        }
    }


    /**
     * Passes a null placementId.
     */
    protected void requestInterstitial(Activity activity) {
        requestInterstitial(activity, null);
    }

    /**
     * Drops the call while the adapter's isRequestingInterstitial flag is set. The flag is set
     * here before the request and cleared in onInterstitialLoaded, onInterstitialLoadedFailed and
     * onInterstitialClose, so two overlapping calls produce one load.
     */
    protected void requestInterstitial(Activity activity, String placementId) {
        if (baseAdapter != null) {
            //正在请求中忽略这次请求
            if (baseAdapter.isRequestingInterstitial) {
                return;
            }
            baseAdapter.isRequestingInterstitial = true;
            baseAdapter.requestInterstitial(activity, placementId);
        }
    }

    /**
     * Returns false before adapter init instead of failing.
     */
    protected boolean hasInterstitial(Activity activity) {
        if (baseAdapter != null) {
            return baseAdapter.hasInterstitial(activity);
        }

        return false;
    }

    protected void showInterstitial(Activity activity) {
        showInterstitial(activity, false);
    }

    /**
     * onInterstitialTrigger logs INTERSTITIAL_SHOW before the adapter is asked to show, so the
     * event is recorded even when no ad is ready or no adapter exists.
     */
    protected void showInterstitial(Activity activity, boolean gotoPlay) {
        onInterstitialTrigger();
        if (baseAdapter != null) {
            baseAdapter.showInterstitial(activity, gotoPlay);
        }
    }

    /**
     * The overloads below fill in null placementId, null userId and gotoPlay false where they are
     * left out.
     */
    protected void requestRewardVideo(Activity activity) {
        requestRewardVideo(activity, null);
    }

    protected void requestRewardVideo(Activity activity, String placementId) {
        requestRewardVideo(activity, placementId, null);
    }

    /**
     * Drops the call while isRequestingRewardVideo is set. That flag is cleared in
     * onRewardVideoLoadedFailed, onRewardVideoInterrupt, onRewardVideoComplete and
     * onRewardVideoPlayFailed, but not in onRewardVideoLoaded, so a loaded but unshown video keeps
     * later requests ignored.
     */
    protected void requestRewardVideo(Activity activity, String placementId, String userId) {
        if (baseAdapter != null) {
            //正在请求中忽略这次请求
            if (baseAdapter.isRequestingRewardVideo) {
                return;
            }
            baseAdapter.isRequestingRewardVideo = true;
            baseAdapter.requestRewardVideo(activity, placementId, userId);
        }
    }

    protected void showRewardVideo(Activity activity) {
        showRewardVideo(activity, null);
    }

    protected void showRewardVideo(Activity activity, String placementId) {
        showRewardVideo(activity, placementId, false);
    }

    protected void showRewardVideo(Activity activity, String placementId, boolean gotoPlay) {
        showRewardVideo(activity, placementId, null, gotoPlay);
    }

    protected void showRewardVideo(Activity activity, String placementId, String userId) {
        showRewardVideo(activity, placementId, userId, false);
    }

    protected void showRewardVideo(Activity activity, String placementId, String userId, boolean gotoPlay) {
        // Logs REWARD_SHOW before delegating, whether or not a video is ready.
        onRewardVideoTrigger();
        if (baseAdapter != null) {
            baseAdapter.showRewardVideo(activity, placementId, userId, gotoPlay);
        }
    }

    /**
     * Returns false before adapter init.
     */
    protected boolean hasRewardVideo(Activity activity) {
        if (baseAdapter != null) {
            return baseAdapter.hasRewardVideo(activity);
        }
        return false;
    }

    /**
     * 初始化并获取原生广告
     */
    protected void requestNative(Activity context) {
        requestNative(context, null);
    }

    /**
     * A null layouts map is passed on as-is to the adapter.
     */
    protected void requestNative(Activity context, Map<String, Integer> layouts) {
        requestNative(context, null, layouts);
    }

    protected void requestNative(Activity context, String placementId, Map<String, Integer> layouts) {
        // onNativeRequest logs the event and notifies nativeAdsListener before the adapter is
        // asked to load.
        onNativeRequest();
        if (baseAdapter != null) {
            baseAdapter.requestNative(context, placementId, layouts);
        }
    }

    /**
     * 销毁原生广告
     */
    protected void destroyNative() {
        if (baseAdapter != null) {
            baseAdapter.destroyNative();
        }
    }

    //--------------------------------------------------------------BaseAdapter.AdsListener---------------------------------------------------------------------------------
    @Override
    public void initAds(String initAds) {
        // Called by the adapter with its mediation type name. It restarts the init timer that
        // onInitSucceed measures against, and it reports how long config reading took since
        // initAdsId started its timer.
        starInitAdsTime = System.currentTimeMillis();
        Analytics.instance().logThinkingDataAdsEvent( "INIT_ADS",null);
        AdsCallbackCenter.sendMessageToEngine("INIT_ADS");

        //读取广告配置
        double duration = System.currentTimeMillis() - starReadAdConfigTime;
        JSONObject eventJsonData = new JSONObject();
        JSONObject userProperty = new JSONObject();

        try {
            eventJsonData.put("mediationType",initAds);
            eventJsonData.put("duration",(duration /1000));

            // The mediation type is also stored as a user property, so later events can be grouped
            // by adapter.
            userProperty.put("mediationType",initAds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Analytics.instance().logThinkingDataAdsEvent( "LOAD_CONFIG",eventJsonData);
        Analytics.instance().setThinkingDataUserProperty(userProperty);
        AdsCallbackCenter.sendMessageToEngine("LOAD_CONFIG");

    }

    @Override
    public void getDeviceID(String googID) {
        log("获取到的设备id" + googID);
        AdsCallbackCenter.sendGoogleId(googID);
    }

    protected void initAdsFromLaya(Activity activity, boolean isOversea) {

    }

    protected void setLayaActivity(Activity activity) {

    }

    @Override
    public void onInitSucceed() {
        log("广告聚合/平台初始化成功");
        // Time since initAds(String) ran, in seconds, sent with INIT_SUCCEED.
        double duration = System.currentTimeMillis() - starInitAdsTime;
        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("duration",(duration / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INIT_SUCCEED");
        }

        Analytics.instance().logThinkingDataAdsEvent( "INIT_SUCCEED",eventJsonData);
        AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
    }

    @Override
    public void onInitFail(String errorMessage) {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INIT_FAIL");
        }

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataAdsEvent( "INIT_FAIL",eventJsonData);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
    }

    @Override
    public void onGDPRAuthorization(boolean gdprApplies, Activity activity) {

    }

    @Override
    public void onSplashRequest() {
        log("请求开屏广告");

        startRequestSplashTime = System.currentTimeMillis();
        Analytics.instance().logThinkingDataAdsEvent( "SPLASH_REQUEST",null);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_REQUEST");

    }

    @Override
    public void onSplashLoaded() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("SPLASH_LOADED");
        }

        // Load time since the last splash request; 1500 ms becomes a loadTime of 1.5 seconds.
        double duration = System.currentTimeMillis() - startRequestSplashTime;
        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("loadTime",(duration / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log("开屏广告加载成功,用时：" + duration / 1000 + "秒");

        Analytics.instance().logThinkingDataAdsEvent( "SPLASH_LOADED",eventJsonData);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_LOADED");
    }

    @Override
    public void onSplashLoadedFailed(String errorMessage) {
        log("开屏加载失败" + errorMessage);
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("SPLASH_FAILED");
        }

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataAdsEvent( "SPLASH_FAILED",eventJsonData);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
    }

    @Override
    public void onSplashImpression() {
        log("开屏广告展示成功");

        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("SPLASH_IMPRESSION");
        }

        // An empty splashAdjustToken only logs a hint that names the sp_im manifest key. A token
        // that is set is reported only while disableAdjustAutoTrackAdsEvent is true.
        if (baseAdapter != null) {
            if (TextUtils.isEmpty(baseAdapter.splashAdjustToken)) {
                log("请在清单文件中配置splash广告的展示Adjsut token,key=sp_im");
            } else if (disableAdjustAutoTrackAdsEvent){
                Analytics.instance().logAdjustEvent(baseAdapter.splashAdjustToken);
            }
        }

        Analytics.instance().logThinkingDataAdsEvent( "SPLASH_IMPRESSION",null);
        AdsCallbackCenter.sendMessageToEngine( "SPLASH_IMPRESSION");

        JSONObject eventJsonData = new JSONObject();
        try {
            // Sends a value of 1 under splash_im_times to setThinkingDataAdsUserAdd for each
            // impression.
            eventJsonData.put("splash_im_times",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().setThinkingDataAdsUserAdd(eventJsonData);

    }

    @Override
    public void onSplashClick() {
        log("点击开屏广告");

        Analytics.instance().logThinkingDataAdsEvent( "SPLASH_CLICK",null);
        AdsCallbackCenter.sendMessageToEngine("SPLASH_CLICK");

    }

    @Override
    public void onBannerRequest() {
        log("请求banner广告");
    }

    @Override
    public void onBannerLoaded() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_LOADED");
        }
        log("banner加载成功");
        AdsCallbackCenter.sendMessageToEngine("BANNER_LOADED");
    }

    @Override
    public void onBannerLoadedFailed(String errorMessage) {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_FAILED");
        }

        log("banner加载失败" + errorMessage);

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine("BANNER_FAILED");
        Analytics.instance().logThinkingDataAdsEvent( "BANNER_FAILED",eventJsonData);
    }

    @Override
    public void onBannerImpression() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_IM");
        }

        // Same token rule as splash, with the hint naming ba_im; banner_im_times below gets 1 per
        // impression.
        if (baseAdapter != null) {
            if (TextUtils.isEmpty(baseAdapter.bannerAdjustToken)) {
                log("请在清单文件中配置banner广告的展示Adjsut token,key=ba_im");
            } else if (disableAdjustAutoTrackAdsEvent){
                Analytics.instance().logAdjustEvent(baseAdapter.bannerAdjustToken);
            }
        }

        log("banner展示成功");
        AdsCallbackCenter.sendMessageToEngine("BANNER_IM");

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("banner_im_times",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Analytics.instance().setThinkingDataAdsUserAdd(eventJsonData);

    }

    @Override
    public void onBannerClick() {
        log("banner点击");

        AdsCallbackCenter.sendMessageToEngine("BANNER_CLICK");
        Analytics.instance().logThinkingDataAdsEvent( "BANNER_CLICK",null);
    }

    @Override
    public void onInterstitialRequest() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_REQUEST");
        }

        requestInterstitialCount++;
        startRequestInterstitialTime = System.currentTimeMillis();
        log("第" + requestInterstitialCount + "请求插屏广告");

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("times",requestInterstitialCount);
            eventJsonData.put("isRecycle",isInterstitialRecycleRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_REQUEST");
        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_REQUEST",eventJsonData);

    }

    @Override
    public void onInterstitialLoadedFailed(String errorMessage) {
        if (baseAdapter != null) {
            baseAdapter.isRequestingInterstitial = false;
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_FAILED");
        }

        isInterstitialRecycleRequest = true;
        failInterstitialCount++;

        // The retry counter is incremented only at the end, so the first failure logs the
        // first-failure text and the second consecutive failure logs retry 1.
        if (currentlyRecycleRequestInterstitialTimes == 0) {
            log("首次请求插屏广告失败" + errorMessage);
        } else {
            log("第" + currentlyRecycleRequestInterstitialTimes + "循环请求插屏广告失败" + errorMessage);
        }

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("times",failInterstitialCount);
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_FAILED");
        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_FAILED",eventJsonData);

        currentlyRecycleRequestInterstitialTimes++;

    }

    @Override
    public void onInterstitialLoaded() {
        if (baseAdapter != null) {
            baseAdapter.isRequestingInterstitial = false;
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_LOADED");
        }

        isInterstitialRecycleRequest = false;
        // Seconds since the latest request; a 4200 ms load gives a loadTime of 4.2.
        double duration = System.currentTimeMillis() - startRequestInterstitialTime;
        currentlyRecycleRequestInterstitialTimes = 0;
        log("第" + requestInterstitialCount + "插屏广告加载成功");

        interstitialSuccessCount ++;

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("times",interstitialSuccessCount);
            eventJsonData.put("isRecycle",isInterstitialRecycleRequest);
            eventJsonData.put("loadTime",(duration /1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine( "INTERSTITIAL_LOADED");
        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_LOADED",eventJsonData);

    }

    @Override
    public void onInterstitialTrigger() {
        log("第" + requestInterstitialCount + "插屏广告触发");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_SHOW");

        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_SHOW",null);
    }

    @Override
    public void onInterstitialOpen() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_OPEN");
        }
        log("第" + requestInterstitialCount + "插屏广告打开");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_OPEN");

        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_OPEN",null);
    }

    @Override
    public void onInterstitialClick() {
        log("第" + requestInterstitialCount + "插屏广告点击");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLICK");

        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_CLICK",null);
    }

    @Override
    public void onInterstitialClose() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_CLOSE");
        }
        if (baseAdapter != null) {
            baseAdapter.isRequestingInterstitial = false;
            if (TextUtils.isEmpty(baseAdapter.interstitialAdjustToken)) {
                log("请在清单文件中配置插屏广告的展示Adjsut token,key=in_im");
            } else if (disableAdjustAutoTrackAdsEvent) {
                Analytics.instance().logAdjustEvent(baseAdapter.interstitialAdjustToken);
            }
        }
        log("第" + requestInterstitialCount + "插屏广告关闭");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLOSE");
        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_CLOSE",null);

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("inter_im_times",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Analytics.instance().setThinkingDataAdsUserAdd(eventJsonData);

    }

    @Override
    public void onInterstitialPlayFailed(String errorMessage) {
        failInterstitialPlayCount++;
        log("第" + requestInterstitialCount + "插屏广告播放错误" + errorMessage);

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("times",failInterstitialPlayCount);
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_PLAY_ERROR");
        Analytics.instance().logThinkingDataAdsEvent( "INTERSTITIAL_PLAY_ERROR",eventJsonData);
    }

    @Override
    public void onRewardVideoRequest() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_REQUEST");
        }
        requestRewardVideoTimes++;
        log("第" + requestRewardVideoTimes + "请求激励广告");
        requestRewardCount++;
        startRequestRewardTime = System.currentTimeMillis();

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("times",requestRewardCount);
            eventJsonData.put("isRecycle",isRewardRecycleRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine( "REWARD_REQUEST");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_REQUEST",eventJsonData);

    }

    @Override
    public void onRewardVideoLoadedFailed(String errorMessage) {
        if (baseAdapter != null) {
            baseAdapter.isRequestingRewardVideo = false;
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_FAILED");
        }

        isRewardRecycleRequest = true;
        failRewardCount++;

        if (currentlyRecycleRequestRewardVideoTimes == 0) {
            log("首次请求激励广告失败" + errorMessage);
        } else {
            log("第" + currentlyRecycleRequestRewardVideoTimes + "次循环请求激励广告失败" + errorMessage);
        }

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("times",failRewardCount);
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine( "REWARD_FAILED");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_FAILED",eventJsonData);
        currentlyRecycleRequestRewardVideoTimes++;
    }

    @Override
    public void onRewardVideoLoaded() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_LOADED");
        }

        isRewardRecycleRequest = false;
        rewardLoadSuccessCount++;
        currentlyRecycleRequestRewardVideoTimes = 0;
        log("第" + requestRewardVideoTimes + "激励广告加载成功");
        double duration = System.currentTimeMillis() - startRequestRewardTime;

        JSONObject eventJsonData  = new JSONObject();
        try {
            eventJsonData.put("times",rewardLoadSuccessCount);
            eventJsonData.put("isRecycle",isRewardRecycleRequest);
            eventJsonData.put("loadTime",(duration / 1000) );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine("REWARD_LOADED");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_LOADED",eventJsonData);
    }

    @Override
    public void onRewardVideoTrigger() {
        log("第" + requestRewardVideoTimes + "激励广告触发");
        AdsCallbackCenter.sendMessageToEngine( "REWARD_SHOW");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_SHOW",null);

    }

    @Override
    public void onRewardVideoOpen() {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_OPEN");
        }
        log("第" + requestRewardVideoTimes + "激励广告打开");

        AdsCallbackCenter.sendMessageToEngine( "REWARD_OPEN");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_OPEN",null);
    }

    @Override
    public void onRewardVideoPlayBackError(String errorMessage) {
        log("第" + requestRewardVideoTimes + "激励广告回放错误" + errorMessage);
    }

    @Override
    public void onRewardVideoClick() {
        log("第" + requestRewardVideoTimes + "激励广告点击");

        AdsCallbackCenter.sendMessageToEngine( "REWARD_CLICK");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_CLICK",null);
    }

    @Override
    public void onRewardVideoInterrupt() {
        if (baseAdapter != null) {
            baseAdapter.isRequestingRewardVideo = false;
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_CLOSE");
        }
        log("第" + requestRewardVideoTimes + "激励广告中途关闭");

        AdsCallbackCenter.sendMessageToEngine("REWARD_CLOSE");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_CLOSE",null);
    }

    @Override
    public void onRewardVideoComplete() {
        if (baseAdapter != null) {
            baseAdapter.isRequestingRewardVideo = false;
            baseAdapter.isCompleteRewardVideo = false;
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_COMPLETE");
        }
        log("第" + requestRewardVideoTimes + "激励完成");
        if (baseAdapter != null) {
            if (TextUtils.isEmpty(baseAdapter.rewardVideoAdjustToken)) {
                log("请在清单文件中配置激励广告的展示Adjsut token, key=re_im");
            } else if (disableAdjustAutoTrackAdsEvent){
                Analytics.instance().logAdjustEvent(baseAdapter.rewardVideoAdjustToken);
            }
        }

        AdsCallbackCenter.sendMessageToEngine( "REWARD_COMPLETE");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_COMPLETE",null);

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("reward_im_times",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Analytics.instance().setThinkingDataAdsUserAdd(eventJsonData);

    }

    @Override
    public void onRewardVideoPlayFailed(String errorMessage) {
        if (baseAdapter != null) {
            baseAdapter.isRequestingRewardVideo = false;
        }
        failRewardPlayCount++;
        log("第" + requestRewardVideoTimes + "播放错误");

        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("errorCode",errorMessage);
            eventJsonData.put("times",failRewardPlayCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdsCallbackCenter.sendMessageToEngine("REWARD_PLAY_ERROR");
        Analytics.instance().logThinkingDataAdsEvent( "REWARD_PLAY_ERROR",eventJsonData);

    }

    /**
     * 原生广告
     */
    @Override
    public void onNativeRequest() {
        Analytics.instance().logThinkingDataAdsEvent( "NATIVE_REQUEST",null);

        if (nativeAdsListener != null) {
            nativeAdsListener.onNativeRequest();
        }
    }

    @Override
    public void onNativeFailed(String errorMessage) {
        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("errorCode",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataAdsEvent( "NATIVE_FAILED",eventJsonData);

        if (nativeAdsListener != null) {
            nativeAdsListener.onNativeFailed(errorMessage);
        }
    }

    @Override
    public void onNativeLoaded(View nativeContainer, String adChannel) {
        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("type",adChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataAdsEvent( "NATIVE_LOADED",eventJsonData);

        if (nativeAdsListener != null) {
            nativeAdsListener.onNativeLoaded(adChannel,nativeContainer);
        }

    }

    @Override
    public void onNativeImpression() {
        if (baseAdapter != null) {
            if (TextUtils.isEmpty(baseAdapter.nativeAdjustToken)) {
                log("请在清单文件中配置激励广告的展示Adjsut token, key=na_im");
            } else if (disableAdjustAutoTrackAdsEvent) {
                Analytics.instance().logAdjustEvent(baseAdapter.nativeAdjustToken);
            }
        }

        Analytics.instance().logThinkingDataAdsEvent( "NATIVE_IMPRESSION",null);

        if (nativeAdsListener != null) {
            nativeAdsListener.onNativeImpression();
        }
    }

    @Override
    public void onNativeClick() {
        Analytics.instance().logThinkingDataAdsEvent( "NATIVE_CLICK",null);
        if (nativeAdsListener != null) {
            nativeAdsListener.onNativeClick();
        }
    }

    /**
     * 读取清单文件中 meta-data 的值
     */
    private String readValueFromManifestToString(Activity activity, String key) {
        PackageManager localPackageManager = activity.getPackageManager();
        try {
            ApplicationInfo ai = localPackageManager.getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            return ai.metaData.getString(key);
        } catch (Exception e) {
            Log.e("===", "readValueFromManifest: " + e);
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Does nothing without an adapter. Otherwise it passes consent to the adapter first and then
     * logs ACCEPTS_GDPR or REFAUSE_GDPR, using those event names as spelled.
     */
    protected void agreeGDPR(boolean canIUse) {
        if (baseAdapter != null) {
            baseAdapter.agreeGDPR(canIUse);
            if (canIUse) {
                log("授权GDPR： " + canIUse);
                Analytics.instance().logThinkingDataAdsEvent("ACCEPTS_GDPR", null);
            } else {
                log("拒绝授权GDPR： " + canIUse);
                Analytics.instance().logThinkingDataAdsEvent("REFAUSE_GDPR", null);
            }
        }
    }

    /**
     * Same pattern as agreeGDPR, for COPPA consent, with events ACCEPTS_COPPA or REFAUSE_COPPA.
     */
    protected void agreeCOPPA(boolean canIUse) {
        if (baseAdapter != null) {
            baseAdapter.agreeCOPPA(canIUse);
            if (canIUse) {
                log("授权COPPA： " + canIUse);
                Analytics.instance().logThinkingDataAdsEvent("ACCEPTS_COPPA", null);
            } else {
                log("拒绝授权COPPA： " + canIUse);
                Analytics.instance().logThinkingDataAdsEvent("REFAUSE_COPPA", null);
            }
        }
    }

}
