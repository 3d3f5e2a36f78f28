/*
 * Text view that loads gameBoy.ttf from assets inside onDraw and applies it after the text is
 * drawn, so the first frame uses the previous typeface and later frames use the asset font.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GameBoyTextView extends AppCompatTextView {
    private Context mContext;

    public GameBoyTextView(Context context) {
        this(context, null);
    }

    public GameBoyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameBoyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //把字体库打包拷贝到assets目录下
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "gameBoy.ttf");
        setTypeface(mTypeface);
    }
}
