/*
 * Holds fixed strings for cache directories, intent keys and flags, payment settings and a
 * temporary media file name. The cache paths are written out in full, not built from
 * APPLICATION_ID, so renaming the application id means editing each path by hand.
 */
package com.obtetro.sandboxdemo.constants;

public class SystemConstants {
    // 缓存部分
    public static final String ANDROID_DIR = "/Android/";
    public static final String ANDROID_DATA_DIR = "/Android/data/";
    public static final String APPLICATION_ID = "com.obtetro.pixelart";
    /**
     * Equals ANDROID_DATA_DIR followed by APPLICATION_ID and a slash; CACHE_ROOT_DIR and
     * CACHE_ROOT_IMG_DIR nest below it in turn.
     */
    public static final String CACHE_ROOT = "/Android/data/com.obtetro.pixelart/";
    public static final String CACHE_ROOT_DIR = "/Android/data/com.obtetro.pixelart/cache/";
    public static final String CACHE_ROOT_IMG_DIR = "/Android/data/com.obtetro.pixelart/cache/video/";

    // 各种 intent
    public static final String GIF_BROADCAST_RECEIVER_FILTER = "reward_broadcast_receiver_filter";
    public static final String START_EDIT_WITH_REWARD = "start_edit_with_reward";
    /**
     * Intent key marking that the app was opened from the notification bar.
     */
    public static final String START_WITH_NOTIFICATION = "start_with_notification"; // 从通知栏打开
    public static final boolean IAP_LIVE_ENABLED = true;

    // google key
    public static final String GOOGLE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    // Payssion
    public static final String PAYSSION_APP_ID_LIVE = "";
    public static final String PAYSSION_APP_ID_SANDBOX = "";
    public static final String PAYSSION_SECRETE_KEY_LIVE = "";
    public static final String PAYSSION_SECRETE_KEY_SANDBOX = "";

    public static final String TEMP_IMAGE_FILE_NAME = "pixelart.mp4";
}
