/*
 * Plain holder for an app that a share could go to: package name, launcher class name, display
 * name and icon. Only the two class and package names can be read back; the name and icon have
 * setters only.
 */
package com.obtetro.sandboxdemo.component;

import android.graphics.drawable.Drawable;

/**
 * 可分享到的应用信息
 */
public class IAppInfo {
    private String appPkgName;
    private String appLauncherClassName;
    private String appName;
    private Drawable appIcon;

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public String getAppLauncherClassName() {
        return appLauncherClassName;
    }

    public void setAppLauncherClassName(String appLauncherClassName) {
        this.appLauncherClassName = appLauncherClassName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
