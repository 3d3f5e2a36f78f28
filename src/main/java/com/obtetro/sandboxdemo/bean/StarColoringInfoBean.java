/*
 * Holds one user's stored app state and tuning values as a mutable bean: flags, counters,
 * millisecond timings, and several numbers kept as strings. Values arrive either through the full
 * constructor, which overwrites every field, or through the no-argument constructor followed by
 * individual setters, which keeps the field initializers as defaults. Most accessors are plain
 * get/set pairs over one field. A few String getters turn null into "", and the getters ending in
 * an underscore parse a string field into an int, falling back to a fixed default when the string
 * is empty or not a number. No method synchronizes access.
 */
package com.obtetro.sandboxdemo.bean;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Every field is private and reached only through its accessor pair. Boolean accessors use get/set
 * naming, including getIsX/setIsX for fields already named isX, so any lookup by name must use
 * that exact form.
 */
public class StarColoringInfoBean {
    /**
     * Boxed so it can be null. A bean built with the no-argument constructor has a null id until
     * setId or the full constructor supplies one, and getId then returns null, so unboxing it
     * straight into a long would throw.
     */
    private Long id;
    //是否是付费用户
    private boolean isUserSubscription;
    // 用户是否点过Rate Us
    private boolean isUserHaveRateUs;
    //用户使用的是哪个版本的Bean
    private int UserUsage;
    //当前刷新的时间时哪一天
    private String curDay;
    //是否允许震动
    private boolean isOpenVibration;
    //是否允许推送
    private boolean isOpenNotification = true;
    //推送开始时间
    private String start_time;
    //推送结束时间
    private String end_time;
    //是否能下拉显示图画
    private boolean isDrawBackground;
    //下载文件的时间间隔,毫秒值
    private long downLoadFileTime;
    //上次显示广告的时间
    @Deprecated
    private long show_ad_time;
    //用户首次进入app时间
    private long user_first_install_app_time;
    //控制bannerAd显示不显示
    private int android_ad_banner_switch = 40;
    //广告休息的间隔
    private int android_ad_rest = 100;
    // banner广告的样式
    private int android_ad_banner_style;
    //用户点击同一位置多少次显示大图
    private int android_doubletap = -1;
    // 用户画了多少次插入广告
    private int android_show_ad_interval_count = 3;
    //用户点击watchvideo 广告的id
    private int android_reward_slot = 5;
    // 用户今天已经主动看了多少次视频
    private int android_user_watch_video_count_today;
    // 用户画了多少
    private long android_paint_count;
    // 用户是不是获得过challenge模板
    private boolean isHaveGetChallengeTemplate;
    // 用户获得过模板的时间
    private String getChallengeTemplateTime;
    /**
     * Int counters with no initializer, so they start at 0 unless the full constructor or a setter
     * supplies a value. Their getters and setters pass them through unchanged.
     */
    private int android_bonus_paint_count;
    private int android_bonus_interval_count;
    /**
     * These three flags and the two below start false and are touched only through their own
     * accessors. The full constructor takes android_getBonus and android_getOfflineUpdate before
     * these three, which differs from the declaration order here.
     */
    private boolean android_update_category_update;
    private boolean android_update_category_challenge;
    private boolean android_update_category_bonus;
    private boolean android_getBonus;
    private boolean android_getOfflineUpdate;
    // 订阅模式
    private int Android_Subscription_List = 0;
    /**
     * The first-view and out-of flags all start false and are independent. No method here flips
     * one when another changes.
     */
    private boolean isFirstView_update;
    private boolean isFirstView_bonus;
    private boolean isFirstView_challenge;
    private boolean isOutOfBonus;
    private boolean isOutOfChallenge;
    // 是否显示所有的广告
    private boolean isShouldShowAllAdvertisement;
    // 用户进入显示画图界面的次数
    private int enterPaintCanvasCount;
    //当前app的版本名
    private  String appVersionName;
    //用户是否属于老用户
    private boolean isOldUserForTemplate;
    //是否上报了一日的事件
    private boolean isRecordOneEvent;
    //是否上报了7日的事件
    private boolean isRecordSevenEvent;
    //是否上报了7日以上的事件
    private boolean isRecordRetentionEvent;
    // 用户第一次打开查找填色的时间
    private long openFindColorToolTime;
    //是否开启颜色填充提升道具
    private boolean isOpenColorBooster;
    //用户是否时第一次点击提示按钮
    private boolean isFirstOpenColorHintWindow;
    // 控制备用插屏的替换
    private int backup_interstitial_replace = 5;
    //用户是否时第一次获得升级礼包
    private boolean isFirstShowBoosterCourse=true;
    //用户使用双倍道具是否成功
    private boolean boosterState;
    // 成功使用道具使用时长
    private long boosterToolEnableTime;
    // 是否获得了Update模板
    private boolean isHaveGetUpdateTemplate;
    // 允许获取模板的倒计时,毫秒值
    private long updateCountDownTime = 1000 * 60;
    // 插入广告延时显示的时间
    private int interstitial_inout2_time = 120;
    // 解锁update模板需要的天数
    private long unLockUpdateDay;
    // 弹出rate us的次数
    private int showRateUsCount;
    // 分类结束弹出rate us
    private boolean showRateUsWindowForOneWork;
    // 画图10次后弹出rate us
    private boolean showRateUsWindowForTenWork;
    // 已经弹出过rate us界面
    private boolean showRateUsFinish;
    // 使用tpi 插屏的时候也把封面大图显示出来
    private boolean isShowAdMobWhenDisPlayTCash;
    //是否展示TCash界面
    private boolean isShouldShowTCash = true;
    //双倍道具可以多次叠加试用的时间
    private long boosterContinueTime = 1000 * 60 * 2;
    //双倍道具重置时,第一次默认给用户的时间  默认2分钟
    private long boosterInitTime = 1000 * 60 * 2;
    //分类完成后插入广告的间隔时间
    private long normal_restInterstitialTime = 1000 * 30;
    //模板完成后插入广告的间隔时间
    private long challenge_restInterstitialTime = 1000 * 60 * 5;
    //免费双倍道具恢复使用的时间
    private long booster_time = 1000 * 60 * 20;
    // 点击第几次双倍道具时发放时长
    private int clickBoosterDoubleTimeCount = 0;
    //两条广告之间的间隔
    private long intersitial_interval = 10000;
    // 第一次用户使用找色填充道具的次数
    private int findToolinitCount = 3;
    // 用户还可以获得多少道具
    private int findToolCanUseCount;
    // 用户是否首次使用了找色填充道具
    private boolean isHaveWatchFindToolReward;
    // 油漆桶道具道具个数
    private int bucketCount;
    // 炸弹道具道具个数
    private int bombCount;
    //用户是否购买了去广告
    private boolean isPurchaseNoAd;
    //用户是否要去弹出去广告界面
    private boolean isShowNoAdPopupWindow;
    //用户是否购买了特殊服务
    private boolean isPurchaseFeatured;
    //用户是否要去弹出特殊服务界面
    private boolean isShowPremiumsPopupWindow;
    // 控制是否弹出加速界面去获得完成当前的分类的加速
    private boolean isGetUpdateSpeedUp;
    // 控制是否弹出加速界面去获得完成当前模板的加速
    private boolean isGetChallengeSpeedUp;
    // 双倍道具完成一下子解锁分组功能
    private int unLockCardCount;
    //控制banner是否显示
    private String bannerControl_Country;
    //控制插屏在进入模板的时候开启一次
    private int finished_count_onceTime_fromBook;
    //控制插屏在进入模板的时候开启一次是否显示 通过传入的字符串
    private String finished_count_onceTime_fromBook_String;
    //完成多少个后进入下一本
    private int finished_count_to_next_book;
    //完成多少个后进入下一本 通过传入的字符串
    private String finished_count_to_next_book_String;
    //点击多少次后进入下一本
    private int tap_count_to_next_book;
    //点击多少次后进入下一本 通过传入的字符串
    private String tap_count_to_next_book_String;
    //分类更新的权重
    private String updateBeanControl_ArrayWeight;
    /**
     * Stored and returned as given, possibly null. This class never parses it.
     */
    private String banner_config;
    /**
     * Starts true, while the other debug switches below start false. A bean built with the full
     * constructor takes whatever value is passed instead.
     */
    private boolean debug_adcontent_show = true;
    //提交数据后是否显示toast颜色数量
    private boolean debug_update_insert_num;
    // 是否打印log值
    private boolean debug_debug_log;

