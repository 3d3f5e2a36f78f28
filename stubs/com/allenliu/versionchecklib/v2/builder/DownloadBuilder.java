// Stand-in for versionchecklib (not served): GETs the version URL on a background thread, hands the body to the listener and,
// when it answers a UIData, shows a plain AlertDialog offering the update (its button opens the download URL).
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener listener;
    private final NotificationBuilder notificationBuilder = new NotificationBuilder();

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    // this stand-in downloads no APK itself: the download settings are not used
    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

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

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code);
            }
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

    private static void showDialog(Context context, UIData uiData) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setNegativeButton(android.R.string.cancel, null);
        if (!TextUtils.isEmpty(uiData.getDownloadUrl())) {
            dialog.setPositiveButton(android.R.string.ok, (d, which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.getDownloadUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }
        dialog.show();
    }
}
