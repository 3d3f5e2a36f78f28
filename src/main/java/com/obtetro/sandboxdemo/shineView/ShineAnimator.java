/*
 * ValueAnimator that runs a float from 1 up to a maximum with quart-out easing.
 */
package com.obtetro.sandboxdemo.shineView;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;

public class ShineAnimator extends ValueAnimator {

    float MAX_VALUE = 1.5f;
    long ANIM_DURATION = 1500;
    Canvas canvas;


    /**
     * Defaults: 1 to 1.5 over 1500 ms after a 200 ms delay.
     */
    ShineAnimator() {
        setFloatValues(1f, MAX_VALUE);
        setDuration(ANIM_DURATION);
        setStartDelay(200);
        Ease ease = Ease.QUART_OUT;
        EasingInterpolator interpolator = new EasingInterpolator(ease);
        setInterpolator(interpolator);

    }

    /**
     * The MAX_VALUE parameter shadows the field, so the field keeps 1.5 while the animation uses
     * the argument.
     */
    ShineAnimator(long duration, float MAX_VALUE, long delay) {
        setFloatValues(1f, MAX_VALUE);

        setDuration(duration);

        setStartDelay(delay);
        Ease ease = Ease.QUART_OUT;
        EasingInterpolator interpolator = new EasingInterpolator(ease);
        setInterpolator(interpolator);
    }


    /**
     * Ignores the view and coordinates and only starts the animation.
     */
    public void startAnim(final ShineView v, int x, int y) {
        start();
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }
}
