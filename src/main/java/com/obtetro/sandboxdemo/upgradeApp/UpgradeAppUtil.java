/*
 * Checks a remote JSON file for a newer app version and, when one is found, lets the version-check
 * library show a dialog and download the APK. checkAppVersion builds the request, parses the reply
 * into AppInfo, and wires up download callbacks that toggle a static flag. While that flag is set,
 * further checks only show a toast. All state is static and shared by every caller.
 */
package com.obtetro.sandboxdemo.upgradeApp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obtetro.china.starcoloring.R;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.obtetro.sandboxdemo.bean.AppInfo;

import java.io.File;

public class UpgradeAppUtil {

    public static final String SERVER_URL_KEY = "upgrade.server.url";

    /**
     * Set to true by download progress and back to false on success or failure. While it is true,
     * new checks are blocked.
     */
    private static boolean mIsDownLoading;
    private static String serverUrl = "http://cdn.app.example/pixelart/upgradapp.json";
    private static String dialogTitle;
    private static String dialogContent;
    private static String downloadUrl;

    public static void checkAppVersion(Context context) {
        if (mIsDownLoading) {
            Toast.makeText(context,"正在下载,请等待…", Toast.LENGTH_SHORT).show();
            return;
        }
        // A JVM system property under SERVER_URL_KEY overrides the default server URL.
        DownloadBuilder builder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestUrl(System.getProperty(SERVER_URL_KEY, serverUrl))
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        //配置自定义dialog内容
                        if(TextUtils.isEmpty(result)){
                            return null;
                        }
                        // Malformed JSON throws inside fromJson; the exception is logged and the
                        // method returns null, the same as for an empty reply.
                        try {
                            Gson gson = new Gson();
                            // Gson uses AppInfo's no-arg constructor, so the default title and
                            // description stay in place when the JSON omits them.
                            AppInfo appInfo = gson.fromJson(result,AppInfo.class);
                            int serverVerCode = appInfo.versionCode;
                            // Only a server versionCode above 107 yields dialog data. For example,
                            // 108 shows the update, while 107 or lower returns null.
                            if (serverVerCode > 107) {
                                // These static fields are overwritten on every reply that reports
                                // a newer version.
                                dialogTitle = appInfo.versionTitle;
                                dialogContent = appInfo.versionDescription;
                                downloadUrl = appInfo.apkUrl;
                                return UIData.create().setTitle(dialogTitle).setContent(dialogContent)
                                        .setDownloadUrl(downloadUrl);
                            } else {
                                return null;
                            }
                        } catch (Exception e) {
                            Log.e("download",e.getMessage());
                            return null;
                        }
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Log.e("download",message);
                    }
                });
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                mIsDownLoading = true;
            }

            @Override
            public void onDownloadSuccess(File file) {
                mIsDownLoading = false;
            }

            @Override
            public void onDownloadFail() {
                mIsDownLoading = false;
            }
        });
        // These download settings must be applied before executeMission starts the check. They
        // always fetch the APK anew, use the launcher icon in the notification, and show no
        // downloading dialog.
        builder.setForceRedownload(true);//强制重新下载安装包
        builder.getNotificationBuilder().setIcon(R.mipmap.ic_launcher);
        builder.setShowDownloadingDialog(false);
        builder.executeMission(context);
    }
}
