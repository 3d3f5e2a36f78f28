/*
 * Shows short or long text toasts from strings, string resources or exception messages. All of
 * them go through show, which drops empty text and posts the toast to the main thread with the
 * application context. showThemeToast instead shows a centered toast built from a custom layout.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;

public class ToastUtils {
    /**
     * Handler on the main looper, so show can be called from any thread.
     */
    private static Handler h = new Handler(Looper.getMainLooper());

    public static void showThrowable(Throwable throwable) {
        // A throwable with a null or empty message shows nothing, since show ignores empty text.
        if (throwable != null)
            showShort(throwable.getMessage());
    }

    public static void showException(Exception exception) {
        if (exception != null)
            showShort(exception.getMessage());
    }

    public static void showShort(int resourceId) {
        show(resourceId, Toast.LENGTH_SHORT);
    }

    public static void showShort(String content) {
        show(content, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resourceId) {
        show(resourceId, Toast.LENGTH_LONG);
    }

    public static void showLong(String content) {
        show(content, Toast.LENGTH_LONG);
    }

    public static void show(int resourceId, int duration) {
        show(App.getInstance().getString(resourceId), duration);
    }

    public static void show(final String content, final int duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (h != null)
            h.post(() -> Toast.makeText(App.getInstance(), content, duration).show());
    }

    public static void showThemeToast(Context context) {
        // Unlike show, this builds the toast directly on the calling thread.
        try {
            Toast toast = new Toast(context);
            toast.setView(LayoutInflater.from(context).inflate(R.layout.toast_lock, null));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // If building or showing the custom toast throws, a plain short toast with a fixed
            // string resource is posted instead.
            showShort(R.string.Material_unlocked);
        }
    }
}
