/*
 * Shows a splash ad loaded through the ByteDance open ad SDK, then moves to MainActivity or
 * OldMainActivity depending on a saved new-UI flag. initLayout inflates the layout and starts the
 * load. A load error, a timeout, a skip or the end of the countdown each lead to openMain. A
 * once-only guard keeps openMain from running twice. If the activity was stopped, any later resume
 * also opens the main screen.
 */
package com.obtetro.sandboxdemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obtetro.pixelart.R;
import com.obtetro.sandboxdemo.KKMediation.AdManager2;
import com.obtetro.sandboxdemo.OldMainActivity;
import com.obtetro.sandboxdemo.tools.LogUtils;
import com.obtetro.sandboxdemo.tools.SPFUtils;
import com.obtetro.sandboxdemo.tools.Utils;

public class SplashAdActivity extends OldBaseActivity {
    private FrameLayout splashContainer;
    /**
     * Set in onStop and never cleared, so every resume after a stop leads to openMain.
     */
    private boolean stopped;
    /**
     * Guards openMain, because several ad callbacks and onResume can each ask to leave.
     */
    private boolean mainOpened;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_splash_tt);
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // For example, a click that opens another screen stops this activity; coming back then
        // moves on to the main screen.
        if (stopped) {
            openMain();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    private void loadSplashAd() {
        Utils.sendAdjustEvent("ielbdw");

        AdSlot adSlot = AdManager2.createSplashAdSlot();
        TTAdNative adNative = AdManager2.getAdNative(this);
        // The final 1000 is the load timeout in milliseconds; past it, onTimeout fires.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.Loge("KLM==onError", code + "==" + message);
                openMain();
            }

            @Override
            public void onTimeout() {
                LogUtils.Loge("KLM==splash", "onTimeout");
                openMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd tt) {
                LogUtils.Loge("KLM==splash", "onSplashAdLoad");
                if (tt == null) {
                    return;
                }
                //获取SplashView
                View view = tt.getSplashView();
                // Clears the container first so only this ad's view is shown.
                splashContainer.removeAllViews();
                //把SplashView添加到ViewGroup中
                splashContainer.addView(view);
                tt.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.Loge("KLM==splash", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.Loge("KLM==splash", "onAdShow");
                        Utils.sendAdjustEvent("i4ninv");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.Loge("KLM==splash", "onAdSkip");
                        openMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.Loge("KLM==splash", "onAdTimeOver");
                        openMain();
                    }
                });
            }
        }, 1000);
    }

    private void openMain() {
        if (mainOpened) {
            return;
        }
        mainOpened = true;
        splashContainer.removeAllViews();
        // The saved new-UI flag chooses between the two main screens.
        if (SPFUtils.getIsNewUiUser(SplashAdActivity.this)) {
            startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashAdActivity.this, OldMainActivity.class));
        }
        // Finishing removes the splash from the back stack. The transition call after it swaps the
        // default animation for a fade.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

}
