/*
 * Finds apps that accept an ACTION_SEND share of a given MIME type and sends a local image or
 * video file to one chosen app. getShareApps queries the package manager, getShareAppList wraps
 * each result as an IAppInfo with package, activity, label and icon, and getCustomizeApp picks the
 * first activity whose package name contains a keyword. shareImageToCustomizeApp then targets that
 * activity directly with the file's Uri.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.component.IAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多应用适配类，在其中来获取、适配要分享到的应用列表
 * 根据项目的具体需求来适配
 * 在项目中，直接调用 getShareAppList ，然后将获取到的List进行显示
 * 在获取图片的时候，图片的路径可能不固定，需要动态生成
 * 传递String mimetype 类型
 * 可以根据项目需求自行变更
 */
public class ShareToBaseAction {


    /**
     * mimetype: image/jpeg/           文本
     */
    public List<IAppInfo> getShareAppList(Context context, List<IAppInfo> listModel, String mimetype) {
        // Appends to the caller's list and returns that same list, so entries already in it are
        // kept and repeated calls add duplicates.
        PackageManager mPackageManager = context.getPackageManager();
        List<ResolveInfo> mResolveInfos = getShareApps(context, mimetype);
        if (mResolveInfos == null) {
            // Returns null only if the query itself yields null; an empty result returns the
            // caller's list unchanged.
            return null;
        }
        IAppInfo tempAppInfoModuel = null;
        for (ResolveInfo r : mResolveInfos) {
            tempAppInfoModuel = new IAppInfo();
            tempAppInfoModuel.setAppPkgName(r.activityInfo.packageName);
            tempAppInfoModuel.setAppLauncherClassName(r.activityInfo.name);
            tempAppInfoModuel.setAppName(r.loadLabel(mPackageManager).toString());
            tempAppInfoModuel.setAppIcon(r.loadIcon(mPackageManager));
            listModel.add(tempAppInfoModuel);
        }
        return listModel;
    }

    /**
     * mimetype: image/jpeg          文本
     */
    public List<ResolveInfo> getShareApps(Context context, String mimeType) {
        List<ResolveInfo> mApps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(mimeType);
        PackageManager pManager = context.getPackageManager();
        // The list made above is replaced by the query result.
        mApps = pManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * 根据包名获取应用的内部数据
     * 由于是拼接，所以这里的封装有很多不完善的地方
     * 注意拼接的细节问题
     * key：是要匹配的包名的共同部分如MMS的包名为com.android.mms  ，关键字是mms
     *
     */
    public IAppInfo getCustomizeApp(Context context, String key, String mimeType) {
        // An empty key would match every package name, since indexOf("") is 0.
        if (key == null || key.equals("")) {

            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(mimeType);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> mResolveInfos = pm.queryIntentActivities(intent, 0);
        // 根据关键字判断对应的应用是否已安装
        ResolveInfo r = null;
        ActivityInfo atr = null;
        boolean flag = false;

        // Scans in the order the package manager returns and stops at the first match; for key
        // "mms", "com.android.mms" matches.
        for (int i = 0; i < mResolveInfos.size(); i++) {
            r = mResolveInfos.get(i);
            if (r != null) {
                atr = r.activityInfo;
                if (atr != null && atr.packageName != null) {// 这里的设计很单薄，只是对包名进行了判断，支付了包名一部分的关键字
                    if (atr.packageName.indexOf(key) > -1) {
                        flag = true;
                        break;
                    }

                }

            }
        }

        // The flag is needed because, when nothing matched, atr and r still hold the last entry
        // scanned.
        if (!flag || atr == null || atr.packageName == null || atr.name == null) {

            return null;
        }
        // 将相关的信息放入
        IAppInfo tempAppInfoModel = new IAppInfo();
        tempAppInfoModel.setAppIcon(r.loadIcon(pm));
        tempAppInfoModel.setAppLauncherClassName(r.activityInfo.name);
        tempAppInfoModel.setAppName(r.loadLabel(pm).toString());
        tempAppInfoModel.setAppPkgName(atr.packageName);
        return tempAppInfoModel;
    }


    /**
     * 分享图片或者是视频
     * type :"image" 分享为image/*,否则为video/*
     * uri 传入图片路径文件，而非网络文件
     */
    public void shareImageToCustomizeApp(Context context, IAppInfo tempAppInfoModel, String uri, String type) {
        if (tempAppInfoModel != null) {
            File file = new File(uri);
            Uri mUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mUri = FileProvider.getUriForFile(context, "com.obtetro.pixelart", file);
            }else {
                mUri = Uri.fromFile(file);
            }

            Intent intentInstagramFeed = new Intent(Intent.ACTION_SEND);

            // The explicit component sends the share straight to the chosen activity instead of
            // showing a chooser.
            intentInstagramFeed.setComponent(new ComponentName(tempAppInfoModel.getAppPkgName(), tempAppInfoModel.getAppLauncherClassName()));
            intentInstagramFeed.putExtra(Intent.EXTRA_STREAM, mUri);
            if (type.equals("image")) {
                intentInstagramFeed.setType("image/*");
            }else {
                intentInstagramFeed.setType("video/*");
            }

            // Required when context is not an Activity, since starting an activity from another
            // kind of Context needs a new task.
            intentInstagramFeed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentInstagramFeed);

        } else {
            // A null app info means no matching app was found, so the user sees a message instead.
            Toast.makeText(context, context.getString(R.string.pt_share_noapp_installed), Toast.LENGTH_LONG).show();
        }
    }
}
