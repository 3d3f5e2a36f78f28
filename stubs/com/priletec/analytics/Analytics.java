// Stand-in for the priletec analytics library (ThinkingData + Adjust wrapper, not served): analytics are not rebuilt, events are only logged.
package com.priletec.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    public interface GAIDCallback {
        void onGAID(String gaid);
    }

    public static Analytics instance() {
        return INSTANCE;
    }

    public void initThinkingData(Context context) {
        Log.d(TAG, "initThinkingData");
    }

    public void initThinkingData(Context context, String appId) {
        Log.d(TAG, "initThinkingData " + appId);
    }

    public void initAdjustInChina(Context context, String appToken, long secretId, long info1, long info2, long info3, long info4, String trackerToken) {
        Log.d(TAG, "initAdjust " + appToken + " tracker " + trackerToken);
    }

    // no advertising-id service here: the id is not known
    public void getGAID(Context context, GAIDCallback callback) {
        callback.onGAID(null);
    }

    public void logThinkingDataAdsEvent(String eventName, JSONObject properties) {
        Log.d(TAG, "ads event " + eventName + " " + properties);
    }

    public void setThinkingDataUserProperty(JSONObject properties) {
        Log.d(TAG, "user property " + properties);
    }

    public void setThinkingDataAdsUserProperty(JSONObject properties) {
        Log.d(TAG, "ads user property " + properties);
    }

    public void setThinkingDataAdsUserAdd(JSONObject properties) {
        Log.d(TAG, "ads user add " + properties);
    }

    public void logAdjustEvent(String eventToken) {
        Log.d(TAG, "adjust event " + eventToken);
    }
}
