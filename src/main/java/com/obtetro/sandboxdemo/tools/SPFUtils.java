/*
 * Stores small app settings and counters in the private preferences file "Sandbox_SPF", apart from
 * the default preferences that PreferenceUtils uses. Each setter writes one key with apply(), so
 * reads see the new value at once while the disk write runs in the background. Methods taking a
 * Context open the file with it; the others go through App.getInstance(), so they need the
 * application instance to exist. Getters fall back to fixed defaults when a key was never written.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtetro.sandboxdemo.App;

public class SPFUtils {

    /**
     * Key names held as per-instance fields; the static methods here read and write only through
     * the static final keys declared below.
     */
    private String USER_SUBSCRIPTION = "user_subscription";
    private String USER_RATE_US = "user_rate_us";
    private String USER_USAGE = "user_usage";
    private String USER_SUBSCRIPTION_TYPE = "user_subscription_type";
    private String NOTIFICATION_STRING_INDEX = "notification_string_index";
    private String CURRENT_DAY = "cur_day";
    private String HAVE_REWARD_COUNT = "reward_ad_count";
    private String CHRISTMAS_FILE_NAME = "christmas_file_name";
    private String FIRST_INSTALL = "first_install";
    private String OPEN_VIBRATION = "open_vibration";
    private String OPEN_NOTIFICATION = "open_notify";
    private String LOCAITON_TIP_COUNT = "location_tip_count";
    private String START_TIME = "start_time_new";
    private String END_TIME = "end_time_new";
    private String IS_DRAW_BACKGROUND = "is_draw_background";
    private String DOWNLOAD_FILE_TIME = "download_file_time_new";
    private String UPDATE_START_TIME = "update_start_time";
    private String SHOW_AD_TIME = "start_ad_time";
    private String UPDATE_ONLINE_ARTS = "update_online_arts_once";
    private String USER_ARTWORK_STATUS = "starcolor_user_artwork_status";
    private String USER_PAYMENT_STATUS = "starcolor_user_payment_status";
    private String USER_REWARD_AD_STATUS = "starcolor_user_reward_ad_status";
    private String USER_SHARE_STATUS = "starcolor_user_share_status";
    private String USER_WATCH_REWARD_AD_COUNT = "user_watch_reward_ad_count";
    private String USER_SHARE_COUNT = "user_share_count";
    private String USER_FIRST_INSTALL_APP_TIME = "user_first_install_app_time";
    private String USER_RATE_US_COUNT = "user_rate_us_count";
    private String USER_FEEDBACK_COUNT = "user_feedback_count";
    private String USER_InterstitialAd_COUNT = "user_interstitialAd_count";
    private String UPDATE_NEW_ARTWORK = "bepixel_update_artwork_once";
    private String TAP_VOXEL = "star_color_tap_voxel";
    private String HINT_OLD_USER = "hint_old_user";

    /**
     * Keys used by the static accessors; renaming one leaves values stored under the old name
     * unread.
     */
    private static final String IS_NEW_UI_USER = "is_new_user";
    private static final String OPEN_DAILY = "open_daily";
    private static final String OPEN_DAILY_TYPE = "open_daily_type";
    private static final String THEME_VERSION = "theme_version";

    private static final String CHANNEL_NO_AD = "channel_no_ad";

    private static final String IS_INIT_DATA = "is_init_data";

    private static final String INITIAL_TOOL_BUCKET = "initial_tool_bucket";
    private static final String INITIAL_TOOL_BOMB = "initial_tool_bomb";
    private static final String BRUSH_TIME = "brush_time";


    /**
     * Each call opens the same file by name, and Android returns one shared instance per name
     * within a process, so all accessors see the same data.
     */
    private static SharedPreferences getSharePreference(Context context){
        return context.getSharedPreferences("Sandbox_SPF", Context.MODE_PRIVATE);
    }

    public static void setIsNewUiUser(Context context, boolean isNewUser){
        SharedPreferences sharedPreferences = getSharePreference(context);
        sharedPreferences.edit().putBoolean(IS_NEW_UI_USER, isNewUser).apply();
    }

    public static boolean getIsNewUiUser(Context context){
        SharedPreferences sharedPreferences = getSharePreference(context);
        // Defaults to false, so a fresh install reports not new until setIsNewUiUser(true) is
        // called.
        return sharedPreferences.getBoolean(IS_NEW_UI_USER, false);
    }

    /**
     * Stores the day as a string; getOpenDaily returns "init" until the first call, which lets
     * callers tell that nothing was stored yet.
     */
    public static void setOpenDaily(Context context, String dayOfYear){
        SharedPreferences sharedPreferences = getSharePreference(context);
        sharedPreferences.edit().putString(OPEN_DAILY, dayOfYear).apply();
    }

    public static String getOpenDaily(Context context){
        SharedPreferences sharedPreferences = getSharePreference(context);
        return sharedPreferences.getString(OPEN_DAILY, "init");
    }

    public static void setOpenDailyType(Context context, int type){
        SharedPreferences sharedPreferences = getSharePreference(context);
        sharedPreferences.edit().putInt(OPEN_DAILY_TYPE, type).apply();
    }

    public static int getOpenDailyType(Context context){
        SharedPreferences sharedPreferences = getSharePreference(context);
        // Returns 0 when no type was stored.
        return sharedPreferences.getInt(OPEN_DAILY_TYPE, 0);
    }

    public static void setThemeVersion(Context context, int version){
        SharedPreferences sharedPreferences = getSharePreference(context);
        sharedPreferences.edit().putInt(THEME_VERSION, version).apply();
    }

    public static int getThemeVersion(Context context){
        SharedPreferences sharedPreferences = getSharePreference(context);
        // Returns 0 when unset, so any stored version above 0 differs from a fresh install.
        return sharedPreferences.getInt(THEME_VERSION, 0);
    }

    /**
     * Uses the application instance rather than a caller's Context, so it can be called where no
     * Context is at hand.
     */
    public static void setChannelNoAd(boolean isNoAd){
        SharedPreferences sharedPreferences = getSharePreference(App.getInstance());
        sharedPreferences.edit().putBoolean(CHANNEL_NO_AD, isNoAd).apply();
    }

    public static boolean getChannelNoAd(){
        SharedPreferences sharedPreferences = getSharePreference(App.getInstance());
        return sharedPreferences.getBoolean(CHANNEL_NO_AD, false);
    }

    //奖励一次获得的油漆桶数量（默认与 NewEditActivity 奖励的 3 个一致）
    public static int getInitialToolBucket(){
        // This class has no setter for this key; 3 applies unless a value was written under the
        // same key elsewhere.
        SharedPreferences sharedPreferences = getSharePreference(App.getInstance());
        return sharedPreferences.getInt(INITIAL_TOOL_BUCKET, 3);
    }

    public static int getInitialToolBomb(){
        SharedPreferences sharedPreferences = getSharePreference(App.getInstance());
        // Defaults to 3, read the same way as the bucket count.
        return sharedPreferences.getInt(INITIAL_TOOL_BOMB, 3);
    }

    //画笔工具一次持续的毫秒数
    public static int getBrushTime(){
        SharedPreferences sharedPreferences = getSharePreference(App.getInstance());
        // Defaults to 5000 ms, that is five seconds.
        return sharedPreferences.getInt(BRUSH_TIME, 5000);
    }

}
