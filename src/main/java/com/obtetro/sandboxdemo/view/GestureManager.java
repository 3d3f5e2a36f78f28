/*
 * Turns touch events into changes of a shared Matrix for a colouring canvas. Pinch zooms within
 * [minScale, maxScale]. A drag past the touch slop pans. A tap either zooms in when fully zoomed
 * out or paints, a double tap is passed on, and a long press starts continuous painting that
 * follows the finger until release. After every change, checkBorder shifts the matrix so the
 * content still covers, or is centred in, the frame it fills at minimum scale, and the listener is
 * told to redraw. Animated zooms run on a ValueAnimator that a new touch or a new zoom stops.
 */
package com.obtetro.sandboxdemo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.obtetro.sandboxdemo.appInterface.IMatrixChangeListener;

/**
 * 涂色画布的手势管理：双指缩放、拖动、单击涂色、双击漫水、长按连续涂色，
 * 所有变化直接作用在传入的 matrix 上并通过 IMatrixChangeListener 通知画布。
 */
public class GestureManager {
    private Matrix mMatrix;
    private IMatrixChangeListener mIMatrixChangeListener;
    private float mMaxScale, mMinScale;
    private float mWidth, mHeight;
    //最小缩放时画布所在的区域，画布任何时候都要把它铺满
    private RectF mFrameRectF;
    /**
     * Reused scratch rectangle, so checkBorder allocates nothing per event.
     */
    private RectF mTempRectF = new RectF();
    //画布完全缩小时单击放大的倍数
    private float mClickScale;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    private ValueAnimator mScaleAnimator;
    /**
     * Long-press painting is enabled by default and can be switched off with
     * setStartLongPressPaint.
     */
    private boolean isStartLongPressPaint = true;
    private boolean isLongPressPaint;
    private boolean isDragging;
    private float mDownFocusX, mDownFocusY, mLastFocusX, mLastFocusY;
    /**
     * The slop is stored squared so drag detection can compare squared distances without a square
     * root.
     */
    private int mTouchSlopSquare;
    /**
     * Scratch array for reading matrix values in getScale.
     */
    private float[] mValues = new float[9];

