/*
 * Image view that clips bitmap drawables to a rounded rectangle the size of the view; any other
 * drawable is drawn without clipping. The radius comes from index 0 of the RoundImageView
 * styleable and falls back to 20 pixels.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obtetro.china.starcoloring.R;

public class RoundImageView extends AppCompatImageView {

    private float mCornerRadius;
    private RectF mRoundRectF;
    /**
     * Filled on the first draw that has a bitmap and reused on every later draw.
     */
    private Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        mCornerRadius = typedArray.getDimension(0, 20);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            if (mRoundRectF == null) {
                // The bounds are fixed at the size the view has on that first draw; a 300x200 view
                // with radius 20 gives a path spanning 0 to 300 by 0 to 200, with 20-pixel corner
                // arcs.
                mRoundRectF = new RectF(0, 0, getWidth(), getHeight());
                mPath.addRoundRect(mRoundRectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
            }

            // The clip is set before super.onDraw so the image is painted only inside the rounded
            // path.
            canvas.clipPath(mPath);

            super.onDraw(canvas);

        } else {
            super.onDraw(canvas);
        }
    }
}
