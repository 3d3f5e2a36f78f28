/*
 * Keeps ad unit ids and impression counters in one private SharedPreferences file, opened through
 * the application context on every call. Totals for banner, interstitial and reward only ever
 * grow; interstitial and reward also have daily counters. refreshDate compares a stored yyyy-MM-dd
 * string with today's and, when they differ, zeroes both daily counters and stores today. It must
 * therefore run before daily counts are read or added to if they are to reflect the current day.
 */
package com.priletec.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdsPrefers {
    /**
     * Changing this file name leaves values written under the old name unread.
     */
    private static String USER_PROPERTY_FILE = "KKADS_User_property";
    public static final String AD_BANNER_ID = "AD_BANNER_ID";
    public static final String AD_INTERSTITIAL_ID = "AD_INTERSTITIAL_ID";
    public static final String AD_REWARD_ID = "AD_REWARD_ID";
    public static final String AD_LAST_DATE = "AD_LAST_DATE";

    public static final String AD_ALL_BA = "AD_ALL_BA";
    public static final String AD_ALL_IN = "AD_ALL_IN";
    public static final String AD_ALL_RE = "AD_ALL_RE";

    public static final String AD_DAY_BANNER = "AD_DAY_BANNER";
    public static final String AD_DAY_IN = "AD_DAY_IN";
    public static final String AD_DAY_RE = "AD_DAY_RE";

    public static final String AD_IM = "AD_IM";

    public static final String AD_NETWORK = "ad_network";
    public static final String AD_NETWORK_ID = "ad_network_id";
    public static final String AD_PLACEMENT_NAME = "ad_placement";
    public static final String AD_CURRENCY = "ad_currency";
    public static final String AD_PRECISION = "ad_precision";
    public static final String AD_ITEM_NAME = "ad_item_name";
    public static final String AD_TYPE = "ad_type";
    public static final String AD_FORMAT = "ad_format";
    public static final String AD_COUNTRY = "ad_country";
    public static final String AD_USER_SOURCE = "ad_user_source";
    public static final String AD_IDFA = "ad_idfa";
    public static final String AD_REVENUE = "ad_revenue";

    private static SharedPreferences getSharedPreferences(Context context) {
        // Uses the application context, so passing an Activity does not tie the preferences to
        // that Activity.
        return context.getApplicationContext().getSharedPreferences(USER_PROPERTY_FILE, Context.MODE_PRIVATE);
    }

    public static void refreshDate(Context context) {
        // When no date has been stored, getLastDate returns its default, which cannot equal a
        // formatted date, so the daily counters are zeroed and a date is saved; the totals are
        // never touched here.
        boolean isTheSameDay = getCurrentDate().equals(getLastDate(context));
        if (!isTheSameDay) {
            resetInterstitialImpressionInDay(context);
            resetRewardVideoImpressionInDay(context);
            // The date is written after both resets, each as its own apply, so in-memory values
            // change at once and the disk writes follow asynchronously.
            getSharedPreferences(context).edit().putString(AD_LAST_DATE, getCurrentDate()).apply();
        }
    }

    public static void setAdBannerId(Context context, String adId) {
        getSharedPreferences(context).edit().putString(AD_BANNER_ID, adId).apply();
    }

    public static String getAdBannerId(Context context) {
        // Returns an empty string when no id has been saved; the interstitial and reward id
        // getters use the same default.
        return getSharedPreferences(context).getString(AD_BANNER_ID, "");
    }

    public static void setAdInterstitialId(Context context, String adId) {
        getSharedPreferences(context).edit().putString(AD_INTERSTITIAL_ID, adId).apply();
    }

    public static String getAdInterstitialId(Context context) {
        return getSharedPreferences(context).getString(AD_INTERSTITIAL_ID, "");
    }

    public static void setAdRewardId(Context context, String adId) {
        getSharedPreferences(context).edit().putString(AD_REWARD_ID, adId).apply();
    }

    public static String getAdRewardId(Context context) {
        return getSharedPreferences(context).getString(AD_REWARD_ID, "");
    }

    public static String getLastDate(Context context) {
        return getSharedPreferences(context).getString(AD_LAST_DATE, "");
    }

    private static String getCurrentDate() {
        // Formats in the device's default time zone, so a day ends at local midnight and a
        // time-zone change can move when the reset happens.
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static void addInterstitialImpressionTimes(Context context) {
        // Reads the current total and writes it back plus one, e.g. 4 becomes 5; the other add
        // methods follow the same pattern on their own key.
        int time = getInterstitialImpressionTimes(context) + 1;
        getSharedPreferences(context).edit().putInt(AD_ALL_IN, time).apply();
    }

    public static int getInterstitialImpressionTimes(Context context) {
        return getSharedPreferences(context).getInt(AD_ALL_IN, 0);
    }

    public static void addRewardVideoImpressionTimes(Context context) {
        int time = getRewardVideoImpressionTimes(context) + 1;
        getSharedPreferences(context).edit().putInt(AD_ALL_RE, time).apply();
    }

    public static int getRewardVideoImpressionTimes(Context context) {
        return getSharedPreferences(context).getInt(AD_ALL_RE, 0);
    }

    public static void addBannerImpressionTimes(Context context) {
        int time = getBannerImpressionTimes(context) + 1;
        getSharedPreferences(context).edit().putInt(AD_ALL_BA, time).apply();
    }

    public static int getBannerImpressionTimes(Context context) {
        return getSharedPreferences(context).getInt(AD_ALL_BA, 0);
    }

    public static void addInterstitialImpressionInDay(Context context) {
        // The daily count returns to 0 only through refreshDate; without it, 3 impressions from an
        // earlier day plus 1 today would read as 4.
        int time = getInterstitialImpressionInDay(context) + 1;
        getSharedPreferences(context).edit().putInt(AD_DAY_IN, time).apply();
    }

    /**
     * Private, so daily counters are reset only through the date check in refreshDate.
     */
    private static void resetInterstitialImpressionInDay(Context context) {
        getSharedPreferences(context).edit().putInt(AD_DAY_IN, 0).apply();
    }

    public static int getInterstitialImpressionInDay(Context context) {
        return getSharedPreferences(context).getInt(AD_DAY_IN, 0);
    }

    public static void addRewardVideoImpressionInDay(Context context) {
        int time = getRewardVideoImpressionInDay(context) + 1;
        getSharedPreferences(context).edit().putInt(AD_DAY_RE, time).apply();
    }

    private static void resetRewardVideoImpressionInDay(Context context) {
        getSharedPreferences(context).edit().putInt(AD_DAY_RE, 0).apply();
    }

    public static int getRewardVideoImpressionInDay(Context context) {
        return getSharedPreferences(context).getInt(AD_DAY_RE, 0);
    }
}
