/*
 * Draws an optional timer ring around an image: a full circle in borderColor, covered by a white
 * arc that grows clockwise from the top. startSweepAngleAnimation runs an RxJava interval that
 * ticks every 50 ms on the main thread. Each tick turns its index into a 0 to 1 ratio against a
 * tick count derived from SPFUtils.getBrushTime(). On the last tick the listener is told to stop
 * and the ring is hidden. stopAnimation ends the timer early without calling onStop.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.appInterface.IAnimationListener;
import com.obtetro.sandboxdemo.tools.SPFUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ImageViewToolBrush extends AppCompatImageView {

    private Paint mBorderPaint, mBorderWhitePaint;
    private RectF mBorderWhiteRectF, mBorderRectF;
    /**
     * sweepAngle is the white arc's extent in degrees, reset to -90 when the ring is hidden; count
     * is the number of 50 ms ticks in one full turn.
     */
    private int sweepAngle = -90, borderColor = Color.parseColor("#FFFA60C9"), count;
    private float sweepAngleRatio, radius, strokeDimension;
    private boolean isShowBorder;
    private Disposable disposable;
    private IAnimationListener animationListener;
    private View mClickHolder;
    private LottieAnimationView lottieView;

    public ImageViewToolBrush(Context context) {
        this(context, null);
    }

    public ImageViewToolBrush(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewToolBrush(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // The ring's inner edge sits at half of dp_42 from the view center.
        radius = context.getResources().getDimension(R.dimen.dp_42) /2f;
        strokeDimension = context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isShowBorder) {
            return;
        }

        if (mBorderPaint == null) {
            mBorderPaint = new Paint();
            mBorderPaint.setStrokeJoin(Paint.Join.ROUND);
            mBorderPaint.setStrokeWidth(strokeDimension);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
        }

        if (mBorderWhitePaint == null) {
            mBorderWhitePaint = new Paint();
            mBorderWhitePaint.setStrokeJoin(Paint.Join.ROUND);
            mBorderWhitePaint.setStrokeWidth(strokeDimension + 1);
            mBorderWhitePaint.setStyle(Paint.Style.STROKE);
            mBorderWhitePaint.setDither(true);
            mBorderWhitePaint.setAntiAlias(true);
            mBorderWhitePaint.setColor(Color.WHITE);
        }

        // The bounds are computed only once, from the size at the first bordered draw; they are
        // widened by half the stroke so the stroke's inner edge lands exactly on radius.
        if (mBorderRectF == null) {
            mBorderRectF = new RectF();
            mBorderRectF.set(
                    (getWidth() / 2f) - radius - strokeDimension / 2,
                    (getHeight() / 2f) - radius - strokeDimension / 2,
                    (getWidth() / 2f) + radius + strokeDimension / 2,
                    (getHeight() / 2f) + radius + strokeDimension / 2
            );
        }
        // A start angle of -90 puts both arcs at the 12 o'clock position.
        canvas.drawArc(mBorderRectF, -90, 360, false, mBorderPaint);
        // The white stroke is 1 px wider than the colored one, so it covers the colored ring along
        // the swept part.
        canvas.drawArc(mBorderRectF, -90, sweepAngle, false, mBorderWhitePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setSweepAngle(float ratio) {
        sweepAngleRatio = ratio;
        // For example, a ratio of 0.25 gives 90 degrees, a quarter turn.
        sweepAngle = (int) (360 * ratio);
        invalidate();
    }

    public void setShowBorder(boolean isShowBorder) {
        this.isShowBorder = isShowBorder;
        if (!isShowBorder) {
            sweepAngle = -90;
        }
        invalidate();
    }

    public float getSweepAngleRatio() {
        return sweepAngleRatio;
    }

    public void startSweepAngleAnimation(IAnimationListener listener) {
        // Disposing any earlier timer first means only one subscription drives the ring at a time.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        animationListener = listener;
        animationListener.onStart();
        setShowBorder(true);
        // Integer division; for example, a brush time of 3000 gives 60 ticks, so tick 30 draws 180
        // degrees.
        count = SPFUtils.getBrushTime() /50;
        // interval emits 0 at once and then 0, 1, 2 and so on every 50 ms; observeOn keeps the
        // view updates on the UI thread.
        disposable = Observable.interval(0, 50,
                TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long result) throws Exception {
                        setSweepAngle((float) result / count);
                        // The tick equal to count gives a ratio of exactly 1, a full circle, after
                        // about count × 50 ms.
                        if (result == count) {
                            if (animationListener != null) {
                                animationListener.onStop();
                            }
                            setShowBorder(false);
                            if (disposable != null) {
                                disposable.dispose();
                                disposable = null;
                            }
                        }
                    }
                });
    }

    public void stopAnimation() {
        // The border is only reset when a timer was active, and the listener's onStop is not
        // called here.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            setShowBorder(false);
        }
    }
}
