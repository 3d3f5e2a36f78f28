/*
 * A temporary full-window overlay that draws a ring of fading rays around a ShineButton. Each
 * animator update stores the animated value and redraws. onDraw turns that value into the rays'
 * start radius, length and opacity. When the animation ends, the overlay detaches itself from its
 * parent and calls the button's onAnimEnd. showAnimation may run only after the view has been
 * added to a parent.
 */
package com.obtetro.sandboxdemo.shineView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.obtetro.china.starcoloring.R;

/**
 * 盖在窗口上的闪光层：ShineAnimator 的值(1→1.5)驱动一圈光线从按钮边缘向外扩散并淡出，
 * 动画结束后移除自己并通知 ShineButton。
 */
public class ShineView extends View {
    /**
     * Number of rays, spaced evenly at 360/8 = 45 degrees apart.
     */
    private static final int SHINE_COUNT = 8;
    private ShineButton mShineButton;
    private ShineAnimator mShineAnimator;
    private Paint mShinePaint;
    /**
     * Latest animated value; it starts at 1 so the ray radius starts at the button's edge.
     */
    private float mValue = 1f;
    /**
     * Button centre in this overlay's coordinates, set once in showAnimation.
     */
    private int mCenterX, mCenterY;

    public ShineView(Context context, final ShineButton shineButton) {
        super(context);
        mShineButton = shineButton;
        mShinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShinePaint.setColor(context.getResources().getColor(R.color.particle_1));
        // Round caps give each short thick ray rounded ends.
        mShinePaint.setStrokeCap(Paint.Cap.ROUND);
        mShineAnimator = new ShineAnimator();
        mShineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mShineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay is removed before the button is notified, so a listener that starts
                // a new animation never stacks onto an old overlay.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(ShineView.this);
                }
                mShineButton.onAnimEnd();
            }
        });
    }

    void showAnimation() {
        int[] buttonLocation = new int[2];
        int[] location = new int[2];
        // Both positions are taken in window coordinates, so their difference converts the
        // button's position into the overlay's coordinates.
        mShineButton.getLocationInWindow(buttonLocation);
        ((View) getParent()).getLocationInWindow(location);
        // Example: button at (300, 500) in the window, parent at (0, 75), button size 120x80 gives
        // a centre of (300 + 60, 425 + 40) = (360, 465).
        mCenterX = buttonLocation[0] - location[0] + mShineButton.getWidth() / 2;
        mCenterY = buttonLocation[1] - location[1] + mShineButton.getHeight() / 2;
        mShineAnimator.startAnim(this, mCenterX, mCenterY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the animator has started, because the centre is not yet known.
        if (!mShineAnimator.isStarted()) {
            return;
        }
        float radius = Math.max(mShineButton.getWidth(), mShineButton.getHeight()) / 2f;
        // Maps the value range 1..MAX_VALUE onto a progress of 0..1.
        float progress = (mValue - 1f) / (mShineAnimator.MAX_VALUE - 1f);
        float inner = radius * mValue;
        // Rays start long and shrink to zero length as progress reaches 1. Example: radius 60 and
        // value 1 give progress 0, inner 60, outer 90, stroke width 10 and alpha 255. At
        // MAX_VALUE, outer equals inner and alpha is 0.
        float outer = inner + radius * 0.5f * (1f - progress);
        mShinePaint.setStrokeWidth(radius / 6f);
        mShinePaint.setAlpha((int) (255 * (1f - progress)));
        for (int i = 0; i < SHINE_COUNT; i++) {
            double angle = 2 * Math.PI * i / SHINE_COUNT;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(mCenterX + inner * cos, mCenterY + inner * sin,
                    mCenterX + outer * cos, mCenterY + outer * sin, mShinePaint);
        }
    }
}
