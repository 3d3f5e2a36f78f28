/*
 * Draws a horizontal pill-shaped progress bar: a grey rounded track with a two-color gradient fill
 * whose width is the view width times progress. Both layers are drawn into bitmaps once the size
 * is known. onDraw then blends them with DST_ATOP, so the fill shows only where the track is
 * opaque. setProgress redraws only the fill bitmap, and a progress set before layout is kept and
 * used when onSizeChanged builds the bitmaps.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Bitmap mSrcBitmap;
    private Paint mPaint;
    /**
     * Fraction of the width to fill; with a width of 200 px, 0.5 fills the first 100 px.
     */
    private float progress;
    private Bitmap mDstBitmap;
    private Canvas mDstBitmapCanvas;
    private LinearGradient mLinearGradient;
    private PorterDuffXfermode mPorterDuffXfermode;
    private RectF mRect;
    private int[] colors=new int[]{Color.parseColor("#FFFF638E"),Color.parseColor("#FFFFD858")};
    /**
     * Current width in pixels, zero until the first layout; onDraw and setProgress check it before
     * touching the bitmaps.
     */
    private int with;
    private int height;
    private RectF mRectBg;

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_ATOP keeps the fill drawn first only where the track drawn on top has alpha, and
        // shows the track everywhere else, so the fill takes the track's rounded shape.
        mPorterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        initView();
    }

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initView() {
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(with==0||height==0)
            return;
        if(mDstBitmap!=null) {
            // The offscreen layer makes the blend work against this bar's own pixels instead of
            // whatever the parent drew underneath.
            int layer = canvas.saveLayer(0, 0, with, height, mPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mDstBitmap, 0, 0, mPaint);
            mPaint.setXfermode(mPorterDuffXfermode);
            canvas.drawBitmap(mSrcBitmap, 0, 0, mPaint);

            // mPaint is shared with the bitmap drawing, so the transfer mode is cleared to keep
            // later draws normal.
            mPaint.setXfermode(null);
            canvas.restoreToCount(layer);
        }else {
            canvas.drawBitmap(mSrcBitmap, 0, 0, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        with=w;
        height=h;
        if(with==0||height==0)
            return;
        // The gradient spans the whole view from top-left to bottom-right, so a partial fill shows
        // only the leading part of the color range.
        mLinearGradient=new LinearGradient(0f,0f,with,height,colors[0],colors[1],Shader.TileMode.CLAMP);
        makeSrcBgBitmap();
        maskDesBitmap();
        invalidate();
    }

    private void makeSrcBgBitmap() {
        mSrcBitmap=Bitmap.createBitmap(with,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(mSrcBitmap);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#e6e6e6"));
        mRectBg=new RectF(0,0,with,height);
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(mRectBg,height/2f,height/2f,paint);
    }


    private void maskDesBitmap(){
        // Uses the progress stored so far, which lets a value set before layout take effect here.
        mRect=new RectF(0,0,with*progress,height);
        mDstBitmap=Bitmap.createBitmap(with,height, Bitmap.Config.ARGB_8888);
        mDstBitmapCanvas=new Canvas(mDstBitmap);
        mPaint.setShader(mLinearGradient);
        mDstBitmapCanvas.drawRoundRect(mRect,height/2f,height/2f,mPaint);
        mPaint.setShader(null);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if(with==0||height==0)
            return;
        this.progress=progress;
        // The new rectangle is drawn over the old one, so clearing first is needed; otherwise a
        // smaller progress would leave the earlier, wider fill visible.
        mDstBitmap.eraseColor(Color.TRANSPARENT);
        mRect=new RectF(0,0,with*progress,height);
        mPaint.setShader(mLinearGradient);
        mDstBitmapCanvas.drawRoundRect(mRect,height/2f,height/2f,mPaint);
        mPaint.setShader(null);
        invalidate();
    }
}
