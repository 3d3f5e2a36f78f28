/*
 * Runs one process-wide one-second countdown. A background scheduler decrements a shared
 * millisecond counter and hands each step to the caller's Handler, which writes the remainder as
 * HH:mm:ss into a TextView. When the counter reaches zero, or when no TextView was given, the
 * finish listener is called and destroy stops the scheduler and resets the counter. destroy also
 * drops the listener, so it must be set again before each new countdown.
 */
package com.obtetro.sandboxdemo.tools;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SpeedUpTimeCountDownUtils {

    private static final String TAG = "SpeedUpTime==time";
    private ScheduledExecutorService executorService;
    public static SpeedUpTimeCountDownUtils instance;
    private static SimpleDateFormat simpleDateFormat;
    private static int timeOffset;
    private boolean isShowAnim;

    public long time;

    private static SpeedUpDownTimeFinishListener sSpeedUpDownTimeFinishListener;

    private SpeedUpTimeCountDownUtils() {
    }

    /**
     * Lazy singleton without locking; the formatter and the default time zone's raw offset are set
     * once, on first creation.
     */
    public static SpeedUpTimeCountDownUtils getInstance() {

        if (instance == null) {
            instance = new SpeedUpTimeCountDownUtils();

            // 初始化时间格式化
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            timeOffset = TimeZone.getDefault().getRawOffset();
        }

        return instance;
    }

    public void countDownTime(final String baseString, final TextView textView, final Handler handler, long time) {

        // A countdown already in progress keeps its remaining time; a new value only takes effect
        // after destroy has reset time to 0.
        if (this.time == 0) {
            this.time = time;
        }

        // A call made while the scheduler is still running returns here, so only one tick loop
        // exists at a time.
        if (executorService != null && !executorService.isShutdown() && !executorService.isTerminated()) {
            return;
        }

        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }

        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                // The first tick runs at once, so the display starts one second below the given
                // time. For 3000 it shows 00:00:02, then 00:00:01, and the third tick reaches 0
                // and finishes.
                SpeedUpTimeCountDownUtils.this.time = SpeedUpTimeCountDownUtils.this.time - 1000L;

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (SpeedUpTimeCountDownUtils.this.time > 0) {

                            // Subtracting the raw offset cancels the local zone that
                            // SimpleDateFormat applies, so 3,725,000 ms shows as 01:02:05. Values
                            // of 24 hours or more wrap.
                            String currentTimeShow = simpleDateFormat.format(SpeedUpTimeCountDownUtils.this.time - timeOffset);

                            if (textView != null) {
                                textView.setText(String.format(baseString, currentTimeShow));
                            } else {

                                // 倒计时完毕词回调
                                if (sSpeedUpDownTimeFinishListener != null) {
                                    sSpeedUpDownTimeFinishListener.onSpeedUpDownTimeFinish();
                                }

                                destroy();
                            }

                        } else {

                            // 倒计时完毕词回调
                            if (sSpeedUpDownTimeFinishListener != null) {
                                sSpeedUpDownTimeFinishListener.onSpeedUpDownTimeFinish();
                            }

                            destroy();
                        }

                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);

    }


    public void destroy() {

        isShowAnim = false;
        time = 0;

        if (sSpeedUpDownTimeFinishListener != null) sSpeedUpDownTimeFinishListener = null;

        if (executorService != null && !executorService.isShutdown()) {

            executorService.shutdown();

        }
    }

    public void setSpeedUpDownTimeFinishListener(SpeedUpDownTimeFinishListener listener) {
        sSpeedUpDownTimeFinishListener = listener;
    }

    public interface SpeedUpDownTimeFinishListener {

        void onSpeedUpDownTimeFinish();
    }
}
