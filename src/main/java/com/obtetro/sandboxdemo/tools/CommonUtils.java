/*
 * Small helpers that format a timestamp through Utils.safeSdf, extract a work's id from its file
 * name, and build a gif mark from eight drawable frames that is stored on the App instance.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.text.TextUtils;

import com.obtetro.sandboxdemo.App;

import java.util.ArrayList;

public class CommonUtils {

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurData(long time) {
        return Utils.safeSdf.get().format(time);
    }

    /**
     * 作品文件名中的编号, 例如 "00900014-std.png" -> "00900014"
     */
    public static String getIdByFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // All occurrences of "finish" are removed first. Example: "finish00900014.png" becomes
        // "00900014.png"; it has no '-', so the cut is at the last '.', at index 8, giving
        // "00900014".
        String name = fileName.replace("finish", "");
        int index = name.indexOf("-");
        if (index < 0) {
            index = name.lastIndexOf(".");
        }
        // An index of 0 or below, meaning no '-' or '.' or a name that starts with one, returns
        // the whole cleaned name.
        return index > 0 ? name.substring(0, index) : name;
    }

    /**
     * 生成 gif 角标, 并保存到 App 中
     */
    public static byte[] initGifMark(Context context) {
        ArrayList<String> imgMarkPath = new ArrayList<>();
        // Frame names ani_1 to ani_8, in that order.
        for (int i = 1; i <= 8; i++) {
            imgMarkPath.add("ani_" + i);
        }
        byte[] gifMarkBytes = GifUtils.createGif(context, imgMarkPath, 200);
        // The bytes are stored on the App and also returned, so callers can use either copy.
        App.getInstance().setGifMarkBytes(gifMarkBytes);
        return gifMarkBytes;
    }
}