    /**
     * Starts false and changes only through setDebug_debug_toast or the full constructor.
     */
    private boolean debug_debug_toast;
    // 进入模板的时候,开启一次插屏
    private boolean is_first_to_template_interstitial;
    // 一次能解锁多少个卡片
    private String once_unlock_count;
    // 自动解锁个数
    private String first_autounlock_count;
    // 火箭弹出间隔时间
    private String rocket_float_clicked_1;
    // 火箭弹出间隔时间一天中的第二次
    private String rocket_float_clicked_2;
    // 火箭解锁时间,分钟值
    private String rocket_unlock_time;
    // 提示色增加的个数
    private String hint_unlock_count;
    // 提示色默认个数
    private String hint_default_count;
    // 是否是新用户
    private boolean isNewUser;

    /**
     * Leaves every field at its initializer. Fields without one start at 0, false or null. Those
     * with one keep it: for example, isOpenNotification, isShouldShowTCash and
     * isFirstShowBoosterCourse start true, android_doubletap starts at -1,
     * android_ad_banner_switch at 40, findToolinitCount at 3, and the timing fields hold their
     * listed millisecond products.
     */
    public StarColoringInfoBean() {
    }

    /**
     * Assigns every field from its parameter, overriding all initializers, so passing 0 or false
     * here replaces defaults such as booster_time's 20 minutes. Parameter order mostly follows the
     * field declarations, but android_getBonus and android_getOfflineUpdate come before the three
     * update-category flags, and unLockUpdateDay comes before interstitial_inout2_time. Arguments
     * must follow this signature; swapping two boolean arguments still compiles.
     */
    public StarColoringInfoBean(Long id, boolean isUserSubscription,
                                boolean isUserHaveRateUs, int UserUsage, String curDay, boolean isOpenVibration,
                                boolean isOpenNotification, String start_time, String end_time,
                                boolean isDrawBackground, long downLoadFileTime, long show_ad_time,
                                long user_first_install_app_time, int android_ad_banner_switch,
                                int android_ad_rest, int android_ad_banner_style, int android_doubletap,
                                int android_show_ad_interval_count, int android_reward_slot,
                                int android_user_watch_video_count_today, long android_paint_count,
                                boolean isHaveGetChallengeTemplate, String getChallengeTemplateTime,
                                int android_bonus_paint_count, int android_bonus_interval_count,
                                boolean android_getBonus, boolean android_getOfflineUpdate,
                                boolean android_update_category_update,
                                boolean android_update_category_challenge,
                                boolean android_update_category_bonus, int Android_Subscription_List,
                                boolean isFirstView_update, boolean isFirstView_bonus,
                                boolean isFirstView_challenge, boolean isOutOfBonus,
                                boolean isOutOfChallenge, boolean isShouldShowAllAdvertisement,
                                int enterPaintCanvasCount, String appVersionName,
                                boolean isOldUserForTemplate, boolean isRecordOneEvent,
                                boolean isRecordSevenEvent, boolean isRecordRetentionEvent,
                                long openFindColorToolTime, boolean isOpenColorBooster,
                                boolean isFirstOpenColorHintWindow, int backup_interstitial_replace,
                                boolean isFirstShowBoosterCourse, boolean boosterState,
                                long boosterToolEnableTime, boolean isHaveGetUpdateTemplate,
                                long updateCountDownTime, long unLockUpdateDay,
                                int interstitial_inout2_time, int showRateUsCount,
                                boolean showRateUsWindowForOneWork, boolean showRateUsWindowForTenWork,
                                boolean showRateUsFinish, boolean isShowAdMobWhenDisPlayTCash,
                                boolean isShouldShowTCash, long boosterContinueTime,
                                long boosterInitTime, long normal_restInterstitialTime,
                                long challenge_restInterstitialTime, long booster_time,
                                int clickBoosterDoubleTimeCount, long intersitial_interval,
                                int findToolinitCount, int findToolCanUseCount,
                                boolean isHaveWatchFindToolReward, int bucketCount, int bombCount,
                                boolean isPurchaseNoAd, boolean isShowNoAdPopupWindow,
                                boolean isPurchaseFeatured, boolean isShowPremiumsPopupWindow,
                                boolean isGetUpdateSpeedUp, boolean isGetChallengeSpeedUp,
                                int unLockCardCount, String bannerControl_Country,
                                int finished_count_onceTime_fromBook,
                                String finished_count_onceTime_fromBook_String,
                                int finished_count_to_next_book,
                                String finished_count_to_next_book_String,
                                int tap_count_to_next_book, String tap_count_to_next_book_String,
                                String updateBeanControl_ArrayWeight, String banner_config,
                                boolean debug_adcontent_show, boolean debug_update_insert_num,
                                boolean debug_debug_log, boolean debug_debug_toast,
                                boolean is_first_to_template_interstitial, String once_unlock_count,
                                String first_autounlock_count, String rocket_float_clicked_1,
                                String rocket_float_clicked_2, String rocket_unlock_time,
                                String hint_unlock_count, String hint_default_count,
                                boolean isNewUser) {
        // No null checks and no copying. String references and the boxed id are stored as passed,
        // so a null string stays null until one of the getters that substitute "" reads it.
        this.id = id;
        this.isUserSubscription = isUserSubscription;
        this.isUserHaveRateUs = isUserHaveRateUs;
        this.UserUsage = UserUsage;
        this.curDay = curDay;
        this.isOpenVibration = isOpenVibration;
        this.isOpenNotification = isOpenNotification;
        this.start_time = start_time;
        this.end_time = end_time;
        this.isDrawBackground = isDrawBackground;
        this.downLoadFileTime = downLoadFileTime;
        // The field is marked @Deprecated but is still assigned here and through its accessors, so
        // its value round-trips like any other.
        this.show_ad_time = show_ad_time;
        this.user_first_install_app_time = user_first_install_app_time;
        this.android_ad_banner_switch = android_ad_banner_switch;
        this.android_ad_rest = android_ad_rest;
        this.android_ad_banner_style = android_ad_banner_style;
        this.android_doubletap = android_doubletap;
        this.android_show_ad_interval_count = android_show_ad_interval_count;
        this.android_reward_slot = android_reward_slot;
        this.android_user_watch_video_count_today = android_user_watch_video_count_today;
        this.android_paint_count = android_paint_count;
        this.isHaveGetChallengeTemplate = isHaveGetChallengeTemplate;
        this.getChallengeTemplateTime = getChallengeTemplateTime;
        this.android_bonus_paint_count = android_bonus_paint_count;
        this.android_bonus_interval_count = android_bonus_interval_count;
        this.android_getBonus = android_getBonus;
        this.android_getOfflineUpdate = android_getOfflineUpdate;
        this.android_update_category_update = android_update_category_update;
        this.android_update_category_challenge = android_update_category_challenge;
        this.android_update_category_bonus = android_update_category_bonus;
        this.Android_Subscription_List = Android_Subscription_List;
        this.isFirstView_update = isFirstView_update;
        this.isFirstView_bonus = isFirstView_bonus;
        this.isFirstView_challenge = isFirstView_challenge;
        this.isOutOfBonus = isOutOfBonus;
        this.isOutOfChallenge = isOutOfChallenge;
        this.isShouldShowAllAdvertisement = isShouldShowAllAdvertisement;
        this.enterPaintCanvasCount = enterPaintCanvasCount;
        this.appVersionName = appVersionName;
        this.isOldUserForTemplate = isOldUserForTemplate;
        this.isRecordOneEvent = isRecordOneEvent;
        this.isRecordSevenEvent = isRecordSevenEvent;
        this.isRecordRetentionEvent = isRecordRetentionEvent;
        this.openFindColorToolTime = openFindColorToolTime;
        this.isOpenColorBooster = isOpenColorBooster;
        this.isFirstOpenColorHintWindow = isFirstOpenColorHintWindow;
        this.backup_interstitial_replace = backup_interstitial_replace;
        this.isFirstShowBoosterCourse = isFirstShowBoosterCourse;
        this.boosterState = boosterState;
        this.boosterToolEnableTime = boosterToolEnableTime;
        this.isHaveGetUpdateTemplate = isHaveGetUpdateTemplate;
        this.updateCountDownTime = updateCountDownTime;
        this.unLockUpdateDay = unLockUpdateDay;
        this.interstitial_inout2_time = interstitial_inout2_time;
        this.showRateUsCount = showRateUsCount;
        this.showRateUsWindowForOneWork = showRateUsWindowForOneWork;
        this.showRateUsWindowForTenWork = showRateUsWindowForTenWork;
        this.showRateUsFinish = showRateUsFinish;
        this.isShowAdMobWhenDisPlayTCash = isShowAdMobWhenDisPlayTCash;
        this.isShouldShowTCash = isShouldShowTCash;
        this.boosterContinueTime = boosterContinueTime;
        this.boosterInitTime = boosterInitTime;
        this.normal_restInterstitialTime = normal_restInterstitialTime;
        this.challenge_restInterstitialTime = challenge_restInterstitialTime;
        this.booster_time = booster_time;
        this.clickBoosterDoubleTimeCount = clickBoosterDoubleTimeCount;
        this.intersitial_interval = intersitial_interval;
        this.findToolinitCount = findToolinitCount;
        this.findToolCanUseCount = findToolCanUseCount;
        this.isHaveWatchFindToolReward = isHaveWatchFindToolReward;
        this.bucketCount = bucketCount;
        this.bombCount = bombCount;
        this.isPurchaseNoAd = isPurchaseNoAd;
        this.isShowNoAdPopupWindow = isShowNoAdPopupWindow;
        this.isPurchaseFeatured = isPurchaseFeatured;
        this.isShowPremiumsPopupWindow = isShowPremiumsPopupWindow;
        this.isGetUpdateSpeedUp = isGetUpdateSpeedUp;
        this.isGetChallengeSpeedUp = isGetChallengeSpeedUp;
        this.unLockCardCount = unLockCardCount;
        this.bannerControl_Country = bannerControl_Country;
        this.finished_count_onceTime_fromBook = finished_count_onceTime_fromBook;
        this.finished_count_onceTime_fromBook_String = finished_count_onceTime_fromBook_String;
        this.finished_count_to_next_book = finished_count_to_next_book;
        this.finished_count_to_next_book_String = finished_count_to_next_book_String;
        this.tap_count_to_next_book = tap_count_to_next_book;
        this.tap_count_to_next_book_String = tap_count_to_next_book_String;
        this.updateBeanControl_ArrayWeight = updateBeanControl_ArrayWeight;
        this.banner_config = banner_config;
        this.debug_adcontent_show = debug_adcontent_show;
        this.debug_update_insert_num = debug_update_insert_num;
        this.debug_debug_log = debug_debug_log;
        this.debug_debug_toast = debug_debug_toast;
        this.is_first_to_template_interstitial = is_first_to_template_interstitial;
        this.once_unlock_count = once_unlock_count;
        this.first_autounlock_count = first_autounlock_count;
        this.rocket_float_clicked_1 = rocket_float_clicked_1;
        this.rocket_float_clicked_2 = rocket_float_clicked_2;
        this.rocket_unlock_time = rocket_unlock_time;
        this.hint_unlock_count = hint_unlock_count;
        this.hint_default_count = hint_default_count;
        this.isNewUser = isNewUser;
    }


    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Independent of isPurchaseNoAd and isPurchaseFeatured. No method here derives one of these
     * purchase-related flags from another.
     */
    public boolean getIsUserSubscription() {
        return this.isUserSubscription;
    }


