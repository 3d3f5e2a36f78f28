/*
 * Same pixel-block grayscale Glide transformation as GlideGrayTransform, but it saves no file,
 * always outputs RGB_565, and sets aside 24 dp of the device width instead of 64.
 */
package com.obtetro.sandboxdemo.glideConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obtetro.sandboxdemo.tools.BitmapTool;
import com.obtetro.sandboxdemo.tools.Utils;

public class GlideNewGrayTransform extends BitmapTransformation {

    private Context context;

    public GlideNewGrayTransform(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @SuppressLint("WrongConstant")
    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        if (scale == 0) {
            // Set once per instance, so a later source of another width keeps the first block
            // size. The float division truncates, so a source wider than half the remaining width
            // gives 0.
            scale = (int)((float)(Utils.getDeviceWidth() - Utils.dip2px(24)) / source.getWidth() / 2.0f);
        }

        // The pool may hand back a reused bitmap or null; null falls through to a fresh allocation
        // below.
        Bitmap result = pool.get(size * scale, size * scale, Bitmap.Config.RGB_565);
        if (result == null) {
            result = Bitmap.createBitmap(size * scale, size * scale,
                    Bitmap.Config.RGB_565);
        }
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        int w = source.getWidth();
        int h = source.getHeight();
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);

        int[] grayBuffer = BitmapTool.generateGrayBitmap(source);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // grayBuffer is row-major, so column i of row j sits at j * w + i. With scale 12,
                // pixel (3, 5) fills the square from (36, 60) to (48, 72).
                int position = j * w + i;
                if (grayBuffer[position] != -1) {
                    mPaint.setColor(grayBuffer[position]);
                    canvas.drawRect(i * scale, j * scale, i * scale + scale, j * scale + scale, mPaint);
                }
            }
        }

        return result;
    }

    private int scale;

    @Override
    public String getId() {
        return getClass().getName();
    }
}
