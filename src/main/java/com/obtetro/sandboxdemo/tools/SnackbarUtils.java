/*
 * Builds and styles Material Snackbars by reaching into the Snackbar's root view and its standard
 * message and action child views. initSnackBar and showSnackBar both create a Snackbar from a host
 * view and pass it through the static setters below for corner radius, margins, text and action
 * color; only showSnackBar also shows it. Most setters accept a null Snackbar, but the lookups
 * assume the usual Material layout: a SnackbarLayout whose first child is a SnackbarContentLayout
 * holding the message and action views. A single static margin value is shared by every call.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.obtetro.china.starcoloring.R;

public class SnackbarUtils {

    /**
     * Cached margin shared by all calls; whichever method first finds it zero fills it, and that
     * value is then kept for the life of the process.
     */
    private static int margin;

    /**
     * Returns a drawable that can take a corner radius. An existing GradientDrawable is returned
     * as the same instance, so it is changed in place. A ColorDrawable becomes a new
     * GradientDrawable with the same solid color. Any other type, or null, yields null.
     */
    private static GradientDrawable getRadiusDrawable(Drawable background) {

        GradientDrawable gd = null;
        if (background instanceof GradientDrawable) {
            gd = (GradientDrawable) background;
        } else if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            gd = new GradientDrawable();
            gd.setColor(color);
        }
        return gd;
    }

    /**
     * 初始化 snackbar
     *
     * @param view      snackbar 出现在界面的位置，根据这个view去找一个合适的父容器
     * @param text      提示文本
     * @param duration  显示的时长
     * @param actionStr action 文案
     * @return 返回snackbar对象
     */
    public static Snackbar initSnackBar(View view, String text, int duration, String actionStr, View.OnClickListener onClickListener) {

        if (margin == 0) {
            margin = Utils.dip2px(10f);
        }

        // Builds the Snackbar but does not show it; the caller must call show() on the returned
        // object.
        Snackbar snackbar = Snackbar.make(view, text, duration);
        setSnackbarRadius(snackbar, 12f);
        setSnackbarMargin(snackbar, margin, 0, margin, margin);
        setSnackbarActionColor(snackbar, Color.parseColor("#FFE082"));
        setSnackbarTextSize(snackbar, 14f);

        // The action is added only for a non-empty label. Its click dismisses first and then
        // forwards to the optional listener, so a null listener still gives a working dismiss
        // button.
        if (actionStr != null && TextUtils.isEmpty(actionStr) == false) {
            snackbar.setAction(actionStr, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                    if (onClickListener != null) onClickListener.onClick(view);
                }
            });
        }

        return snackbar;
    }


    /**
     * 显示snackbar
     *
     * @param view      snackbar 出现在界面的位置，根据这个view去找一个合适的父容器
     * @param text      提示文本
     * @param duration  显示的时长
     * @param actionStr action 文案
     * @return 返回snackbar对象
     */
    public static Snackbar showSnackBar(View view, String text, int duration, String actionStr, View.OnClickListener onClickListener) {

        if (margin == 0) {
            margin = Utils.px2dip(10f);
        }

        final Snackbar snackbar = Snackbar.make(view, text, duration);
        setSnackbarTextColor(snackbar, Color.WHITE);
        setSnackbarActionColor(snackbar, Color.parseColor("#FFE082"));
        setSnackbarRadius(snackbar, 4f);
        // Uses the same margins as initSnackBar except that the bottom gap is doubled: a cached
        // margin of 30 gives 30 left and right, 0 top and 60 bottom.
        setSnackbarMargin(snackbar, margin, 0, margin, margin * 2);
        // Unlike initSnackBar, the action is set even when actionStr is null or empty, with the
        // same dismiss-then-forward click handling.
        snackbar.setAction(actionStr, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
                if (onClickListener != null) onClickListener.onClick(view);
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * 设置圆角
     */
    public static void setSnackbarRadius(Snackbar snackbar, float radiusDp) {

        if (snackbar != null) {
            Drawable background = snackbar.getView().getBackground();
            // Backgrounds that are neither a GradientDrawable nor a ColorDrawable are left
            // unchanged.
            GradientDrawable gd = getRadiusDrawable(background);
            if (gd != null) {
                gd.setCornerRadius(radiusDp);
                snackbar.getView().setBackgroundDrawable(gd);
            }
        }
    }

    public static void setSnackbarBackgroundColor(Snackbar snackbar, int color) {
        if (snackbar != null) {
            // setBackgroundColor replaces a non-color background with a plain color, so corners
            // rounded earlier are lost. Calling setSnackbarRadius afterwards rounds them again,
            // because the new ColorDrawable gets converted.
            snackbar.getView().setBackgroundColor(color);
        }
    }


    public static void setSnackbarTextColor(Snackbar snackbar, int color) {
        if (snackbar != null) {
            // The message view is found by the Material id and used without a null check, so the
            // content layout must contain it.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
        }
    }

    public static void setSnackbarTextSize(Snackbar snackbar, float size) {
        if (snackbar != null) {
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            // setTextSize(float) reads the value as scaled pixels, so the 14f from initSnackBar is
            // 14sp.
            textView.setTextSize(size);
        }
    }


    public static void setSnackBarTextViewPadding(Snackbar snackbar, int left, int top, int right, int bottom) {
        if (snackbar != null) {
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setPadding(left, top, right, bottom);
        }
    }

    public static void setSnackbarMargin(Snackbar snackbar, int left, int top, int right, int bottom) {

        if (margin == 0) {
            margin = Utils.dip2px(10f);
        }

        if (snackbar != null) {
            // The cast requires the parent container to give the Snackbar view MarginLayoutParams.
            // The params object is changed in place and not set on the view again.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
            params.setMargins(left, top, right, bottom);
        }
    }

    public static void setSnackbarActionColor(Snackbar snackbar, int color) {
        if (snackbar != null) {
            Button textView = snackbar.getView().findViewById(R.id.snackbar_action);
            textView.setTextColor(color);
        }
    }

    public static void setSnackBarAcitonText(Snackbar snackbar, String text) {
        if (snackbar != null) {
            Button textView = snackbar.getView().findViewById(R.id.snackbar_action);
            // Only relabels the action view and attaches no click handler; use Snackbar.setAction
            // or initSnackBar for an action that responds.
            textView.setText(text);
        }
    }

    /**
     * 设置透明度
     */
    public static void setSnackbarAlpha(Snackbar snackbar, float alpha) {

        if (snackbar != null) {
            // Alpha covers the whole bar at once, background, message and action together, from 0
            // transparent to 1 opaque.
            snackbar.getView().setAlpha(alpha);
        }
    }

    public static void setSnackbarDuration(Snackbar snackbar, int duration) {
        if (snackbar != null) {
            snackbar.setDuration(duration);
        }
    }

    public static void addProgressBarToSnackBar(Context context, Snackbar snackbar) {

        // When the action view exists, a ProgressBar is appended to the content layout, reusing
        // the button's own layout params object with gravity set to end and centered vertically.
        // The button is then set to GONE, so the ProgressBar takes its place. The Snackbar itself
        // is not null-checked here.
        Button button = snackbar.getView().findViewById(R.id.snackbar_action);

        if (button != null) {
            SnackbarContentLayout snackbarContentLayout
                    = (SnackbarContentLayout) ((Snackbar.SnackbarLayout) snackbar.getView()).getChildAt(0);

            ProgressBar mProgressBar = new ProgressBar(context);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            snackbarContentLayout.addView(mProgressBar, params);
            button.setVisibility(View.GONE);
        }
    }

    public static void addCancelImageViewToSnackBar(Context context, Snackbar snackbar, View.OnClickListener onClickListener) {
        final View snackBarView = snackbar.getView();
        final String message = snackBarView.getParent().getClass().getName();

        // Both casts assume the Snackbar view is a SnackbarLayout whose first child is the
        // SnackbarContentLayout.
        SnackbarContentLayout snackbarContentLayout
                = (SnackbarContentLayout) ((Snackbar.SnackbarLayout) snackBarView).getChildAt(0);

        // Appends a wrap-content image after the message and action, aligned to the top. Its click
        // only runs the given listener and does not dismiss the Snackbar.
        ImageView button = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        button.setLayoutParams(params);
        button.setImageResource(R.drawable.combinedshape);
        button.setOnClickListener(onClickListener);
        snackbarContentLayout.addView(button, params);
    }
}
