/*
 * Static helpers for screen metrics, asset reading, email and image export, date math, ad gating
 * and install-channel lookup. Most methods either read the App singleton's resources or take a
 * Context. The ad path runs showInterstitialShareInBackAd, then isNoAdChecking, which combines the
 * channel name read from manifest metadata with a stored preference, and then the interval check
 * against stored settings. Stream-using methods release their streams through closeStream in
 * finally blocks.
 */
package com.obtetro.sandboxdemo.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.adManager.OmAdManager;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.thinkingData.TDEventUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static int getDeviceWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return App.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * Rounds to the nearest pixel. For example, at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0,
     * which is 28 px.
     */
    public static int dip2px(float dpValue) {
        final float scale = App.getInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The reverse rounding, so a round trip can drift: 28 px at density 2.75 gives 10.18 + 0.5,
     * which truncates to 10 dp.
     */
    public static int px2dip(float pxValue) {
        final float scale = App.getInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Joins lines with no separators between them, in the default charset. On any failure it logs
     * and returns whatever was read so far, possibly an empty string.
     */
    public static String getAssetsString(Context context, String rewardTxt){
        StringBuilder rewardString = new StringBuilder();
        BufferedReader bufReader = null;
        try {
            InputStream is = context.getAssets().open(rewardTxt);
            InputStreamReader inputReader = new InputStreamReader( is );
            bufReader = new BufferedReader( inputReader );
            String line ="";
            while(( line = bufReader.readLine()) != null )
                rewardString.append(line);
        } catch (Exception e) {
            Log.d("cjy==rewardString",e.getMessage()+"");
        }finally {
            closeStream(bufReader);
        }
        return rewardString.toString();
    }

    public static boolean isTabletDevice(Context context) {
        // Masks out the size bits so that large and xlarge layouts both count as tablets.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static void startEmail(Context context, String subject, String message, String mailAddress, Uri data) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        // A non-empty message is sent as HTML. Otherwise the generic binary type is used, which
        // suits a send that is mainly an attachment.
        if (message != null && !message.equals("")) {

            intent.setType("text/html");

        } else {
            intent.setType("application/octet-stream");
        }
        if (mailAddress != null && !mailAddress.equals("")) {
            String[] who = {mailAddress};
            intent.putExtra(Intent.EXTRA_EMAIL, who);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null message becomes an empty body, so fromHtml never receives null.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message != null ? message : ""));
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            intent.putExtra(Intent.EXTRA_STREAM, data);
        }
        context.startActivity(Intent.createChooser(intent, "Please choose you client to send!"));
    }

    /**
     * The bitmap is recycled after compression, so the caller must not use it afterwards. Any
     * failure is only printed, and the caller cannot see it.
     */
    public static void saveImageToGallery(final Bitmap bitmap, String title) {
        File file = new File(Environment.getExternalStorageDirectory() + "/Pixel Art/");
        if (!file.exists()) {
            // mkdir creates only the final folder, under the external storage root.
            file.mkdir();
        }
        File imgFile = new File(file, title + ".jpg");
        FileOutputStream fos = null;
        try {
            if (!imgFile.exists()){
                imgFile.createNewFile();
            }
            fos = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            bitmap.recycle();
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeStream(fos);
        }
    }

    /**
     * Each thread gets its own formatter because SimpleDateFormat keeps mutable state and is not
     * thread-safe. It uses the default locale and time zone.
     */
    static ThreadLocal<DateFormat> safeSdf = new ThreadLocal<DateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * The key must be non-null, since a switch on a null String throws. Two keys are also logged
     * locally, and every key is tracked with Adjust.
     */
    public static void sendAdjustEvent(String key) {

        switch (key) {
            case "nagypw":
                LogUtils.Loge("LEO_ADS","reward_should_show");
                break;
            case "eb9tvf":
                LogUtils.Loge("LEO_ADS","intersititial_should_show");
                break;
        }
        Adjust.trackEvent(new AdjustEvent(key));

    }

    public static void showInterstitialShareInBackAd(Activity cxt, String mark) {
        // The ad is skipped when this channel has ads turned off, or when the stored settings turn
        // off all ads.
        if (isNoAdChecking()) return;
        if (!GreenDaoUtils.queryStarColoringInfoBean().getIsShouldShowAllAdvertisement()){
            return;
        }
        if (App.getInstance() != null) {
            long interstitialTime = App.getInstance().getInterstitialTime();
            // Elapsed milliseconds are compared directly with the stored interval. For example,
            // with an interval of 30000, a last time 20 s ago gives 20000, which is not greater,
            // so nothing is shown.
            if (((System.currentTimeMillis()) - interstitialTime )> GreenDaoUtils.queryStarColoringInfoBean().getIntersitial_interval()) {
                TDEventUtil.recordThinkDataEvent("interstitial_should_show", "inter_point"
                        , mark, "connect"
                        , NetworkUtils.isConnect(cxt), "available", NetworkUtils.isAvailable(cxt)
                        , "type", NetworkUtils.getConnectedTypeName(cxt));
                sendAdjustEvent("eb9tvf");
                // The should-show event and the Adjust event are sent even when no interstitial is
                // loaded. The show event fires only when one is loaded.
                if (OmAdManager.getInstance().hasInterstitialVideo(cxt)) {
                    TDEventUtil.recordThinkDataEvent("interstitial_show", "inter_point", mark);
                    OmAdManager.getInstance().showInterstitialVideo(cxt, null);
                }
            }
        }
    }


    public static Bundle getEventBundle(String parameter, Object value) {

        Bundle bundle = new Bundle();
        // The value must be non-null, because toString is called on it.
        bundle.putString(parameter, value.toString());
        return bundle;
    }

    /**
     * 判断当前网络状态是否可用
     * return boolean
     */
    public static boolean isNetworkConnected(Context cxt) {
        // A null context counts as offline instead of throwing.
        if (cxt != null) {
            ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isAvailable();
        } else {
            return false;
        }
    }


    /**
     * 获取距离本天结束 还有多少毫秒
     *
     * @return 剩余毫秒数,解析失败时为0
     */
    public static long getRemainSecondsOneDay() {
        // Returns milliseconds, not seconds. It formats now as a date and parses it back, which
        // gives local midnight. At 18:00 the interval is 64,800,000, so the result is 86,400,000 −
        // 64,800,000 = 21,600,000.
        long now = System.currentTimeMillis();
        long ms;
        try {
            DateFormat formater = safeSdf.get();
            if (formater == null) {
                formater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            }
            Date todayZero = formater.parse(formater.format(now).concat(""));
            ms = todayZero.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long interval = now - ms;
        return (1000 * 60 * 60 * 24) - interval;
    }

    /**
     * 获取当前国家代码
     *
     * @return 国家代码
     */
    public static String getCurrentCountryCode(Context mContext) {
        // May return an empty string when the configured locale has no country.
        return mContext.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Null entries are skipped and close errors are ignored, so finally blocks can pass streams
     * that were never opened.
     */
    public static void closeStream(Closeable... os) {
        for (Closeable closeable : os) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {

                }
            }
        }
    }


    /**
     * The channel match ignores case, and the metadata is read again for each check. An unknown or
     * missing channel returns null.
     */
    public static String getTrackerToken(Context context) {

        if ("oppo".equalsIgnoreCase(getAppChannelNAME(context))) {
            return "z5c3t99";
        }
        if ("huawei".equalsIgnoreCase(getAppChannelNAME(context))) {
            return "qjd4vbn";
        }
        if ("xiaomi".equalsIgnoreCase(getAppChannelNAME(context))) {
            return "vs1v7zp";
        }
        if ("vivo".equalsIgnoreCase(getAppChannelNAME(context))) {
            return "od0f7s8";
        }
        if ("taptap".equalsIgnoreCase(getAppChannelNAME(context))) {
            return "dpn47nu";
        }
        if ("douyin".equalsIgnoreCase(getAppChannelNAME(context))) {
            return "ovzx6rz";
        }
        return null;

    }

    /**
     * 获取渠道名
     *
     * @param context 上下文
     * @return String 渠道名
     */
    public static String getAppChannelNAME(Context context) {
        // Returns an empty string for a null context or absent metadata, but null when metadata
        // exists without the CHANNEL_NAME key.
        if (context == null) {
            return "";
        }
        String appChannelNAME = "";
        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        appChannelNAME = applicationInfo.metaData.getString("CHANNEL_NAME");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appChannelNAME;
    }

    public static boolean isCheckAdChannel(){
        String channel = Utils.getAppChannelNAME(App.getInstance());
        // A null or empty channel matches none of the three names, so it returns false.
        return "huawei".equalsIgnoreCase(channel)||"vivo".equalsIgnoreCase(channel)||"oppo".equalsIgnoreCase(channel);
    }

    public static boolean isNoAdChecking(){
        // Ads are suppressed only when both this is a checked channel and the stored no-ad flag is
        // set.
        return isCheckAdChannel()&&SPFUtils.getChannelNoAd();
    }
}
