/*
 * A lazily created singleton runs one countdown at a time. A single-thread scheduler subtracts a
 * second from the shared `time` field once per second and posts each tick to the caller's
 * `Handler`. That handler callback updates the text view and fires the low-time and finish
 * listeners there. Finishing calls `destroy`, which clears the references, resets `time` and the
 * warning flag, and shuts the scheduler down, so the next `countDownTime` call starts fresh.
 */
package com.obtetro.sandboxdemo.tools;

import android.os.Handler;
import android.widget.TextView;

import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 此倒计时工具可以设置倒计时超过某一时间回调进入动画的时间
 */
public class CountDownTimeUtils {

    private final static String TAG = "NativeAdManager==time";
    private static CountDownTimeUtils instance;
    private SoftReference<TextView> mTextViewWeakReference;
    private SoftReference<CountDownTimeFinishListener> mCountDownTimeFinishListenerWeakReference;
    private SoftReference<TimeInsufficientListener> mTimeInsufficientListenerWeakReference;
    private ScheduledExecutorService executorService;
    /**当前倒计时剩余的时间*/
    public long time;
    /**时间格式*/
    private static SimpleDateFormat simpleDateFormat;
    /**
     * Raw UTC offset of the default zone in milliseconds. It is subtracted before formatting
     * because `SimpleDateFormat` renders in that same zone; in UTC+8 the offset is 28800000, and
     * 90000 minus it formats as 00:01:30, a duration rather than a clock time.
     */
    private static int timeOffset;
    /**时间不足需要提示 & 动画显示*/
    private static long boosterStateTimeInsufficientAnimaitonTime = 30 * 1000;

    /**是否已经显示了时间不足动画*/
    private boolean isShowAnim = false;

    private CountDownTimeUtils() {
    }

    /**
     * The shared formatter and zone offset are set up only on this first creation, so both exist
     * before any tick uses them.
     */
    public static CountDownTimeUtils getCountDownTimeViewInstance() {
        if (instance == null) {
            instance = new CountDownTimeUtils();
            //用于格式化剩余时间
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            timeOffset = TimeZone.getDefault().getRawOffset();
        }
        return instance;
    }

    public void countDownTime(TextView textView, final Handler mHandler,
                              final long time,
                              final CountDownTimeFinishListener countDownTimeFinishListener,
                              final TimeInsufficientListener timeInsufficientListener) {
        GreenDaoUtils.queryStarColoringInfoBean();
        // The argument only seeds an idle countdown; a nonzero remaining time already in progress
        // wins over it.
        if (this.time == 0) {
            this.time = time;
        }
        // While a scheduler is active, the call returns here, so a second view or set of listeners
        // passed now is ignored.
        if (executorService != null && !executorService.isShutdown() && !executorService.isTerminated()) {
            return;
        }

        if (timeInsufficientListener != null) {
            // Each soft reference is created only when null, so the first objects registered are
            // kept until `destroy` clears them.
            if (mTimeInsufficientListenerWeakReference == null) {
                mTimeInsufficientListenerWeakReference = new SoftReference<TimeInsufficientListener>(
                        timeInsufficientListener);
            }
        }
        if (mTextViewWeakReference == null) {
            mTextViewWeakReference = new SoftReference<TextView>(textView);
        }
        if (mCountDownTimeFinishListenerWeakReference == null) {
            mCountDownTimeFinishListenerWeakReference = new SoftReference<CountDownTimeFinishListener>(countDownTimeFinishListener);
        }
        // `destroy` shuts the previous scheduler down, so a new one is needed for each countdown.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        // Initial delay 0 means the first decrement happens at once. With 5000 ms the view shows
        // 00:00:04, 03, 02 and 01, and the fifth tick reaches 0 and finishes.
        executorService.scheduleAtFixedRate(() -> {
            // The decrement runs on the scheduler thread, while the check and display below run on
            // the handler's thread.
            this.time -= 1000;
            mHandler.post(() -> {
                if (this.time > 0) {
                    String hms = simpleDateFormat.format(this.time - timeOffset);
                    if (mTextViewWeakReference != null && mTextViewWeakReference.get() != null) {
                        mTextViewWeakReference.get().setText(hms);

                        //提示时间即将不足
                        if (this.time <= boosterStateTimeInsufficientAnimaitonTime && !isShowAnim
                                && timeInsufficientListener != null) {
                            // The flag limits the warning to the first tick at or under 30 s; only
                            // `destroy` clears it.
                            isShowAnim = true;
                            timeInsufficientListener.onTimeInsufficient();
                        }
                    } else {
                        // If the text view was cleared or collected, the countdown ends early
                        // through the stored finish listener.
                        if (mCountDownTimeFinishListenerWeakReference != null && mCountDownTimeFinishListenerWeakReference.get() != null) {
                            mCountDownTimeFinishListenerWeakReference.get().onCountDownTimeFinish();
                        }
                        destroy();
                    }
                } else {
                    //回调到主线程
                    if (countDownTimeFinishListener != null) {
                        // At zero the listener passed to this call is used directly, not the soft
                        // reference.
                        countDownTimeFinishListener.onCountDownTimeFinish();
                    }
                    destroy();
                }
            });
        }, 0, 1, TimeUnit.SECONDS);
    }


    /**
     * Setting `time` to 0 here is what lets the next `countDownTime` accept a new duration.
     */
    public void destroy() {
        isShowAnim = false;
        time = 0;
        if (mTextViewWeakReference != null) {
            mTextViewWeakReference.clear();
            mTextViewWeakReference = null;
        }
        if (mCountDownTimeFinishListenerWeakReference != null) {
            mCountDownTimeFinishListenerWeakReference.clear();
            mCountDownTimeFinishListenerWeakReference = null;
        }
        if (mTimeInsufficientListenerWeakReference != null) {
            mTimeInsufficientListenerWeakReference.clear();
            mTimeInsufficientListenerWeakReference = null;
        }
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    /**
     * 倒计时结束 回调
     */
    public interface CountDownTimeFinishListener {
        void onCountDownTimeFinish();
    }

    public interface TimeInsufficientListener {
        void onTimeInsufficient();
    }
}
