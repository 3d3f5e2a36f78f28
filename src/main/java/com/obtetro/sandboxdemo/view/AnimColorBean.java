/*
 * Draws a colored square for one shape of a NumView, with a border that shrinks onto it and two
 * waves of small square particles that fly out from its center and fade. The constructor sets the
 * colors and picks random particle directions, and registForView must run before drawAnimColorBean
 * because it sets mView and starts the animators. The inner animator classes write fields and
 * paint alpha that drawAnimColorBean reads on each frame. Only the two size animators call
 * invalidate, so their updates drive the redraws for every animator. isFinish turns true when the
 * second wave's size animator ends.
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

public class AnimColorBean {
    /**
     * Side length of the square in canvas units; particles start at its center, squareSize / 2
     * from the top-left corner.
     */
    private float squareSize;
    /**
     * Passed to mView.getNewX and getNewY on every draw to look up this square's current top-left
     * corner.
     */
    private int shapeIndex;
    private NumView mView;
    /**
     * Top-left position of the square from the most recent draw; it is overwritten on every frame.
     */
    private float aniX;
    private float aniY;

    /**
     * Length in milliseconds of the border shrink run by RectAnimator.
     */
    private static final long RECT_ANIMATOR_DURATION_VALUE = 300L;
    /**
     * Length in milliseconds of each particle wave's movement, growth and fade.
     */
    private static final long PARTICLE_ANIMATOR_DURATION_VALUE = 500L;

    /**
     * Distance the drawn square extends past each side. It stays 15 until RectAnimator's first
     * update, then runs from 30 down to 0.
     */
    private float animLength = 15;

    private Paint drawPaint;

    private RectAnimator rectAnimator;
    private ParticleAnimator mParticleAnimator;
    private RectSizeAnimator mRectSizeAnimator;
    private AlphaAnimator mAlphaAnimator;
    private Paint mParticlePaint;
    /**
     * Distance of first-wave particles from the center, from 0 up to 1.5 * squareSize; the same
     * value is used for both axes, so diagonal particles move at 45 degrees.
     */
    private float particleXOffset1;
    private float particleYOffset1;
    /**
     * First-wave particle side lengths: rectSize is the base value, rectSize1 is 0.9 times it and
     * rectSize2 is 1.1 times it, so particles differ slightly in size.
     */
    private float rectSize;
    private float rectSize1;
    private float rectSize2;

    /**
     * Three distinct direction codes from 1 to 5 that choose which first-wave particles are drawn.
     */
    private ArrayList<Integer> mFirstParticleList;

    // second, delayed particle burst
    private ParticleAnimator2 mParticleAnimator2;
    private RectSizeAnimator2 mRectSizeAnimator2;

    /**
     * Second-wave counterparts of the first-wave offsets and side lengths, set by
     * ParticleAnimator2 and RectSizeAnimator2.
     */
    private float particleXOffset2;
    private float particleYOffset2;

    private float rectSize3;
    private float rectSize4;
    private float rectSize5;
    private Paint mParticlePaint2;
    private AlphaAnimator2 mAlphaAnimator2;

    private ArrayList<Integer> mSecondParticleList;

    /**
     * Set only in RectSizeAnimator2.onAnimationEnd and never reset.
     */
    private boolean isFinish;




    /**
     * All three paints start with the same color, but each particle paint later gets its own alpha
     * from its own fade animator, so the two waves can fade at different moments.
     */
    public AnimColorBean(int index, float squareSize, int color, float startScale) {

        this.shapeIndex = index;
        this.squareSize = squareSize;
        mParticlePaint = new Paint();
        mParticlePaint.setColor(color);
        mParticlePaint2 = new Paint();
        mParticlePaint2.setColor(color);

        drawPaint = new Paint();
        drawPaint.setColor(color);

        mFirstParticleList = new ArrayList<>();
        mFirstParticleList.clear();
        while (mFirstParticleList.size() < 3) {
            // Math.random() * 5 lies in [0, 5), so adding 1 and truncating gives an integer from 1
            // to 5. Because duplicates are rejected, the list always ends with exactly three
            // distinct codes. For example, the draws 4, 4, 2, 5 give [4, 2, 5], and two of the
            // five directions are left out.
            int num = (int) ((Math.random() * 5) + 1);
            if (!mFirstParticleList.contains(num)) {
                mFirstParticleList.add(num);
            }
        }

        mSecondParticleList = new ArrayList<>();
        mSecondParticleList.clear();
        // Drawn independently of the first list, so the second wave can use a different set of
        // directions.
        while (mSecondParticleList.size() < 3) {
            int num = (int) ((Math.random() * 5) + 1);
            if (!mSecondParticleList.contains(num)) {
                mSecondParticleList.add(num);
            }
        }

    }

    /**
     * Creates all seven animators and starts them at once. The animators read squareSize in their
     * constructors, so the particle distances and sizes are fixed at this point.
     */
    public void registForView(NumView v) {
        mView = v;
        rectAnimator = new RectAnimator();
        mParticleAnimator = new ParticleAnimator();
        mRectSizeAnimator = new RectSizeAnimator();
        mAlphaAnimator = new AlphaAnimator();

        mParticleAnimator2 = new ParticleAnimator2();
        mRectSizeAnimator2 = new RectSizeAnimator2();
        mAlphaAnimator2 = new AlphaAnimator2();
        AnimatorSet set = new AnimatorSet();
        // The with() chain starts every animator together. The second wave is staggered only by
        // its own 100 ms start delays, set in ParticleAnimator2, AlphaAnimator2 and
        // RectSizeAnimator2.
        set.play(rectAnimator).with(mParticleAnimator).with(mRectSizeAnimator).with(mAlphaAnimator).with(mParticleAnimator2).with(mRectSizeAnimator2).with(mAlphaAnimator2);
        set.start();
    }

    /**
     * Needs registForView first, because mView is dereferenced here. The position is read again on
     * every frame, so the effect follows the square if the view moves it.
     */
    public void drawAnimColorBean(Canvas canvas) {
        this.aniX = mView.getNewX(shapeIndex);
        this.aniY = mView.getNewY(shapeIndex);
        // The square is drawn before the particles, so the particles appear on top of it.
        drawAnimColorRect(canvas, aniX, aniY);
        // Canvas y grows downward, so subtracting moves up. Code 1 goes up, 2 goes left, 3 goes
        // right, 4 goes up-left and 5 goes up-right; no code moves a particle down. For example,
        // with squareSize 100, offset 60 and rectSize 30, case 5 draws from (x+110, y-10) to
        // (x+140, y+20).
        for (int i = 0; i < mFirstParticleList.size(); i++) {
            switch (mFirstParticleList.get(i)) {
                case 1:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2,
                                    aniY + squareSize / 2 - particleYOffset1,
                                    aniX + squareSize / 2 + rectSize,
                                    aniY + squareSize / 2 + rectSize - particleYOffset1
                                    , mParticlePaint
                            );
                    break;
                case 2:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 - particleXOffset1,
                                    aniY + squareSize / 2,
                                    aniX + squareSize / 2 + rectSize2 - particleXOffset1,
                                    aniY + squareSize / 2 + rectSize2
                                    , mParticlePaint
                            );
                    break;
                case 3:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 + particleXOffset1,
                                    aniY + squareSize / 2,
                                    aniX + squareSize / 2 + rectSize + particleXOffset1,
                                    aniY + squareSize / 2 + rectSize
                                    , mParticlePaint
                            );
                    break;
                case 4:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 - particleXOffset1,
                                    aniY + squareSize / 2 - particleYOffset1,
                                    aniX + squareSize / 2 + rectSize1 - particleXOffset1,
                                    aniY + squareSize / 2 + rectSize1 - particleYOffset1
                                    , mParticlePaint
                            );
                    break;
                case 5:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 + particleXOffset1,
                                    aniY + squareSize / 2 - particleYOffset1,
                                    aniX + squareSize / 2 + rectSize + particleXOffset1,
                                    aniY + squareSize / 2 + rectSize - particleYOffset1
                                    , mParticlePaint
                            );
                    break;
            }
        }

        // Same directions as the first wave, but the sizes are mapped differently: rectSize3 is
        // used for codes 1 and 4, rectSize4 for codes 2 and 5, and rectSize5 for code 3. All are
        // drawn with the separately fading mParticlePaint2.
        for (int j = 0; j < mSecondParticleList.size(); j++) {
            switch (mSecondParticleList.get(j)) {
                case 1:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2,
                                    aniY + squareSize / 2 - particleYOffset2,
                                    aniX + squareSize / 2 + rectSize3,
                                    aniY + squareSize / 2 + rectSize3 - particleYOffset2
                                    , mParticlePaint2
                            );
                    break;
                case 2:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 - particleXOffset2,
                                    aniY + squareSize / 2,
                                    aniX + squareSize / 2 + rectSize4 - particleXOffset2,
                                    aniY + squareSize / 2 + rectSize4
                                    , mParticlePaint2
                            );
                    break;
                case 3:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 + particleXOffset2,
                                    aniY + squareSize / 2,
                                    aniX + squareSize / 2 + rectSize5 + particleXOffset2,
                                    aniY + squareSize / 2 + rectSize5
                                    , mParticlePaint2
                            );
                    break;
                case 4:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 - particleXOffset2,
                                    aniY + squareSize / 2 - particleYOffset2,
                                    aniX + squareSize / 2 + rectSize3 - particleXOffset2,
                                    aniY + squareSize / 2 + rectSize3 - particleYOffset2
                                    , mParticlePaint2
                            );
                    break;
                case 5:
                    canvas
                            .drawRect(
                                    aniX + squareSize / 2 + particleXOffset2,
                                    aniY + squareSize / 2 - particleYOffset2,
                                    aniX + squareSize / 2 + rectSize4 + particleXOffset2,
                                    aniY + squareSize / 2 + rectSize4 - particleYOffset2
                                    , mParticlePaint2
                            );
                    break;
            }
        }
    }

    /**
     * Grows the square by animLength on every side. With squareSize 100 and animLength 30 the
     * rectangle is 160 wide, and it narrows to exactly 100 once RectAnimator reaches 0.
     */
    private void drawAnimColorRect(Canvas canvas, float anim_x, float anim_y) {
        canvas.drawRect(
                anim_x - animLength,//left
                anim_y - animLength,//top
                anim_x + squareSize + animLength,//right
                anim_y + squareSize + animLength,//bottm
                drawPaint
        );
    }

    /**
     * 是否完成
     */
    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Moves first-wave particles outward with deceleration, so they travel fastest at the start.
     * This listener does not invalidate; its values show up when RectSizeAnimator triggers a
     * redraw.
     */
    class ParticleAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public ParticleAnimator() {
            setInterpolator(new DecelerateInterpolator());
            setFloatValues(0, squareSize * 1.5f);
            setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            particleXOffset1 = value;
            particleYOffset1 = value;
        }
    }

    class ParticleAnimator2 extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public ParticleAnimator2() {
            // This 100 ms delay matches RectSizeAnimator2's delay of 500 / 5, so the whole second
            // wave starts together.
            setStartDelay(100);
            setInterpolator(new DecelerateInterpolator());
            setFloatValues(0, squareSize * 1.5f);
            setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            particleXOffset2 = value;
            particleYOffset2 = value;
        }
    }

    /**
     * Fades only the first-wave particle paint from fully opaque (255) to 0 over the same 500 ms
     * as the movement, so particles vanish as they reach their full distance. The square's
     * drawPaint keeps its alpha.
     */
    class AlphaAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public AlphaAnimator() {
            setInterpolator(new DecelerateInterpolator());
            setIntValues(255, 0);
            setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (Integer) animation.getAnimatedValue();
            mParticlePaint.setAlpha(value);
        }
    }

    /**
     * Second-wave fade, delayed 100 ms like the rest of the second wave, and applied only to
     * mParticlePaint2.
     */
    class AlphaAnimator2 extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public AlphaAnimator2() {
            setStartDelay(100);
            setInterpolator(new DecelerateInterpolator());
            setIntValues(255, 0);
            setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (Integer) animation.getAnimatedValue();
            mParticlePaint2.setAlpha(value);
        }
    }

    /**
     * Grows first-wave particles from 0 to half the square's side. Its update is the one that
     * calls invalidate, which repaints everything the other first-wave animators have changed.
     */
    class RectSizeAnimator extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        public RectSizeAnimator() {
            setInterpolator(new DecelerateInterpolator());
            setFloatValues(0, squareSize * 0.5f);
            setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
            addListener(this);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs when the first wave's 500 ms ends and cancels the first-wave animators. The 300
            // ms rectAnimator has already finished by then, and the second wave is left running.
            if (rectAnimator != null) {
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
            Log.d("cjy==anim", "Cancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Log.d("cjy==anim", "Repeat");
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            rectSize = value;
            // For example, a value of 40 gives sides of 36 and 44.
            rectSize1 = value * 0.9f;
            rectSize2 = value * 1.1f;
            mView.invalidate();
        }
    }

    /**
     * Grows second-wave particles like RectSizeAnimator, but starts 100 ms later; its updates
     * repaint the view for the second wave.
     */
    class RectSizeAnimator2 extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        public RectSizeAnimator2() {
            setStartDelay((PARTICLE_ANIMATOR_DURATION_VALUE / 5));
            setInterpolator(new DecelerateInterpolator());
            setFloatValues(0, squareSize * 0.5f);
            setDuration(PARTICLE_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
            addListener(this);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The second wave starts 100 ms later and runs 500 ms, so this end event comes about
            // 600 ms after start. That is after the first wave and the border have finished, so
            // isFinish turns true only once all the movement is over.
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
            Log.d("cjy==anim", "Cancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Log.d("cjy==anim", "Repeat");
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Same 0.9 and 1.1 scaling as the first wave, giving the three second-wave sizes.
            rectSize3 = value;
            rectSize4 = value * 0.9f;
            rectSize5 = value * 1.1f;
            mView.invalidate();
        }
    }

    /**
     * Shrinks the border from 30 to 0 in 300 ms, finishing before the particles. Like
     * ParticleAnimator it does not invalidate, and its values are repainted by the size animators'
     * redraws.
     */
    class RectAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public RectAnimator() {
            setInterpolator(new DecelerateInterpolator());
            setFloatValues(30, 0);
            setDuration(RECT_ANIMATOR_DURATION_VALUE);
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            animLength = value;
        }
    }
}