    public void setIsUserSubscription(boolean isUserSubscription) {
        this.isUserSubscription = isUserSubscription;
    }


    public boolean getIsUserHaveRateUs() {
        return this.isUserHaveRateUs;
    }


    public void setIsUserHaveRateUs(boolean isUserHaveRateUs) {
        this.isUserHaveRateUs = isUserHaveRateUs;
    }


    public int getUserUsage() {
        return this.UserUsage;
    }


    public void setUserUsage(int UserUsage) {
        this.UserUsage = UserUsage;
    }


    /**
     * Returns "" rather than null when no day has been stored, so callers can call equals on the
     * result without a null check. setCurDay(null) therefore reads back as "".
     */
    public String getCurDay() {
        return this.curDay == null ? "" : this.curDay;
    }


    public void setCurDay(String curDay) {
        this.curDay = curDay;
    }


    public boolean getIsOpenVibration() {
        return this.isOpenVibration;
    }


    public void setIsOpenVibration(boolean isOpenVibration) {
        this.isOpenVibration = isOpenVibration;
    }


    public boolean getIsOpenNotification() {
        return this.isOpenNotification;
    }


    public void setIsOpenNotification(boolean isOpenNotification) {
        this.isOpenNotification = isOpenNotification;
    }


    /**
     * Unlike getEnd_time, this returns the stored reference unchanged, so it yields null when
     * start_time was never set.
     */
    public String getStart_time() {
        return this.start_time;
    }


    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }


    /**
     * Null is mapped to "", so an unset end time and an explicitly empty one read back the same.
     */
    public String getEnd_time() {
        return this.end_time == null ? "" : this.end_time;
    }


    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    public boolean getIsDrawBackground() {
        return this.isDrawBackground;
    }


    public void setIsDrawBackground(boolean isDrawBackground) {
        this.isDrawBackground = isDrawBackground;
    }


    /**
     * Interval in milliseconds per its field note. It is 0 with the no-argument constructor.
     */
    public long getDownLoadFileTime() {
        return this.downLoadFileTime;
    }


    public void setDownLoadFileTime(long downLoadFileTime) {
        this.downLoadFileTime = downLoadFileTime;
    }


    public long getShow_ad_time() {
        return this.show_ad_time;
    }


    public void setShow_ad_time(long show_ad_time) {
        this.show_ad_time = show_ad_time;
    }


    /**
     * Holds 0 until a setter or the full constructor supplies a value.
     */
    public long getUser_first_install_app_time() {
        return this.user_first_install_app_time;
    }


    public void setUser_first_install_app_time(long user_first_install_app_time) {
        this.user_first_install_app_time = user_first_install_app_time;
    }


    /**
     * 40 with the no-argument constructor. The raw int is returned; how it controls the banner is
     * decided by the caller.
     */
    public int getAndroid_ad_banner_switch() {
        return this.android_ad_banner_switch;
    }


    public void setAndroid_ad_banner_switch(int android_ad_banner_switch) {
        this.android_ad_banner_switch = android_ad_banner_switch;
    }


    /**
     * 100 with the no-argument constructor.
     */
    public int getAndroid_ad_rest() {
        return this.android_ad_rest;
    }


    public void setAndroid_ad_rest(int android_ad_rest) {
        this.android_ad_rest = android_ad_rest;
    }


    public int getAndroid_ad_banner_style() {
        return this.android_ad_banner_style;
    }


    public void setAndroid_ad_banner_style(int android_ad_banner_style) {
        this.android_ad_banner_style = android_ad_banner_style;
    }


    /**
     * -1 from the field initializer. Any other value comes from the setter or the full
     * constructor.
     */
    public int getAndroid_doubletap() {
        return this.android_doubletap;
    }


    public void setAndroid_doubletap(int android_doubletap) {
        this.android_doubletap = android_doubletap;
    }


    /**
     * 3 with the no-argument constructor.
     */
    public int getAndroid_show_ad_interval_count() {
        return this.android_show_ad_interval_count;
    }


    public void setAndroid_show_ad_interval_count(int android_show_ad_interval_count) {
        this.android_show_ad_interval_count = android_show_ad_interval_count;
    }

    // 固定返回10,不读取字段值
    public int getAndroid_reward_slot() {
        return 10;
    }


    public void setAndroid_reward_slot(int android_reward_slot) {
        this.android_reward_slot = android_reward_slot;
    }


    /**
     * Nothing in this class resets this count when curDay changes. It only changes through its
     * setter or the full constructor.
     */
    public int getAndroid_user_watch_video_count_today() {
        return this.android_user_watch_video_count_today;
    }


    public void setAndroid_user_watch_video_count_today(int android_user_watch_video_count_today) {
        this.android_user_watch_video_count_today = android_user_watch_video_count_today;
    }


    /**
     * Held as a long, unlike the int bonus counters, so it has far more headroom before
     * overflowing.
     */
    public long getAndroid_paint_count() {
        return this.android_paint_count;
    }


    public void setAndroid_paint_count(long android_paint_count) {
        this.android_paint_count = android_paint_count;
    }


    public boolean getIsHaveGetChallengeTemplate() {
        return this.isHaveGetChallengeTemplate;
    }


    public void setIsHaveGetChallengeTemplate(boolean isHaveGetChallengeTemplate) {
        this.isHaveGetChallengeTemplate = isHaveGetChallengeTemplate;
    }


    public int getAndroid_bonus_paint_count() {
        return this.android_bonus_paint_count;
    }


    public void setAndroid_bonus_paint_count(int android_bonus_paint_count) {
        this.android_bonus_paint_count = android_bonus_paint_count;
    }


    public boolean getAndroid_getOfflineUpdate() {
        return this.android_getOfflineUpdate;
    }


    public void setAndroid_getOfflineUpdate(boolean android_getOfflineUpdate) {
        this.android_getOfflineUpdate = android_getOfflineUpdate;
    }


    public boolean getAndroid_getBonus() {
        return this.android_getBonus;
    }


    public void setAndroid_getBonus(boolean android_getBonus) {
        this.android_getBonus = android_getBonus;
    }


    public boolean getAndroid_update_category_update() {
        return this.android_update_category_update;
    }


    public void setAndroid_update_category_update(boolean android_update_category_update) {
        this.android_update_category_update = android_update_category_update;
    }


    public boolean getAndroid_update_category_challenge() {
        return this.android_update_category_challenge;
    }


    public void setAndroid_update_category_challenge(boolean android_update_category_challenge) {
        this.android_update_category_challenge = android_update_category_challenge;
    }


    public boolean getAndroid_update_category_bonus() {
        return this.android_update_category_bonus;
    }


    public void setAndroid_update_category_bonus(boolean android_update_category_bonus) {
        this.android_update_category_bonus = android_update_category_bonus;
    }


    public int getAndroid_bonus_interval_count() {
        return this.android_bonus_interval_count;
    }


    public void setAndroid_bonus_interval_count(int android_bonus_interval_count) {
        this.android_bonus_interval_count = android_bonus_interval_count;
    }


    /**
     * 0 by its explicit initializer, the same as an int field without one. Its int code is
     * interpreted outside this class.
     */
    public int getAndroid_Subscription_List() {
        return this.Android_Subscription_List;
    }


    public void setAndroid_Subscription_List(int Android_Subscription_List) {
        this.Android_Subscription_List = Android_Subscription_List;
    }


    public boolean getIsFirstView_update() {
        return this.isFirstView_update;
    }


    public void setIsFirstView_update(boolean isFirstView_update) {
        this.isFirstView_update = isFirstView_update;
    }


    public boolean getIsFirstView_bonus() {
        return this.isFirstView_bonus;
    }


    public void setIsFirstView_bonus(boolean isFirstView_bonus) {
        this.isFirstView_bonus = isFirstView_bonus;
    }


    public boolean getIsFirstView_challenge() {
        return this.isFirstView_challenge;
    }


    public void setIsFirstView_challenge(boolean isFirstView_challenge) {
        this.isFirstView_challenge = isFirstView_challenge;
    }


    public boolean getIsOutOfBonus() {
        return this.isOutOfBonus;
    }


    public void setIsOutOfBonus(boolean isOutOfBonus) {
        this.isOutOfBonus = isOutOfBonus;
    }


    public boolean getIsOutOfChallenge() {
        return this.isOutOfChallenge;
    }


    public void setIsOutOfChallenge(boolean isOutOfChallenge) {
        this.isOutOfChallenge = isOutOfChallenge;
    }


    /**
     * Starts false. No getter here combines it with isPurchaseNoAd or the subscription flag.
     */
    public boolean getIsShouldShowAllAdvertisement() {
        return this.isShouldShowAllAdvertisement;
    }


    public void setIsShouldShowAllAdvertisement(boolean isShouldShowAllAdvertisement) {
        this.isShouldShowAllAdvertisement = isShouldShowAllAdvertisement;
    }


    public int getEnterPaintCanvasCount() {
        return this.enterPaintCanvasCount;
    }


    public void setEnterPaintCanvasCount(int enterPaintCanvasCount) {
        this.enterPaintCanvasCount = enterPaintCanvasCount;
    }


    /**
     * Returns "" for null, like getCurDay. This time is a string, not a millisecond long like the
     * other timestamps.
     */
    public String getGetChallengeTemplateTime() {
        return this.getChallengeTemplateTime == null ? "" : this.getChallengeTemplateTime;
    }


    public void setGetChallengeTemplateTime(String getChallengeTemplateTime) {
        this.getChallengeTemplateTime = getChallengeTemplateTime;
    }


    public boolean getIsOldUserForTemplate() {
        return this.isOldUserForTemplate;
    }


    public void setIsOldUserForTemplate(boolean isOldUserForTemplate) {
        this.isOldUserForTemplate = isOldUserForTemplate;
    }


    /**
     * Null becomes "", so calling equals on the result against a non-empty version name returns
     * false instead of throwing.
     */
    public String getAppVersionName() {
        return this.appVersionName == null ? "" : this.appVersionName;
    }


    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }


    public boolean getIsRecordOneEvent() {
        return this.isRecordOneEvent;
    }


    public void setIsRecordOneEvent(boolean isRecordOneEvent) {
        this.isRecordOneEvent = isRecordOneEvent;
    }


    public boolean getIsRecordSevenEvent() {
        return this.isRecordSevenEvent;
    }


    public void setIsRecordSevenEvent(boolean isRecordSevenEvent) {
        this.isRecordSevenEvent = isRecordSevenEvent;
    }


    public boolean getIsRecordRetentionEvent() {
        return this.isRecordRetentionEvent;
    }


    public void setIsRecordRetentionEvent(boolean isRecordRetentionEvent) {
        this.isRecordRetentionEvent = isRecordRetentionEvent;
    }



    public long getOpenFindColorToolTime() {
        return this.openFindColorToolTime;
    }


    public void setOpenFindColorToolTime(long openFindColorToolTime) {
        this.openFindColorToolTime = openFindColorToolTime;
    }


    public boolean getIsFirstOpenColorHintWindow() {
        return this.isFirstOpenColorHintWindow;
    }


    public void setIsFirstOpenColorHintWindow(boolean isFirstOpenColorHintWindow) {
        this.isFirstOpenColorHintWindow = isFirstOpenColorHintWindow;
    }


    public boolean getIsOpenColorBooster() {
        return this.isOpenColorBooster;
    }


    public void setIsOpenColorBooster(boolean isOpenColorBooster) {
        this.isOpenColorBooster = isOpenColorBooster;
    }


    /**
     * 5 with the no-argument constructor.
     */
    public int getBackup_interstitial_replace() {
        return this.backup_interstitial_replace;
    }


    public void setBackup_interstitial_replace(int backup_interstitial_replace) {
        this.backup_interstitial_replace = backup_interstitial_replace;
    }


    /**
     * Starts true with the no-argument constructor, one of the few flags that do.
     */
    public boolean getIsFirstShowBoosterCourse() {
        return this.isFirstShowBoosterCourse;
    }


    public void setIsFirstShowBoosterCourse(boolean isFirstShowBoosterCourse) {
        this.isFirstShowBoosterCourse = isFirstShowBoosterCourse;
    }


    public boolean getBoosterState() {
        return this.boosterState;
    }


    public void setBoosterState(boolean boosterState) {
        this.boosterState = boosterState;
    }


    /**
     * Starts at 0 until set.
     */
    public long getBoosterToolEnableTime() {
        return this.boosterToolEnableTime;
    }


    public void setBoosterToolEnableTime(long boosterToolEnableTime) {
        this.boosterToolEnableTime = boosterToolEnableTime;
    }


    public boolean getIsHaveGetUpdateTemplate() {
        return this.isHaveGetUpdateTemplate;
    }


    public void setIsHaveGetUpdateTemplate(boolean isHaveGetUpdateTemplate) {
        this.isHaveGetUpdateTemplate = isHaveGetUpdateTemplate;
    }


    /**
     * Defaults to 1000 * 60 = 60,000 ms, one minute.
     */
    public long getUpdateCountDownTime() {
        return this.updateCountDownTime;
    }


    public void setUpdateCountDownTime(long updateCountDownTime) {
        this.updateCountDownTime = updateCountDownTime;
    }


    /**
     * Defaults to 120. It is an int, not a long like the millisecond timing fields, and no unit
     * conversion happens here.
     */
    public int getInterstitial_inout2_time() {
        return this.interstitial_inout2_time;
    }


    public void setInterstitial_inout2_time(int interstitial_inout2_time) {
        this.interstitial_inout2_time = interstitial_inout2_time;
    }


    /**
     * Starts at 0. It is a long, though the field counts days.
     */
    public long getUnLockUpdateDay() {
        return this.unLockUpdateDay;
    }


    public void setUnLockUpdateDay(long unLockUpdateDay) {
        this.unLockUpdateDay = unLockUpdateDay;
    }


    /**
     * Starts at 0. Nothing here increments or caps it.
     */
    public int getShowRateUsCount() {
        return this.showRateUsCount;
    }


    public void setShowRateUsCount(int showRateUsCount) {
        this.showRateUsCount = showRateUsCount;
    }


    public boolean getShowRateUsWindowForOneWork() {
        return this.showRateUsWindowForOneWork;
    }


    public void setShowRateUsWindowForOneWork(boolean showRateUsWindowForOneWork) {
        this.showRateUsWindowForOneWork = showRateUsWindowForOneWork;
    }


    public boolean getShowRateUsWindowForTenWork() {
        return this.showRateUsWindowForTenWork;
    }


    public void setShowRateUsWindowForTenWork(boolean showRateUsWindowForTenWork) {
        this.showRateUsWindowForTenWork = showRateUsWindowForTenWork;
    }


    public boolean getShowRateUsFinish() {
        return this.showRateUsFinish;
    }


    public void setShowRateUsFinish(boolean showRateUsFinish) {
        this.showRateUsFinish = showRateUsFinish;
    }


    public boolean getIsShowAdMobWhenDisPlayTCash() {
        return this.isShowAdMobWhenDisPlayTCash;
    }


    public void setIsShowAdMobWhenDisPlayTCash(boolean isShowAdMobWhenDisPlayTCash) {
        this.isShowAdMobWhenDisPlayTCash = isShowAdMobWhenDisPlayTCash;
    }


    /**
     * Starts true.
     */
    public boolean getIsShouldShowTCash() {
        return this.isShouldShowTCash;
    }


    public void setIsShouldShowTCash(boolean isShouldShowTCash) {
        this.isShouldShowTCash = isShouldShowTCash;
    }


    /**
     * Defaults to 1000 * 60 * 2 = 120,000 ms, two minutes, the same as boosterInitTime. The two
     * are separate fields, and changing one leaves the other as it was.
     */
    public long getBoosterContinueTime() {
        return this.boosterContinueTime;
    }


    public void setBoosterContinueTime(long boosterContinueTime) {
        this.boosterContinueTime = boosterContinueTime;
    }


    /**
     * Defaults to 1000 * 30 = 30,000 ms. The challenge counterpart below is ten times longer at
     * 300,000 ms.
     */
    public long getNormal_restInterstitialTime() {
        return this.normal_restInterstitialTime;
    }


    public void setNormal_restInterstitialTime(long normal_restInterstitialTime) {
        this.normal_restInterstitialTime = normal_restInterstitialTime;
    }


    /**
     * Defaults to 1000 * 60 * 5 = 300,000 ms, five minutes.
     */
    public long getChallenge_restInterstitialTime() {
        return this.challenge_restInterstitialTime;
    }


    public void setChallenge_restInterstitialTime(long challenge_restInterstitialTime) {
        this.challenge_restInterstitialTime = challenge_restInterstitialTime;
    }


    /**
     * Defaults to 1000 * 60 * 20 = 1,200,000 ms, twenty minutes. The initializer's int product is
     * well within int range at this size.
     */
    public long getBooster_time() {
        return this.booster_time;
    }


    public void setBooster_time(long booster_time) {
        this.booster_time = booster_time;
    }


    /**
     * Defaults to 10,000 ms, ten seconds.
     */
    public long getIntersitial_interval() {
        return this.intersitial_interval;
    }


    public void setIntersitial_interval(long intersitial_interval) {
        this.intersitial_interval = intersitial_interval;
    }


    /**
     * Defaults to 120,000 ms. It is independent of boosterContinueTime despite the equal default.
     */
    public long getBoosterInitTime() {
        return this.boosterInitTime;
    }


    public void setBoosterInitTime(long boosterInitTime) {
        this.boosterInitTime = boosterInitTime;
    }


    /**
     * 0 by explicit initializer, the same as an int field without one.
     */
    public int getClickBoosterDoubleTimeCount() {
        return this.clickBoosterDoubleTimeCount;
    }


    public void setClickBoosterDoubleTimeCount(int clickBoosterDoubleTimeCount) {
        this.clickBoosterDoubleTimeCount = clickBoosterDoubleTimeCount;
    }


    /**
     * Defaults to 3. findToolCanUseCount starts at 0 and is not derived from this value anywhere
     * in this class.
     */
    public int getFindToolinitCount() {
        return this.findToolinitCount;
    }


    public void setFindToolinitCount(int findToolinitCount) {
        this.findToolinitCount = findToolinitCount;
    }


    public int getFindToolCanUseCount() {
        return this.findToolCanUseCount;
    }


    public void setFindToolCanUseCount(int findToolCanUseCount) {
        this.findToolCanUseCount = findToolCanUseCount;
    }


    public boolean getIsHaveWatchFindToolReward() {
        return this.isHaveWatchFindToolReward;
    }


    public void setIsHaveWatchFindToolReward(boolean isHaveWatchFindToolReward) {
        this.isHaveWatchFindToolReward = isHaveWatchFindToolReward;
    }


    /**
     * Stored on its own. Setting it changes neither isShowNoAdPopupWindow nor any other ad flag.
     */
    public boolean getIsPurchaseNoAd() {
        return this.isPurchaseNoAd;
    }


    public void setIsPurchaseNoAd(boolean isPurchaseNoAd) {
        this.isPurchaseNoAd = isPurchaseNoAd;
    }


    public boolean getIsPurchaseFeatured() {
        return this.isPurchaseFeatured;
    }


    public void setIsPurchaseFeatured(boolean isPurchaseFeatured) {
        this.isPurchaseFeatured = isPurchaseFeatured;
    }


    public boolean getIsShowNoAdPopupWindow() {
        return this.isShowNoAdPopupWindow;
    }


    public void setIsShowNoAdPopupWindow(boolean isShowNoAdPopupWindow) {
        this.isShowNoAdPopupWindow = isShowNoAdPopupWindow;
    }


    public boolean getIsShowPremiumsPopupWindow() {
        return this.isShowPremiumsPopupWindow;
    }


    public void setIsShowPremiumsPopupWindow(boolean isShowPremiumsPopupWindow) {
        this.isShowPremiumsPopupWindow = isShowPremiumsPopupWindow;
    }


    public boolean getIsGetUpdateSpeedUp() {
        return this.isGetUpdateSpeedUp;
    }


    public void setIsGetUpdateSpeedUp(boolean isGetUpdateSpeedUp) {
        this.isGetUpdateSpeedUp = isGetUpdateSpeedUp;
    }


    public boolean getIsGetChallengeSpeedUp() {
        return this.isGetChallengeSpeedUp;
    }


    public void setIsGetChallengeSpeedUp(boolean isGetChallengeSpeedUp) {
        this.isGetChallengeSpeedUp = isGetChallengeSpeedUp;
    }


    /**
     * Starts at 0. It is a plain int with no bounds check.
     */
    public int getUnLockCardCount() {
        return this.unLockCardCount;
    }


    public void setUnLockCardCount(int unLockCardCount) {
        this.unLockCardCount = unLockCardCount;
    }


    /**
     * Null becomes "". isCurCtyInBannerControlList relies on this, since calling split on a null
     * string would throw.
     */
    public String getBannerControl_Country() {
        return this.bannerControl_Country==null?"":this.bannerControl_Country;
    }


    public void setBannerControl_Country(String bannerControl_Country) {
        this.bannerControl_Country = bannerControl_Country;
    }


    /**
     * Checks whether cty is an exact entry of the comma-separated bannerControl_Country list.
     * Matching is case-sensitive and keeps whitespace. With "US, GB" the entries are "US" and "
     * GB", so "US" returns true but "GB" returns false.
     */
    public boolean isCurCtyInBannerControlList(String cty) {
        // A null or empty cty returns false up front. Without this check, an empty cty would match
        // the empty entry produced by a list such as "US,,GB" or by an empty stored value.
        if (TextUtils.isEmpty(cty)) {
            return false;
        }
        // String.split drops trailing empty strings, so "US,GB," yields ["US", "GB"]. An empty
        // stored value yields one empty entry, which the guard above keeps from matching.
        List<String> countryList = Arrays.asList(getBannerControl_Country().split(","));
        // contains compares with equals entry by entry. The list is rebuilt from the string on
        // every call, so a new value from setBannerControl_Country takes effect on the next check.
        return countryList.contains(cty);
    }

    /**
     * This int and the matching _String field are separate. No method here parses the string into
     * the int or keeps the two in step; the same holds for the other two count pairs.
     */
    public int getFinished_count_onceTime_fromBook() {
        return this.finished_count_onceTime_fromBook;
    }


    public void setFinished_count_onceTime_fromBook(int finished_count_onceTime_fromBook) {
        this.finished_count_onceTime_fromBook = finished_count_onceTime_fromBook;
    }


    public int getFinished_count_to_next_book() {
        return this.finished_count_to_next_book;
    }


    public void setFinished_count_to_next_book(int finished_count_to_next_book) {
        this.finished_count_to_next_book = finished_count_to_next_book;
    }


    public int getTap_count_to_next_book() {
        return this.tap_count_to_next_book;
    }


    public void setTap_count_to_next_book(int tap_count_to_next_book) {
        this.tap_count_to_next_book = tap_count_to_next_book;
    }


    /**
     * Returns the raw reference, so unlike getBannerControl_Country it can return null.
     */
    public String getFinished_count_onceTime_fromBook_String() {
        return this.finished_count_onceTime_fromBook_String;
    }


    public void setFinished_count_onceTime_fromBook_String(
            String finished_count_onceTime_fromBook_String) {
        this.finished_count_onceTime_fromBook_String = finished_count_onceTime_fromBook_String;
    }


    public String getFinished_count_to_next_book_String() {
        return this.finished_count_to_next_book_String;
    }


    public void setFinished_count_to_next_book_String(String finished_count_to_next_book_String) {
        this.finished_count_to_next_book_String = finished_count_to_next_book_String;
    }


    public String getTap_count_to_next_book_String() {
        return this.tap_count_to_next_book_String;
    }


    public void setTap_count_to_next_book_String(String tap_count_to_next_book_String) {
        this.tap_count_to_next_book_String = tap_count_to_next_book_String;
    }


    /**
     * Returned unparsed and possibly null. Its format is not interpreted in this class.
     */
    public String getUpdateBeanControl_ArrayWeight() {
        return this.updateBeanControl_ArrayWeight;
    }


    public void setUpdateBeanControl_ArrayWeight(String updateBeanControl_ArrayWeight) {
        this.updateBeanControl_ArrayWeight = updateBeanControl_ArrayWeight;
    }


    /**
     * Starts true, the only debug switch here that does.
     */
    public boolean getDebug_adcontent_show() {
        return this.debug_adcontent_show;
    }


    public void setDebug_adcontent_show(boolean debug_adcontent_show) {
        this.debug_adcontent_show = debug_adcontent_show;
    }


    public boolean getDebug_update_insert_num() {
        return this.debug_update_insert_num;
    }


    public void setDebug_update_insert_num(boolean debug_update_insert_num) {
        this.debug_update_insert_num = debug_update_insert_num;
    }


    public boolean getDebug_debug_log() {
        return this.debug_debug_log;
    }


    public void setDebug_debug_log(boolean debug_debug_log) {
        this.debug_debug_log = debug_debug_log;
    }


    public String getBanner_config() {
        return banner_config;
    }

    public void setBanner_config(String banner_config) {
        this.banner_config = banner_config;
    }

    /**
     * Kept as a string with no parsing accessor here, unlike the rocket and hint values. It may be
     * null.
     */
    public String getOnce_unlock_count() {
        return once_unlock_count;
    }

    public void setOnce_unlock_count(String once_unlock_count) {
        this.once_unlock_count = once_unlock_count;
    }

    /**
     * Also a raw string, possibly null, with no int accessor in this class.
     */
    public String getFirst_autounlock_count() {
        return first_autounlock_count;
    }

    public void setFirst_autounlock_count(String first_autounlock_count) {
        this.first_autounlock_count = first_autounlock_count;
    }

    public boolean getDebug_debug_toast() {
        return this.debug_debug_toast;
    }


    public void setDebug_debug_toast(boolean debug_debug_toast) {
        this.debug_debug_toast = debug_debug_toast;
    }

    /**
     * Raw string form, possibly null. getRocket_float_clicked_1_ gives the parsed int.
     */
    public String getRocket_float_clicked_1() {
        return rocket_float_clicked_1;
    }

    /**
     * Parses rocket_float_clicked_1 as a base-10 int and returns 10 when it is null, empty or
     * unparsable. "15" gives 15. "-3" gives -3, because the sign is accepted and no range check
     * follows. " 15" with a leading space fails to parse and gives 10.
     */
    public int getRocket_float_clicked_1_() {
        // TextUtils.isEmpty is true for both null and "", so Integer.parseInt never receives null
        // here.
        if (!TextUtils.isEmpty(rocket_float_clicked_1)) {
            try {
                return Integer.parseInt(rocket_float_clicked_1);
            } catch (Exception exception) {
                // Catching Exception means any parse failure, including a number past
                // Integer.MAX_VALUE such as "3000000000", falls back to 10.
                return 10;
            }
        } else {
            return 10;
        }
    }

    public void setRocket_float_clicked_1(String rocket_float_clicked_1) {
        this.rocket_float_clicked_1 = rocket_float_clicked_1;
    }

    public String getRocket_float_clicked_2() {
        return rocket_float_clicked_2;
    }

    /**
     * Same parsing as the first rocket value but with a fallback of 20, so with nothing stored the
     * two read as 10 and 20.
     */
    public int getRocket_float_clicked_2_() {
        if (!TextUtils.isEmpty(rocket_float_clicked_2)) {
            try {
                return Integer.parseInt(rocket_float_clicked_2);
            } catch (Exception exception) {
                return 20;
            }
        } else {
            return 20;
        }
    }

    public void setRocket_float_clicked_2(String rocket_float_clicked_2) {
        this.rocket_float_clicked_2 = rocket_float_clicked_2;
    }

    /**
     * Raw minutes as a string. Use getRocket_unlock_time_ for milliseconds.
     */
    public String getRocket_unlock_time() {
        return rocket_unlock_time;
    }

    // 分钟值转换成毫秒值
    public int getRocket_unlock_time_() {
        // Null or empty input skips parsing and returns the default of 5 * 60 * 1000 = 300,000 ms.
        if (!TextUtils.isEmpty(rocket_unlock_time)) {
            try {
                // Multiplies the parsed minutes by 60 and then by 1000, so "3" gives 180,000 ms.
                // The product is int arithmetic and stays exact only up to 35791 minutes. A larger
                // parsed value wraps around without throwing, so it never reaches the catch.
                return Integer.parseInt(rocket_unlock_time) * 60 * 1000;
            } catch (Exception exception) {
                // A non-numeric string such as "5m" gives the same 300,000 ms as an empty one.
                return 5 * 60 * 1000;
            }
        } else {
            return 5 * 60 * 1000;
        }
    }

    public void setRocket_unlock_time(String rocket_unlock_time) {
        this.rocket_unlock_time = rocket_unlock_time;
    }

    public String getHint_unlock_count() {
        return hint_unlock_count;
    }

    /**
     * Parses hint_unlock_count and defaults to 1 when it is empty or unparsable. "0" parses to 0
     * rather than falling back, because only failures use the default.
     */
    public int getHint_unlock_count_() {
        if (!TextUtils.isEmpty(hint_unlock_count)) {
            try {
                return Integer.parseInt(hint_unlock_count);
            } catch (Exception exception) {
                return 1;
            }
        } else {
            return 1;
        }
    }

    public void setHint_unlock_count(String hint_unlock_count) {
        this.hint_unlock_count = hint_unlock_count;
    }


    public String getHint_default_count() {
        return hint_default_count;
    }

    /**
     * Same pattern with a default of 5: a stored "8" gives 8, while "eight" gives 5.
     */
    public int getHint_default_count_() {
        if (!TextUtils.isEmpty(hint_default_count)) {
            try {
                return Integer.parseInt(hint_default_count);
            } catch (Exception exception) {
                return 5;
            }
        } else {
            return 5;
        }
    }

    public void setHint_default_count(String hint_default_count) {
        this.hint_default_count = hint_default_count;
    }

    /**
     * Starts false. It is independent of isOldUserForTemplate, and nothing here keeps the two
     * opposite.
     */
    public boolean getIsNewUser() {
        return this.isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * Starts false and changes only through its setter or the full constructor.
     */
    public boolean getIs_first_to_template_interstitial() {
        return this.is_first_to_template_interstitial;
    }

    public void setIs_first_to_template_interstitial(boolean is_first_to_template_interstitial) {
        this.is_first_to_template_interstitial = is_first_to_template_interstitial;
    }

    /**
     * Item counts start at 0. The setters accept any int, including negatives, with no clamping.
     */
    public int getBucketCount() {
        return bucketCount;
    }

    public void setBucketCount(int bucketCount) {
        this.bucketCount = bucketCount;
    }

    public int getBombCount() {
        return bombCount;
    }

    public void setBombCount(int bombCount) {
        this.bombCount = bombCount;
    }
}
