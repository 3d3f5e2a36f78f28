/*
 * Creates two directories under the root of external storage when they are absent: one for saved
 * videos and works, and one for image cache files. Each full path is the storage root joined to a
 * path constant.
 */
package com.obtetro.sandboxdemo.tools;

import android.os.Environment;

import com.obtetro.sandboxdemo.constants.FilePathConstants;
import com.obtetro.sandboxdemo.constants.SystemConstants;

import java.io.File;

/**
 * 外部存储上的保存目录和缓存目录.
 */
public class BitmapCache {

    /**
     * 创建视频/作品保存目录
     */
    public static void initVideoSavePath() {
        // The constant is appended to the root path as a plain string, so any separator it needs
        // must be part of the constant.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + FilePathConstants.VIDEO_SAVE_PATH);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories; its return value is not checked.
            file.mkdirs();
        }
    }

    /**
     * 创建图片缓存目录
     */
    public static void initBitmapCache() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + SystemConstants.CACHE_ROOT_IMG_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
