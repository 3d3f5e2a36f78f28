/*
 * Holds the string constants used as ad state names, which AdController matches by value in
 * onAdsStateChange, plus key and event names for configuration and tracking.
 */
package com.priletec.ads;

public class AdsState {
    // 初始化成功
    public static final String INIT_SUCCEED = "INIT_SUCCEED"; // 初始化成功
    public static final String INIT_FAIL = "INIT_FAIL"; // 初始化失败
    public static final String INIT_ADS = "INIT_ADS"; // 初始化广告

    // splash 开屏广告
    public static final String SPLASH_REQUEST = "SPLASH_REQUEST";
    public static final String SPLASH_LOADED = "SPLASH_LOADED"; // 开屏广告加载成功
    /**
     * The value differs from the constant name; matching code compares values, so this state is
     * sent and received as SPLASH_IMPRESSION.
     */
    public static final String SPLASH_SHOW = "SPLASH_IMPRESSION"; // 开屏广告看展示
    public static final String SPLASH_FAILED = "SPLASH_FAILED"; // 开屏广告加载失败

    // interstitial 插屏广告
    public static final String INTERSTITIAL_REQUEST = "INTERSTITIAL_REQUEST"; // 插屏广告加载请求
    public static final String INTERSTITIAL_LOADED = "INTERSTITIAL_LOADED"; // 插屏广告加载成功
    public static final String INTERSTITIAL_OPEN = "INTERSTITIAL_OPEN"; // 插屏广告展示
    public static final String INTERSTITIAL_CLOSE = "INTERSTITIAL_CLOSE"; // 插屏广告关闭
    public static final String INTERSTITIAL_FAILED = "INTERSTITIAL_FAILED"; // 插屏广告加载失败

    // reward 奖励广告
    public static final String REWARD_REQUEST = "REWARD_REQUEST"; // reward广告加载请求
    public static final String REWARD_LOADED = "REWARD_LOADED"; // reward广告加载成功
    /**
     * REWARD_OPEN, REWARD_CLOSE and REWARD_COMPLETE are routed by AdController to the shared video
     * listener, not to the reward state listener.
     */
    public static final String REWARD_OPEN = "REWARD_OPEN";
    public static final String REWARD_CLOSE = "REWARD_CLOSE";
    public static final String REWARD_FAILED = "REWARD_FAILED";
    public static final String REWARD_COMPLETE = "REWARD_COMPLETE";

    // banner 横幅广告
    public static final String BANNER_LOADED = "BANNER_LOADED"; // banner广告加载成功
    /**
     * Sent and matched as BANNER_IM, not as the constant name.
     */
    public static final String BANNER_IMPRESSION = "BANNER_IM";
    /**
     * BANNER_CLICK has no case in AdController's state switch, so sending it there has no effect.
     */
    public static final String BANNER_CLICK = "BANNER_CLICK";
    public static final String BANNER_FAILED = "BANNER_FAILED";


    // native 原生广告
    public static final String NATIVE_REQUEST = "NATIVE_REQUEST"; // native广告加载请求
    /**
     * None of the NATIVE_ states are matched in AdController's onAdsStateChange; native events
     * reach it through separate listener methods instead.
     */
    public static final String NATIVE_LOADED = "NATIVE_LOADED"; // native广告加载成功
    public static final String NATIVE_IMPRESSION = "NATIVE_IMPRESSION"; // native广告展示
    public static final String NATIVE_CLICK = "NATIVE_CLICK"; // native广告点击
    public static final String NATIVE_FAILED = "NATIVE_FAILED"; // native广告加载失败




    // 动态配置
    public static final String LOAD_CONFIG = "LOAD_CONFIG";
    /**
     * From here on the values are short key names in lower or camel case rather than copies of the
     * constant names, so search by value when tracing where a key is read.
     */
    public static final String LOAD_STATE = "state"; // 广告状态
    public static final String LOAD_TIME = "loadTime"; // 加载时间
    public static final String LOAD_COUNT = "times"; // 加载次数
    public static final String NATIVE_TYPE = "type"; // 原生样式
    public static final String IS_LOCAL_CONFIG = "isLocalConfig"; // 是否是本地配置
    public static final String DEBUG_USER = "debug_user"; // 是否开启测试模式
    public static final String KK_PACKAGENAME = "kk_packagename"; // kk游戏包名
    public static final String IS_RECYCLE = "isRecycle"; // 本地配置是否有备用
    public static final String MEDIATION_TYPE = "mediationType"; // 本地Mediation设置
    /**
     * Value is KKID, not the constant name.
     */
    public static final String THINKING_USER_IDFA = "KKID"; // user_id

    // 数据打点string 常量
    public static final String SPLASH_CLICK = "SPLASH_CLICK"; // 开屏广告点击
    public static final String INTERSTITIAL_CLICK = "INTERSTITIAL_CLICK"; // 插屏广告点击
    /**
     * These count names are lowercase while the event names above are uppercase; the case is part
     * of the value.
     */
    public static final String BANNER_IM_TIMES = "banner_im_times"; // Banner展示广告次数
    public static final String REWARD_IM_TIMES = "reward_im_times"; // 可用Reward广告展示次数
    public static final String SPLASH_IM_TIMES = "splash_im_times"; // Splash广告展示次数
    public static final String INTER_IM_TIMES = "inter_im_times"; // 可用插屏广告内容展示次数
    public static final String ERROR_CODE = "errorCode"; // 错误类型
    public static final String DURATION = "duration";

    public static final String REWARD_CLICK = "REWARD_CLICK";
    public static final String INTERSTITIAL_SHOW = "INTERSTITIAL_SHOW";
    public static final String INTERSTITIAL_PLAY_ERROR = "INTERSTITIAL_PLAY_ERROR";
    public static final String REWARD_SHOW = "REWARD_SHOW";
    public static final String REWARD_PLAY_ERROR = "REWARD_PLAY_ERROR";

}
