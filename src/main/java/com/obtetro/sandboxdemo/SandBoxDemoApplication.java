/*
 * Application subclass that, at process start, sets up analytics, the GreenDao database, Adjust
 * attribution and preloaded animation assets. It records first-open, store, open-count and
 * last-use user properties. When no updated works are stored, it seeds the database from a bundled
 * JSON asset. It then clamps stored booster and find-tool values. Through getInstance it also
 * serves as a process-wide holder of UI state: tip and tool counts, selected index, current tag, a
 * names list and an ads flag. In onCreate, GreenDao is initialized before any database check or
 * query, and the instance is published before anything else runs.
 */
package com.obtetro.sandboxdemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.analytics.Analytics;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.UserEventBean;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.PageBeanDao;
import com.obtetro.sandboxdemo.util.AppInitializer;
import com.obtetro.sandboxdemo.util.AssetLoader;
import com.obtetro.sandboxdemo.util.DateFormatter;
import com.obtetro.sandboxdemo.util.DimensUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SandBoxDemoApplication extends Application {
    private int tipCount;
    private int toolCount;
    /**
     * Bytes read from the eight "ani_N" assets by initAniFrames; setAniFrames can replace them
     * later.
     */
    private byte[] aniFrames;

    /**
     * Bytes of every file listed under the "loading" assets folder; stays null if that folder is
     * empty, absent or cannot be listed.
     */
    private byte[] loadingFrames;
    private ArrayList<String> names;
    private int selectedIndex;

    private String currentTag = "";


    public static String appVersion;
    public static String appTag;

    private HashMap<String, byte[]> byteCache = new HashMap<>();
    /**
     * Set at the start of onCreate; getInstance returns null before that point.
     */
    private static SandBoxDemoApplication instance;
    private SimpleDateFormat dateFormat;

    /**
     * Becomes true only when the manifest CHANNEL meta-data equals "vivo", ignoring case.
     */
    private boolean vivoDevice = false;

    /**
     * Defaults to true and changes only through the setter; nothing here persists it.
     */
    private boolean adsEnabled = true;

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isVivoDevice() {
        return vivoDevice;
    }

    {
        // Instance initializer, so the formatter already exists when onCreate uses it for the
        // first_open and last_use timestamps; it uses the device's default locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Published before any other setup, so getInstance returns non-null for the rest of
        // onCreate and afterwards.
        instance = this;

        Analytics.init(this);

        GreenDaoUtils.initGreenDao(this);

        // A missing StarColoringInfoBean row counts as a first launch. Only then are first_open,
        // the first_open_app event and install_store recorded. current_store below is refreshed on
        // every start.
        if (!GreenDaoUtils.checkStarColoringInfoBeanExist()) {
            // 首次打开应用时调用
            Analytics.setUserProperty(this, new Object[]{"first_open", dateFormat.format(System.currentTimeMillis())});
            Analytics.logEvent(this, "first_open_app", new Object[0]);
            Analytics.setUserProperty(this, new Object[]{"install_store", DimensUtils.getStoreName(this)});
        }

        Analytics.setUserProperty(this, new Object[]{"current_store", DimensUtils.getStoreName(this)});

        initAdjust();

        initLoadingResources();

        Analytics.logEvent(this, "open_app", new Object[0]);

        //用户事件
        UserEventBean eventBean = GreenDaoUtils.queryUserEvnetBean();
        // The open counter grows by one per process start, e.g. a stored 3 becomes 4. That value
        // goes to analytics, and the changed bean is then saved by updateUserEventBean.
        int times = eventBean.getApp_opened() + 1;
        eventBean.setApp_opened(times);
        Analytics.setUserProperty(this, new Object[]{"app_opened", times});
        GreenDaoUtils.updateUserEventBean();

        //记录最后使用时间
        Analytics.setUserProperty(this, new Object[]{"last_use", dateFormat.format(System.currentTimeMillis())});

        // Comparing from the literal keeps this null-safe, since getChannel can return null.
        if ("vivo".equalsIgnoreCase(getChannel(this))) {
            vivoDevice = true;
        }

        loadLastData();

        StarColoringInfoBean infoBean = GreenDaoUtils.queryStarColoringInfoBean();
        // 5 * 60 * 1000 is 300000 ms, five minutes. An init time above it is capped to 300000, but
        // a continue time above it is reset to 0. Likewise the find-tool init count is capped at
        // 5, while a can-use count above 5 resets to 0.
        if (infoBean.getBoosterInitTime() > 5 * 60 * 1000) {
            infoBean.setBoosterInitTime(5 * 60 * 1000);
        }

        if (infoBean.getBoosterContinueTime() > 5 * 60 * 1000) {
            infoBean.setBoosterContinueTime(0);
        }

        if (infoBean.getFindToolinitCount() > 5) {
            infoBean.setFindToolinitCount(5);
        }

        if (infoBean.getFindToolCanUseCount() > 5) {
            infoBean.setFindToolCanUseCount(0);
        }
    }


    /**
     * Replaces names with an empty list on every call, and runs AppInitializer.init before
     * preload. Loading frames are read only if not already loaded.
     */
    private void initLoadingResources() {
        names = new ArrayList<>();
        AppInitializer.init();
        AppInitializer.preload();
        initAniFrames();

        if (loadingFrames == null) {
            try {
                // An IOException from listing or reading is swallowed, leaving loadingFrames null.
                String[] loading = getAssets().list("loading");
                if (loading != null && loading.length > 0) {
                    loadingFrames = AssetLoader.readAssets(this, loading);
                }
            } catch (IOException e) {
                // 读取失败时不加载
            }
        }
    }


    private void initAdjust() {
        // Starts Adjust in its production environment. The registered callbacks forward activity
        // resume and pause so the SDK can track sessions.
        Adjust.onCreate(new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production"));
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }


    public byte[] getLoadingFrames() {
        return loadingFrames;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Eight fixed keys, ani_1 to ani_8, are read by AssetLoader.readFrames along with the argument
     * 200.
     */
    private void initAniFrames() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("ani_1");
        keys.add("ani_2");
        keys.add("ani_3");
        keys.add("ani_4");
        keys.add("ani_5");
        keys.add("ani_6");
        keys.add("ani_7");
        keys.add("ani_8");
        aniFrames = AssetLoader.readFrames(this, keys, 200);
    }


    public static SandBoxDemoApplication getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on runtimes without native multidex.
        MultiDex.install(this);
    }


    public int getTipCount() {
        return tipCount;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public int getToolCount() {
        return toolCount;
    }

    public void setToolCount(int toolCount) {
        this.toolCount = toolCount;
    }

    public void setAniFrames(byte[] aniFrames) {
        this.aniFrames = aniFrames;
    }

    public byte[] getAniFrames() {
        return aniFrames;
    }

    /**
     * Asks PackageManager whether this package holds WRITE_EXTERNAL_STORAGE; any result other than
     * PERMISSION_GRANTED yields false.
     */
    public boolean hasStoragePermission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        int res = getPackageManager().checkPermission(permission, getPackageName());
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    /**
     * Of these callbacks, only resume and pause do anything; they forward to Adjust. The rest are
     * empty because the interface requires them.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * 渠道
     *
     * @param context context
     * @return null不获取渠道
     */

    public static String getChannel(Context context) {
        // Returns null for a null context, missing meta-data or NameNotFoundException. If
        // meta-data exists but has no CHANNEL key, String.valueOf(null) yields the text "null". A
        // non-string value, such as a number, is turned into its text form.
        if (context == null) return null;
        String channel = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    channel = String.valueOf(appInfo.metaData.get("CHANNEL"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.i("20191115", "+)) --- " + "  " + channel);

        return channel;
    }


    // 没有已更新的作品时，从 assets 导入预置数据
    private void loadLastData() {

        if (GreenDaoUtils.getsUserOnlineWorkDao() == null) return;

        // Any stored PageBean with IsUpdate true means real data exists, so seeding is skipped.
        List<PageBean> onlineBeen = GreenDaoUtils.getsUserOnlineWorkDao().queryBuilder()
                .where(PageBeanDao.Properties.IsUpdate.eq(true))
                .list();

        if (onlineBeen != null && onlineBeen.size() > 0) return;

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are ignored, so extra properties in lastData.json do not abort
            // the import.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            List<PageBean> pageBeans = objectMapper.readValue(getAssets().open("lastData.json"),
                    TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, PageBean.class));

            // The asset's order is reversed, so the last JSON entry is inserted first.
            Collections.reverse(pageBeans);

            GreenDaoUtils.insertOrUpdateOnlineBean(pageBeans);

            // Both timestamps come from the current moment, so start and end time are set to the
            // same formatted value.
            long downLoadJsonTime = System.currentTimeMillis();
            String nextTimePoint = DateFormatter.format(System.currentTimeMillis());

            StarColoringInfoBean infoBean = GreenDaoUtils.queryStarColoringInfoBean();
            infoBean.setDownLoadFileTime(downLoadJsonTime);
            infoBean.setStart_time(nextTimePoint);
            infoBean.setEnd_time(nextTimePoint);
        } catch (Exception e) {
            // 导入失败时忽略
        }

    }

}
