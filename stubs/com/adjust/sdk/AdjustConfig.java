// Stand-in for the Adjust SDK (not served): the SDK's configuration, only held.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
