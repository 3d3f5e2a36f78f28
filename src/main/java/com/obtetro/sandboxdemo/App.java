/*
 * Application subclass that holds a static instance plus app-wide state shared between screens.
 * onCreate initializes only in the main process, whose name equals the package name: it sets up
 * analytics and attribution, registers activity callbacks that forward resume and pause to Adjust,
 * builds the GIF mark bytes, opens the GreenDao database, loads or creates the user's coloring
 * info record, then prepares caches and constants. The order matters: the database must exist
 * before initPixelArtInfo queries it, and initOthers passes the record that initPixelArtInfo
 * loaded to DebugConstant. Most remaining members are plain getters and setters that other screens
 * use to share values such as pager position, template scroll state, ad objects and cached GIF
 * bytes.
 */
package com.obtetro.sandboxdemo;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.constants.DebugConstant;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.BitmapCache;
import com.obtetro.sandboxdemo.tools.GifUtils;
import com.obtetro.sandboxdemo.tools.SPFUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.priletec.analytics.Analytics;
import com.thinkingData.TDEventUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class App extends Application {
    private static App instance;
    private StarColoringInfoBean starColoringInfoBean;
    private boolean isForSale;
    /**
     * Defaults to an empty string, not null, until setId is called.
     */
    private String id = "";

    private String clickCategoryName = "";

    private byte[] gifMarkBytes;

    /**
     * The getter returns this same map, so callers share and mutate one unsynchronized instance.
     */
    private HashMap<String, byte[]> gifFinishBytesHashMap = new HashMap<>();
    /**
     * Exposed directly through getHashMap for callers to store ad objects by key.
     */
    private HashMap<String, Object> adHashMap = new HashMap<>();

    private int libraryPagerPosition;

    private Object commonObject;

    /**
     * Millisecond timestamp; initOthers sets it to the current time when it is still 0 at startup.
     */
    private long interstitialTime;

    private int templateFirstPosition;
    private int templateLastOffset;

    /**
     * SimpleDateFormat is not thread-safe; here it is used only during onCreate, formatting times
     * as e.g. "2024-01-01 09:30:00".
     */
    private SimpleDateFormat thinkDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private ArrayList<String> forbiddenList;

    private boolean isHaveShowNewRateUsView;

    private byte[] loadingBytes;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in every process, before the main-process check, so getInstance works even where the
        // rest of initialization is skipped.
        instance = this;

        //判断是否是在应用主进程中运行
        String currentProcessName = getProcessName(this, android.os.Process.myPid());
        final String packageName = getPackageName();

        // Secondary processes, whose names differ from the package name, skip all SDK, database
        // and cache setup.
        if (packageName.equalsIgnoreCase(currentProcessName)) {
            //初始化Analytics SDK
            Analytics
                    .instance()
                    .initThinkingData(this, "YOUR_THINKING_DATA_APP_ID");
            Analytics
                    .instance()
                    .initAdjustInChina(this, "YOUR_ADJUST_APP_TOKEN", 1L, 0L, 0L, 0L, 0L, Utils.getTrackerToken(this));
            TDEventUtil.initThinkingData();

            initMobileAds();
            initGifMark();
            // Must come before initPixelArtInfo, which reads and inserts through GreenDaoUtils.
            GreenDaoUtils.initGreenDao(this);
            initPixelArtInfo();
            initOthers();
        }
    }

    /**
     * 根据Pid获取进程名
     *
     * @param context Context
     * @param pid 进程ID
     * @return 进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Scans running processes for the given pid and returns its name; a null list or no match
        // returns null.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initOthers() {
        forbiddenList = new ArrayList<>();
        BitmapCache.initVideoSavePath();
        BitmapCache.initBitmapCache();
        isHaveShowNewRateUsView = false;
        // Builds the loading GIF from every file under the "loading" asset folder; an IOException
        // or an empty folder leaves loadingBytes null, which getLoadingBytes then returns.
        if (loadingBytes == null) {
            try {
                String[] files = this.getAssets().list("loading");
                if (files != null && files.length > 0) {
                    loadingBytes = GifUtils.createGifByFileName(this, files);
                }
            } catch (IOException e) {

            }
        }
        if (interstitialTime == 0L) {
            interstitialTime = System.currentTimeMillis();
        }

        // Receives the record set in initPixelArtInfo, which may be null if the database query
        // returned none.
        DebugConstant.init(starColoringInfoBean);

        PixelArtConstants.init();
    }

    private void initMobileAds() {
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * First launch inserts a new record and logs first-open data; later launches load the stored
     * record. In both cases the ad timer field is reset to 0.
     */
    private void initPixelArtInfo() {
        //判断是否首次登陆，插入初始数据库
        if (GreenDaoUtils.isShouldInsertStarColoringInfoBean()) {
            //记录第一次打开使用日期
            TDEventUtil.recordThinkDataUserProperty("first_open", thinkDataFormat.format(System.currentTimeMillis()));
            this.starColoringInfoBean = new StarColoringInfoBean();
            GreenDaoUtils.insertStarColoringInfoBean(starColoringInfoBean);
            TDEventUtil.recordThinkDataEvent("first_open_app");
            SPFUtils.setIsNewUiUser(this, true);
        } else {
            this.starColoringInfoBean = GreenDaoUtils.queryStarColoringInfoBean();
        }
        if (starColoringInfoBean != null) {
            starColoringInfoBean.setShow_ad_time(0);

            // An install time of 0 means it was never stamped: stamp it now and mark the retention
            // event; on a run where it is already set, turn on showing all ads.
            if(starColoringInfoBean.getUser_first_install_app_time() == 0) {
                starColoringInfoBean.setUser_first_install_app_time(System.currentTimeMillis());
                starColoringInfoBean.setIsRecordRetentionEvent(true);
            }else if(!starColoringInfoBean.getIsShouldShowAllAdvertisement()){
                starColoringInfoBean.setIsShouldShowAllAdvertisement(true);
            }
        }
    }

    public long getInterstitialTime() {
        return interstitialTime;
    }

    public void setInterstitialTime(long interstitialTime) {
        this.interstitialTime = interstitialTime;
    }

    /**
     * Returns the live ad map, not a copy.
     */
    public HashMap<String, Object> getHashMap() {
        return adHashMap;
    }

    public ArrayList<String> getForbiddenList() {
        return forbiddenList;
    }

    public void setForbiddenList(ArrayList<String> forbiddenList) {
        this.forbiddenList = forbiddenList;
    }

    public byte[] getLoadingBytes() {
        return loadingBytes;
    }

    public boolean isHaveShowNewRateUsView() {
        return isHaveShowNewRateUsView;
    }

    public void setHaveShowNewRateUsView(boolean haveShowNewRateUsView) {
        isHaveShowNewRateUsView = haveShowNewRateUsView;
    }

    public int getLibraryPagerPosition() {
        return libraryPagerPosition;
    }

    public void setLibraryPagerPosition(int position) {
        this.libraryPagerPosition = position;
    }

    /**
     * Builds one GIF from the eight "ani_" frames and keeps its bytes; setGifMarkBytes can replace
     * them later.
     */
    private void initGifMark() {
        ArrayList<String> imgMarkPath = new ArrayList<>();
        imgMarkPath.add("ani_1");
        imgMarkPath.add("ani_2");
        imgMarkPath.add("ani_3");
        imgMarkPath.add("ani_4");
        imgMarkPath.add("ani_5");
        imgMarkPath.add("ani_6");
        imgMarkPath.add("ani_7");
        imgMarkPath.add("ani_8");
        gifMarkBytes = GifUtils.createGif(this, imgMarkPath, 200);
    }

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public Object getCommonObject() {
        return commonObject;
    }

    public void setCommonObject(Object object) {
        this.commonObject = object;
    }

    public HashMap<String, byte[]> getGifFinishBytesHashMap() {
        return gifFinishBytesHashMap;
    }

    public int getTemplateFirstPosition() {
        return templateFirstPosition;
    }

    public void setTemplateFirstPosition(int templateFirstPosition) {
        this.templateFirstPosition = templateFirstPosition;
    }

    public int getTemplateLastOffset() {
        return templateLastOffset;
    }

    public void setTemplateLastOffset(int templateLastOffset) {
        this.templateLastOffset = templateLastOffset;
    }

    public boolean isForSale() {
        return isForSale;
    }

    public void setForSale(boolean forSale) {
        this.isForSale = forSale;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGifMarkBytes(byte[] gifMarkBytes) {
        this.gifMarkBytes = gifMarkBytes;
    }

    public byte[] getGifMarkBytes() {
        return gifMarkBytes;
    }

    /**
     * Checks the app's own package for WRITE_EXTERNAL_STORAGE; true only when it is granted.
     */
    public boolean getWritePermission() {
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        return (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                packageName) == PackageManager.PERMISSION_GRANTED);
    }

    public String getClickCategoryName() {
        return clickCategoryName;
    }

    public void setClickCategoryName(String clickCategoryName) {
        this.clickCategoryName = clickCategoryName;
    }

    /**
     * Registered once for all activities; only resume and pause are forwarded to Adjust so it can
     * track sessions, and the other callbacks do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
