/*
 * Single no-argument callback for a native ad on the save screen being loaded.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface ISaveNativeAdListener {
    void onSaveNativeAdLoadListener();
}