    public GestureManager(Matrix matrix, Context context, int width, int height, float maxScale, float minScale,
                          float xOffset, float yOffset, IMatrixChangeListener iMatrixChangeListener, float clickScale) {
        this.mMatrix = matrix;
        this.mWidth = width;
        this.mHeight = height;
        this.mMaxScale = maxScale;
        this.mMinScale = minScale;
        this.mIMatrixChangeListener = iMatrixChangeListener;
        this.mClickScale = clickScale;
        // The frame is the width x height canvas scaled to minScale and placed at the given
        // offsets.
        mFrameRectF = new RectF(xOffset, yOffset, xOffset + width * minScale, yOffset + height * minScale);
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTouchSlopSquare = touchSlop * touchSlop;
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the factor so the resulting scale stays in range. Example: scale 2, max 3
                // and factor 2 become factor 1.5, giving exactly 3.
                if (scale * scaleFactor > mMaxScale) {
                    scaleFactor = mMaxScale / scale;
                } else if (scale * scaleFactor < mMinScale) {
                    scaleFactor = mMinScale / scale;
                }
                mMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                checkBorder();
                mIMatrixChangeListener.onMatrixChange();
                return true;
            }
        });
        //双击交给漫水，不用双击拖动缩放
        mScaleGestureDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Compares against minScale with a 1% margin, which absorbs float error after an
                // animated zoom.
                if (getScale() < mMinScale * 1.01f) {
                    //完全缩小时看不到数字，先放大到点击位置（1.01f 容忍动画后的浮点误差）
                    scaleToTargetScale(mClickScale, 0, 0, e.getX(), e.getY(), 300);
                } else {
                    mIMatrixChangeListener.onDrawColor(false, (int) e.getX(), (int) e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mIMatrixChangeListener.onDoubleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press that comes after the finger has already dragged past the slop does
                // not start painting.
                if (isStartLongPressPaint && !isDragging) {
                    isLongPressPaint = true;
                    mIMatrixChangeListener.onLongPressFirst((int) e.getX(), (int) e.getY());
                }
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // end() jumps the animation to its final frame, so the matrix is left in a consistent end
        // state before the new gesture reads it.
        if (action == MotionEvent.ACTION_DOWN && mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.end();
        }
        // While long-press painting, the scale detector is skipped so a second finger cannot zoom
        // mid-stroke; the gesture detector still gets every event so taps and presses keep
        // working.
        if (!isLongPressPaint) {
            mScaleGestureDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                setLastFocus(event);
                // Remembers where the gesture started for the slop test.
                mDownFocusX = mLastFocusX;
                mDownFocusY = mLastFocusY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Resetting the focus when a finger is added or lifted keeps the averaged focus
                // from jumping, which would otherwise show up as a sudden pan.
                setLastFocus(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLongPressPaint) {
                    //长按后移动为连续涂色
                    mIMatrixChangeListener.onDrawColor(true, (int) event.getX(), (int) event.getY());
                    break;
                }
                float lastFocusX = mLastFocusX;
                float lastFocusY = mLastFocusY;
                setLastFocus(event);
                // The move that crosses the slop only sets isDragging; panning starts on the next
                // move, measured from the focus saved here.
                if (isDragging) {
                    mMatrix.postTranslate(mLastFocusX - lastFocusX, mLastFocusY - lastFocusY);
                    checkBorder();
                    mIMatrixChangeListener.onTranslation();
                    mIMatrixChangeListener.onMatrixChange();
                } else {
                    float moveX = mLastFocusX - mDownFocusX;
                    float moveY = mLastFocusY - mDownFocusY;
                    // A second finger counts as a drag at once, even without movement.
                    if (event.getPointerCount() > 1 || moveX * moveX + moveY * moveY > mTouchSlopSquare) {
                        isDragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongPressPaint) {
                    isLongPressPaint = false;
                    mIMatrixChangeListener.onLongPressEnd((int) event.getX(), (int) event.getY());
                }
                isDragging = false;
                // Called on every up or cancel, after the long-press end if there was one.
                mIMatrixChangeListener.onActionUp();
                break;
        }
        // Always true so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 以(centerX, centerY)为中心动画缩放 targetScale 倍，同时平移(translationX, translationY)
     */
    public void scaleToTargetScale(float targetScale, final float translationX, final float translationY,
                                   final float centerX, final float centerY, long duration) {
        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.cancel();
        }
        // Each frame starts again from this copy, so rounding errors do not build up across
        // frames.
        final Matrix startMatrix = new Matrix(mMatrix);
        float startScale = getScale();
        // targetScale is a multiplier on the current scale. Example: current 1, target 4 and max 3
        // give endScale 3; at fraction 0.5 the applied scale is 1 + 2 * 0.5 = 2.
        float endScale = Math.max(mMinScale, Math.min(mMaxScale, startScale * targetScale));
        final float scale = endScale / startScale;
        mScaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        mScaleAnimator.setDuration(duration);
        mScaleAnimator.setInterpolator(new DecelerateInterpolator());
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float currentScale = 1f + (scale - 1f) * fraction;
                mMatrix.set(startMatrix);
                // Translation is applied before scaling, so the pivot (centerX, centerY) stays in
                // screen coordinates.
                mMatrix.postTranslate(translationX * fraction, translationY * fraction);
                mMatrix.postScale(currentScale, currentScale, centerX, centerY);
                checkBorder();
                mIMatrixChangeListener.onMatrixChange();
            }
        });
        mScaleAnimator.start();
    }

    public void setStartLongPressPaint(boolean startLongPressPaint) {
        isStartLongPressPaint = startLongPressPaint;
    }

    private void setLastFocus(MotionEvent event) {
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is skipped to get
        // the focus of the fingers that remain.
        int skipIndex = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        // With no fingers left to count, the previous focus is kept instead of dividing by zero.
        if (count > 0) {
            mLastFocusX = sumX / count;
            mLastFocusY = sumY / count;
        }
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // Only the X scale is read; zoom changes always scale X and Y equally here.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 画布必须铺满最小缩放时所在的区域，小于该区域时居中
     */
    private void checkBorder() {
        mTempRectF.set(0, 0, mWidth, mHeight);
        mMatrix.mapRect(mTempRectF);
        float dx = 0, dy = 0;
        // If the content is no wider than the frame, it is centred. Otherwise an edge gap is
        // closed. Example: frame 0..1000 and content 50..1500 give dx = -50.
        if (mTempRectF.width() <= mFrameRectF.width()) {
            dx = mFrameRectF.centerX() - mTempRectF.centerX();
        } else if (mTempRectF.left > mFrameRectF.left) {
            dx = mFrameRectF.left - mTempRectF.left;
        } else if (mTempRectF.right < mFrameRectF.right) {
            dx = mFrameRectF.right - mTempRectF.right;
        }
        if (mTempRectF.height() <= mFrameRectF.height()) {
            dy = mFrameRectF.centerY() - mTempRectF.centerY();
        } else if (mTempRectF.top > mFrameRectF.top) {
            dy = mFrameRectF.top - mTempRectF.top;
        } else if (mTempRectF.bottom < mFrameRectF.bottom) {
            dy = mFrameRectF.bottom - mTempRectF.bottom;
        }
        // Skips the extra matrix operation when the content already fits the frame.
        if (dx != 0 || dy != 0) {
            mMatrix.postTranslate(dx, dy);
        }
    }
}
