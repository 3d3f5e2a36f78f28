// Stand-in for versionchecklib (not served): GETs the version URL on a background thread, hands the body to the listener and,
// when it answers a UIData, shows a plain AlertDialog offering the update. Its OK downloads the APK into the app's cache on
// a background thread, reporting progress, success or failure to the APKDownloadListener, and on success asks the system to
// install it (the file's content URI through the app's FileProvider). No notification or downloading dialog is shown.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener listener;
    private final NotificationBuilder notificationBuilder = new NotificationBuilder();
    private APKDownloadListener apkDownloadListener;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    // the APK is always downloaded anew, as the app asks
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    /**
     * The argument is ignored and no dialog appears while the APK downloads, unlike the real
     * library, which shows a downloading dialog when this is true.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

    /**
     * The icon set through this builder is never read, since this stub posts no notification,
     * unlike the real library, which shows a download notification using these settings.
     */
    public NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }

    public void executeMission(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result;
            try {
                result = get(requestUrl);
            } catch (Exception e) {
                String message = e.toString();
                mainHandler.post(() -> listener.onRequestVersionFailure(message));
                return;
            }
            mainHandler.post(() -> {
                UIData uiData = listener.onRequestVersionSuccess(this, result);
                if (uiData != null) {
                    showDialog(context, uiData);
                }
            });
        }).start();
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new Exception("HTTP " + code);
        }
        return connection;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = open(url);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void download(Context context, String url) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File file = new File(context.getCacheDir(), Uri.parse(url).getLastPathSegment());
        new Thread(() -> {
            try {
                HttpURLConnection connection = open(url);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    long length = connection.getContentLengthLong(), done = 0;
                    byte[] buffer = new byte[8192];
                    int n, shown = -1;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = length > 0 ? (int) (done * 100 / length) : 0;
                        if (progress != shown) {
                            shown = progress;
                            mainHandler.post(() -> apkDownloadListener.onDownloading(progress));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                file.delete();
                mainHandler.post(() -> apkDownloadListener.onDownloadFail());
                return;
            }
            mainHandler.post(() -> {
                apkDownloadListener.onDownloadSuccess(file);
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName(), file),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            });
        }).start();
    }

    private void showDialog(Context context, UIData uiData) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setNegativeButton(android.R.string.cancel, null);
        if (!TextUtils.isEmpty(uiData.getDownloadUrl())) {
            dialog.setPositiveButton(android.R.string.ok, (d, which) -> download(context, uiData.getDownloadUrl()));
        }
        dialog.show();
    }
}
