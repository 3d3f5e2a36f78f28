/*
 * Builds the ad SDK's request for a splash ad, sized to the full device screen, and creates the
 * loader object that would run such a request.
 */
package com.obtetro.sandboxdemo.KKMediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obtetro.sandboxdemo.tools.Utils;

/**
 * 开屏广告（穿山甲）
 */
public class AdManager2 {

    private static final String SPLASH_CODE_ID = "splash";

    public static AdSlot createSplashAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(SPLASH_CODE_ID)
                .setImageAcceptedSize(Utils.getDeviceWidth(), Utils.getDeviceHeight())
                .build();
    }

    public static TTAdNative getAdNative(Context context) {
        // Each call creates a new loader; nothing is cached here.
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
