/*
 * Text view that paints a rounded-rectangle background filled with a diagonal two-color linear
 * gradient, then draws its text on top. The constructor reads the corner radius and both colors
 * from the view's styleable attributes. onDraw builds the gradient, paint and bounds once the view
 * has a nonzero width and reuses them on later draws. setGradientColor replaces the colors from
 * color strings and, if the view is already laid out, rebuilds the gradient and requests a redraw.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obtetro.china.starcoloring.R;

public class GradientBgView extends AppCompatTextView {

    private int mStartColor, mEndColor;
    private float mCornerRadius;
    private LinearGradient mLinearGradient;
    private RectF mBoundsRectF;
    private Paint mPaint;

    public GradientBgView(Context context) {
        this(context, null);
    }

    public GradientBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices passed to the getters below are positions in the GradientBgView styleable
        // array, and the fallback radius of 10 is in raw pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBgView);

        mCornerRadius = typedArray.getDimension(0, 10);

        // The start color comes from index 2 and the end color from index 1, so the reads follow
        // the styleable order, not the field order.
        mStartColor = typedArray.getColor(2, Color.BLACK);
        mEndColor = typedArray.getColor(1, Color.WHITE);


        // Returns the TypedArray to the framework, so it must not be read after this point.
        typedArray.recycle();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Before the first layout the width is 0, so nothing is cached and only the text is drawn.
        if (getWidth() != 0) {
            if (mLinearGradient == null) {
                // The gradient runs from the top-left corner to the bottom-right corner, for
                // example from 0,0 to 200,80 on a 200x80 view; CLAMP holds the end colors past
                // that line.
                mLinearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{mStartColor, mEndColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            }

            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                mPaint.setStyle(Paint.Style.FILL);
            }

            if (mBoundsRectF == null)
                mBoundsRectF = new RectF(0, 0, getWidth(), getHeight());

            mPaint.setShader(mLinearGradient);

            // The background is drawn before super.onDraw so the text ends up above it.
            canvas.drawRoundRect(mBoundsRectF, mCornerRadius, mCornerRadius, mPaint);
        }

        super.onDraw(canvas);
    }

    public void setGradientColor(String startColor, String endColor) {
        // Accepts strings such as "#RRGGBB"; an unparseable string throws
        // IllegalArgumentException, and if only endColor fails, mStartColor has already been
        // replaced.
        this.mStartColor = Color.parseColor(startColor);
        this.mEndColor = Color.parseColor(endColor);

        // When the width is 0 only the fields change, and onDraw builds the gradient from them if
        // none has been cached yet.
        if (getWidth() != 0) {
            mLinearGradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                    new int[]{mStartColor, mEndColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            invalidate();
        }
    }
}
