/*
 * Keeps one line of text inside the view's width by shrinking its text size a pixel at a time,
 * down to minTextSize, whenever the text changes or refresh is called. Each pass starts from the
 * current size, so the text only shrinks and never grows back.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.tools.Utils;

public class CustomTextView extends AppCompatTextView {
    private float maxWidth;
    private float maxTextSize = Utils.dip2px(18);
    private float minTextSize = Utils.dip2px(10);

    public CustomTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        maxWidth = (float) w;
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        setMaxLines(1);

        // Attribute index 0 of the CustomTextView styleable, default 0; onSizeChanged later
        // replaces it with the laid-out width.
        maxWidth = array.getDimension(0, 0);

        // Runs in the constructor before layout, while the width is still 0, so it returns without
        // change.
        refresh();
    }

    protected void adjustTextSizeOnChange(CharSequence text, int start, int before, int count) {
        adjustTvTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSizeOnChange(text, start, lengthBefore, lengthAfter);
    }

    /**
     * 根据textview的宽度调整字体大小
     */
    private void adjustTvTextSize() {
        final String text = getText().toString();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (viewWidth <= 0) return;

        // Measures on a copy so trial sizes leave the view's own paint alone until the final
        // setTextSize.
        final TextPaint copy = new TextPaint(getPaint());
        float targetTextSize = getTextSize();
        //每次缩小一个像素单位
        copy.setTextSize(targetTextSize);
        // Stops at the first size that fits, or once the size is no longer above minTextSize.
        while (copy.measureText(text) > viewWidth && targetTextSize > minTextSize) {
            targetTextSize = targetTextSize - 1;
            copy.setTextSize(targetTextSize);
        }
        // Pixel units keep the measured value as is; plain setTextSize would read it as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
    }

    public CustomTextView setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        return this;
    }

    /**
     * Takes effect on the next text change or refresh.
     */
    public CustomTextView setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        return this;
    }

    public void refresh() {
        adjustTvTextSize();
    }
}
