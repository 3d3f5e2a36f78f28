/*
 * Reports connectivity for event statistics. Two connected checks delegate to separate helpers,
 * and the connection type name is read from ConnectivityManager's active network.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priletec.ads.NetUtils;

/**
 * 网络状态(用于事件统计)
 */
public class NetworkUtils {

    /**
     * Returns null when no network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 是否已连接
     */
    public static boolean isConnect(Context context) {
        // Delegates to the ads library's NetUtils.
        return NetUtils.isNetworkConnected(context);
    }

    /**
     * 是否可用
     */
    public static boolean isAvailable(Context context) {
        // Delegates to the project's Utils instead of NetUtils, so the two checks can give
        // different answers.
        return Utils.isNetworkConnected(context);
    }

    /**
     * 当前连接类型名, 如 WIFI / MOBILE, 无连接时为空串
     */
    public static String getConnectedTypeName(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // An empty string means no active network.
        return networkInfo == null ? "" : networkInfo.getTypeName();
    }
}
