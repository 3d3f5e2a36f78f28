/*
 * Plays a one-off burst effect at one cell of a NumViewNewTool: a center square that starts padded
 * and shrinks back to its base size, plus two waves of three small squares that fly outward from
 * the square's center while they grow. The constructor picks three distinct direction codes from 1
 * to 5 for each wave. registForView then builds seven ValueAnimators and starts them together.
 * Their update callbacks write the shared offset, size, padding and alpha fields, and
 * drawAnimColorBean reads those fields on every redraw. registForView must run before any draw
 * call, because it sets mView, which the draw code and the size animators use.
 */
package com.obtetro.sandboxdemo.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class AnimColorBeanNewTool {
    //由index决定指定矩形的绘制座标
    private int shapeIndex;
    /**
     * Side of the base square in pixels; particles travel up to 1.5 times this and grow up to 0.5
     * times this.
     */
    private float squareSize;//指定矩形的大小
    /**
     * Becomes true only in RectSizeAnimator2's end callback, which is the last animation to end.
     */
    private boolean isFinish;//是否完成全部动画
    /**
     * Three distinct direction codes from 1 to 5, in random order, that choose which particles the
     * first wave draws.
     */
    private ArrayList<Integer> mFirstParticleList;
    private ArrayList<Integer> mSecondParticleList;
    /**
     * Durations in milliseconds.
     */
    private static final long RECT_ANIMATOR_DURATION_VALUE = 300;
    private static final long PARTICLE_ANIMATOR_DURATION_VALUE = 500;
    /**
     * Padding added to every side of the center square; it starts at 15 until RectAnimator begins
     * driving it from 30 down to 0.
     */
    private float animLength = 15;
    /**
     * All three paints get the same color; only the particle paints have their alpha animated.
     */
    private Paint drawPaint,mParticlePaint,mParticlePaint2;
    private NumViewNewTool mView;
    private AlphaAnimator mAlphaAnimator;//alpha动画
    private AlphaAnimator2 mAlphaAnimator2;

    private ParticleAnimator mParticleAnimator;//粒子动画
    private ParticleAnimator2 mParticleAnimator2;

    private RectSizeAnimator mRectSizeAnimator;//粒子改变大小的动画
    private RectSizeAnimator2 mRectSizeAnimator2;
    private RectAnimator rectAnimator;
    /**
     * X and Y offsets always get the same value, so diagonal particles move at 45 degrees.
     */
    private float particleXOffset1, particleYOffset1;
    private float particleXOffset2, particleYOffset2;
    /**
     * rectSize is the base particle size, rectSize1 is 0.9 times it and rectSize2 is 1.1 times it;
     * rectSize3 to rectSize5 do the same for the second wave.
     */
    private float rectSize, rectSize1, rectSize2;
    private float rectSize3, rectSize4, rectSize5;
    private float aniX, aniY;

    public AnimColorBeanNewTool(int index, float squareSize, int color, float dimension) {
        shapeIndex = index;
        this.squareSize = squareSize;
        mParticlePaint = new Paint();
        mParticlePaint.setColor(color);
        mParticlePaint2 = new Paint();
        mParticlePaint2.setColor(color);
        drawPaint = new Paint();
        drawPaint.setColor(color);
        mFirstParticleList = new ArrayList<>();
        mFirstParticleList.clear();
        // Math.random()*5+1 lies in [1,6), so the cast gives 1 to 5; repeats are rejected, so
        // draws of 4, 4, 2, 5 end the loop with [4, 2, 5].
        while (mFirstParticleList.size() < 3){
            int temp = (int) (Math.random()*5+1);
            if(!mFirstParticleList.contains(temp)){
                mFirstParticleList.add(temp);
            }
        }
        //顺序随机收集烟花装饰图形
        mSecondParticleList = new ArrayList<>();
        mSecondParticleList.clear();
        while (mSecondParticleList.size() < 3){
            int temp = (int) (Math.random()*5+1);
            if(!mSecondParticleList.contains(temp)){
                mSecondParticleList.add(temp);
            }
        }
    }

    /**
     * The animators read squareSize in their constructors, so the travel and size ranges are fixed
     * here. Every animator is joined with with(), so all start at once; the three "2" animators
     * have a 100 ms start delay, which makes the second wave lag.
     */
    public void registForView(NumViewNewTool mView) {
        this.mView = mView;
        rectAnimator = new RectAnimator();
        mParticleAnimator = new ParticleAnimator();
        mRectSizeAnimator = new RectSizeAnimator();
        mAlphaAnimator = new AlphaAnimator();
        mParticleAnimator2 = new ParticleAnimator2();
        mRectSizeAnimator2 = new RectSizeAnimator2();
        mAlphaAnimator2 = new AlphaAnimator2();
        AnimatorSet animatorSet = new AnimatorSet();
        //所有动画进行
        animatorSet.play(rectAnimator)
                .with(mParticleAnimator)
                .with(mRectSizeAnimator)
                .with(mAlphaAnimator)
                .with(mParticleAnimator2)
                .with(mRectSizeAnimator2)
                .with(mAlphaAnimator2);
        animatorSet.start();
    }

    //绘制动画彩豆
    public void drawAnimColorBean(Canvas canvas) {
        // The cell position is fetched on every draw, so the burst follows the cell if the view
        // moves it.
        aniX = mView.getNewX(shapeIndex);
        aniY = mView.getNewY(shapeIndex);
        //绘制中心矩形
        drawAnimColorRect(canvas, aniX, aniY);
        //绘制粒子动画
        for (int i = 0; i < mFirstParticleList.size(); i++) {
            // Each particle's top-left corner starts at the base square's center and moves by the
            // offset; with squareSize 40, the final upward particle of case 1 has offset 60 and
            // size 20, so it spans from aniY-40 to aniY-20.
            switch (mFirstParticleList.get(i)) {
                case 1:
                    //向上
                    canvas.drawRect(aniX + squareSize/2, aniY - particleYOffset1 + squareSize/2, aniX + rectSize + squareSize/2,aniY + rectSize - particleYOffset1 + squareSize/2, mParticlePaint);
                    break;
                case 2:
                    //向左
                    canvas.drawRect(aniX - particleXOffset1 + squareSize/2, aniY + squareSize/2, aniX + rectSize2 - particleXOffset1 + squareSize/2,aniY + rectSize2 + squareSize/2, mParticlePaint);
                    break;
                case 3:
                    //向右
                    canvas.drawRect(aniX + particleXOffset1 + squareSize/2, aniY + squareSize/2, aniX + rectSize + particleXOffset1 + squareSize/2,aniY + rectSize + squareSize/2, mParticlePaint);
                    break;
                case 4:
                    //向左上
                    canvas.drawRect(aniX - particleXOffset1 + squareSize/2, aniY - particleYOffset1 + squareSize/2, aniX + rectSize1 - particleXOffset1 + squareSize/2,aniY + rectSize1 - particleYOffset1 + squareSize/2, mParticlePaint);
                    break;
                case 5:
                    //向右上
                    canvas.drawRect(aniX + particleXOffset1 + squareSize/2, aniY - particleYOffset1 + squareSize/2, aniX + rectSize + particleXOffset1 + squareSize/2,aniY + rectSize - particleYOffset1 + squareSize/2, mParticlePaint);
                    break;
            }
        }
        // The second wave uses offsets2 and rectSize3 to rectSize5 but draws with mParticlePaint,
        // the same paint as the first wave.
        for (int i = 0; i <mSecondParticleList.size() ; i++) {
            switch (mSecondParticleList.get(i)) {
                case 1:
                    //向上
                    canvas.drawRect(aniX + squareSize/2, aniY - particleYOffset2 + squareSize/2, aniX + rectSize3 + squareSize/2,aniY + rectSize3 - particleYOffset2 + squareSize/2, mParticlePaint);
                    break;
                case 2:
                    //向左
                    canvas.drawRect(aniX - particleXOffset2 + squareSize/2, aniY + squareSize/2, aniX + rectSize4 - particleXOffset2 + squareSize/2,aniY + rectSize4 + squareSize/2, mParticlePaint);
                    break;
                case 3:
                    //向右
                    canvas.drawRect(aniX + particleXOffset2 + squareSize/2, aniY + squareSize/2, aniX + rectSize5 + particleXOffset2 + squareSize/2,aniY + rectSize5 + squareSize/2, mParticlePaint);
                    break;
                case 4:
                    //向左上
                    canvas.drawRect(aniX - particleXOffset2 + squareSize/2, aniY - particleYOffset2 + squareSize/2, aniX + rectSize3 - particleXOffset2 + squareSize/2,aniY + rectSize3 - particleYOffset2 + squareSize/2, mParticlePaint);
                    break;
                case 5:
                    //向右上
                    canvas.drawRect(aniX + particleXOffset2 + squareSize/2, aniY - particleYOffset2 + squareSize/2, aniX + rectSize4 + particleXOffset2 + squareSize/2,aniY + rectSize4 - particleYOffset2 + squareSize/2, mParticlePaint);
                    break;
            }
        }
    }

    //绘制中央矩形
    private void drawAnimColorRect(Canvas canvas, float aniX, float aniY) {
        //四面大小同增大
        canvas.drawRect(aniX - animLength ,aniY - animLength , aniX + squareSize + animLength ,aniY + squareSize + animLength , drawPaint);
    }

    //矩形伸缩动画
    class RectAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener{

        /**
         * Runs for 300 ms and never invalidates; its frames become visible through the redraws
         * requested by the size animators.
         */
        public RectAnimator() {
            this.setInterpolator(new DecelerateInterpolator());
            this.setFloatValues(30, 0);
            this.setDuration(RECT_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatorValue = (float) animation.getAnimatedValue();
            animLength = animatorValue;
        }
    }

    //alpha动画
    class AlphaAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener{

        /**
         * Fades the first particle paint from 255 to 0 over 500 ms.
         */
        public AlphaAnimator() {
            this.setInterpolator(new DecelerateInterpolator());
            this.setIntValues(255,0);
            this.setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animatorValue = (int) animation.getAnimatedValue();
            mParticlePaint.setAlpha(animatorValue);
        }

    }

    //粒子飞行向外扩散动画
    class ParticleAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener{

        /**
         * Moves the first wave from the center out to 1.5 times squareSize, slowing down near the
         * end.
         */
        public ParticleAnimator() {
            this.setInterpolator(new DecelerateInterpolator());
            this.setFloatValues(0, 1.5f * squareSize);
            this.setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatorValue = (float) animation.getAnimatedValue();
            particleXOffset1 = animatorValue;
            particleYOffset1 = animatorValue;
        }

    }
    //粒子尺寸变化
    class RectSizeAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener,Animator.AnimatorListener{

        /**
         * Grows the first wave's particles from 0 to half of squareSize; it also registers itself
         * as a lifecycle listener to stop the first wave when it ends.
         */
        public RectSizeAnimator() {
            this.setInterpolator(new DecelerateInterpolator());
            this.setFloatValues(0, 0.5f * squareSize);
            this.setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
            this.addListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatorValue = (float) animation.getAnimatedValue();
            rectSize = animatorValue;
            rectSize1 = 0.9f * animatorValue;
            rectSize2 = 1.1f * animatorValue;
            // This invalidate, together with the one in RectSizeAnimator2, is the only redraw
            // trigger for the whole effect.
            mView.invalidate();
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Cancels the first-wave animators, including this one; the second-wave animators are
            // left running.
            if (rectAnimator != null){
                rectAnimator.cancel();
            }
            if (mParticleAnimator != null) {
                mParticleAnimator.cancel();
            }
            if (mRectSizeAnimator != null) {
                mRectSizeAnimator.cancel();
            }
            if (mAlphaAnimator != null) {
                mAlphaAnimator.cancel();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Log.d("cjy==anim","Cancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Log.d("cjy==anim","Repeat");
        }
    }

    //粒子飞行向外扩散动画
    class ParticleAnimator2 extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener{

        /**
         * Same motion as ParticleAnimator, shifted 100 ms later.
         */
        public ParticleAnimator2() {
            this.setStartDelay(100);
            this.setInterpolator(new DecelerateInterpolator());
            this.setFloatValues(0, 1.5f * squareSize);
            this.setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatorValue = (float) animation.getAnimatedValue();
            particleXOffset2 = animatorValue;
            particleYOffset2 = animatorValue;
        }

    }
    //粒子尺寸变化
    class RectSizeAnimator2 extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener,Animator.AnimatorListener{

        /**
         * Same growth as RectSizeAnimator but 100 ms later, so it ends at about 600 ms, after
         * every other animator.
         */
        public RectSizeAnimator2() {
            this.setStartDelay(100);
            this.setInterpolator(new DecelerateInterpolator());
            this.setFloatValues(0, 0.5f * squareSize);
            this.setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
            this.addListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatorValue = (float) animation.getAnimatedValue();
            rectSize3 = animatorValue;
            rectSize4 = 0.9f * animatorValue;
            rectSize5 = 1.1f * animatorValue;
            mView.invalidate();
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Lets isFinish() report that the whole burst is over.
            isFinish = true;
            if (mParticleAnimator2 != null) {
                mParticleAnimator2.cancel();
            }
            if (mRectSizeAnimator2 != null) {
                mRectSizeAnimator2.cancel();
            }
            if (mAlphaAnimator2 != null) {
                mAlphaAnimator2.cancel();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Log.d("cjy==anim","Cancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Log.d("cjy==anim","Repeat");
        }
    }

    //alpha动画
    class AlphaAnimator2 extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener{

        /**
         * Fades mParticlePaint2, which the draw code does not use for the second wave.
         */
        public AlphaAnimator2() {
            this.setStartDelay(100);
            this.setInterpolator(new DecelerateInterpolator());
            this.setIntValues(255,0);
            this.setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            this.addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animatorValue = (int) animation.getAnimatedValue();
            mParticlePaint2.setAlpha(animatorValue);
        }

    }

    /**
     * False until about 600 ms after registForView, when the second wave's size animation ends.
     */
    public boolean isFinish() {
        return isFinish;
    }
}
