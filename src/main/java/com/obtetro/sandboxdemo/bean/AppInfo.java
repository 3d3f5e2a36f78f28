/*
 * Version data parsed from the upgrade server's JSON, with a default title and description.
 */
package com.obtetro.sandboxdemo.bean;

public class AppInfo {

    public int versionCode;
    public String versionTitle = "更新";
    public String versionDescription = "检测到新版本快来更新吧";
    public String apkUrl;
}
