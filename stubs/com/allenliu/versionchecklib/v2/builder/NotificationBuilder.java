// Stand-in for versionchecklib (not served): the download notification's settings (unused: this stand-in shows no download notification).
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {
    public NotificationBuilder setIcon(int icon) {
        return this;
    }
}
