/*
 * Keeps one process-wide CountDownTimer that writes the remaining time as HH:mm:ss into a weakly
 * held TextView every second and calls the given listener when time runs out. Each countDownTime
 * call first runs destroy, so a new countdown always replaces the previous one. destroy runs again
 * after the finish callback to cancel the timer and clear the references.
 */
package com.obtetro.sandboxdemo.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeCountDownUtils {

    // 单例
    private static TimeCountDownUtils instance;

    // 格式化时间
    private static SimpleDateFormat simpleDateFormat;
    /**
     * Raw offset of the default time zone, subtracted before formatting so the text shows a
     * remaining duration rather than a local clock time.
     */
    private static int timeOffset;

    // 显示时间的textview
    private WeakReference<TextView> mTextViewWeakReference;

    // 时间倒计时
    private CountDownTimer mCountDownTimer;

    private WeakReference<ICountDownTimeListener> mICountDownTimeListenerWeakReference;


    private TimeCountDownUtils() {
    }

    public static TimeCountDownUtils getInstance() {

        if (instance == null) {

            instance = new TimeCountDownUtils();

            // 初始化时间格式化
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            timeOffset = TimeZone.getDefault().getRawOffset();
        }

        return instance;
    }

    /**
     * 倒计时
     *
     * @param millisInFuture 时长
     */
    public void countDownTime(long millisInFuture, TextView textview, ICountDownTimeListener listener) {

        // destroy has just cleared every field, so the null checks below always create a new timer
        // and new weak references for this call.
        destroy();

        if (mICountDownTimeListenerWeakReference == null) mICountDownTimeListenerWeakReference = new WeakReference<>(listener);

        if (mTextViewWeakReference == null) mTextViewWeakReference = new WeakReference<>(textview);

        if (mCountDownTimer == null) {

            mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {


                    if (millisUntilFinished >= 0) {

                        // With the offset removed, 90,000 ms left renders as 00:01:30.
                        String currentTimeShow = simpleDateFormat.format(millisUntilFinished - timeOffset);

                        // The view is read through the weak reference on every tick, so a
                        // collected view just stops receiving updates while the timer keeps
                        // running.
                        if (mTextViewWeakReference != null && mTextViewWeakReference.get() != null) {

                            mTextViewWeakReference.get().setText(currentTimeShow);
                        }

                    } else {

                        if (listener != null) {
                            listener.onTimeCountDownFinish();
                        }

                        destroy();
                    }


                }

                @Override
                public void onFinish() {
                    // The listener is the method argument captured directly by the timer. destroy
                    // then cancels the timer and clears both references.
                    if (listener != null) {
                        listener.onTimeCountDownFinish();
                    }

                    destroy();
                }
            };
        }

        mCountDownTimer.start();

    }


    /**
     * 销毁计数器
     */
    public void destroy() {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mTextViewWeakReference != null) {
            mTextViewWeakReference.clear();
            mTextViewWeakReference = null;
        }

        if (mICountDownTimeListenerWeakReference != null) {
            mICountDownTimeListenerWeakReference.clear();
            mICountDownTimeListenerWeakReference = null;
        }

    }


    public interface ICountDownTimeListener {

        void onTimeCountDownFinish();

    }
}
