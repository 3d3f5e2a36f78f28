/*
 * Text view that draws with the InkyThinPixels.ttf font from the app's assets, reached through the
 * context it saves at construction.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class InkyThinPixelsTextView extends AppCompatTextView {
    private Context mContext;
    public InkyThinPixelsTextView(Context context) {
        this(context, null);
    }

    public InkyThinPixelsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public InkyThinPixelsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The font is loaded from assets and applied after super.onDraw on every draw pass, so the
        // very first frame is drawn with the previous typeface.
        setTypeface(Typeface.createFromAsset(mContext.getAssets(), "InkyThinPixels.ttf"));
    }
}
