package com.obtetro.sandboxdemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obtetro.pixelart.R;
import com.obtetro.sandboxdemo.KKMediation.AdManager2;
import com.obtetro.sandboxdemo.MainActivity;
import com.obtetro.sandboxdemo.util.DimensUtils;
import com.obtetro.sandboxdemo.util.Logger;

public class SplashAdActivity extends BaseActivity {
    private FrameLayout splashContainer;
    private boolean stopped;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_splash_tt);
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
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
        DimensUtils.trackEvent("ielbdw");

        AdSlot adSlot = AdManager2.createSplashAdSlot();
        TTAdNative adNative = AdManager2.getAdNative(this);
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.log("KLM==onError", code + "==" + message);
                openMain();
            }

            @Override
            public void onTimeout() {
                Logger.log("KLM==splash", "onTimeout");
                openMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd tt) {
                Logger.log("KLM==splash", "onSplashAdLoad");
                if (tt == null) {
                    return;
                }
                //获取SplashView
                View view = tt.getSplashView();
                splashContainer.removeAllViews();
                //把SplashView添加到ViewGroup中
                splashContainer.addView(view);
                tt.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.log("KLM==splash", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.log("KLM==splash", "onAdShow");
                        DimensUtils.trackEvent("i4ninv");
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.log("KLM==splash", "onAdSkip");
                        openMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.log("KLM==splash", "onAdTimeOver");
                        openMain();
                    }
                });
            }
        }, 1000);
    }

    private void openMain() {
        splashContainer.removeAllViews();
        startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

}
