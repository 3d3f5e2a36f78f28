/*
 * Static helpers that decode bitmaps from drawables, assets and the app's private files, save
 * bitmaps there as PNG, and read pixel arrays for grayscale conversion and per-colour pixel
 * counts. The decode helpers return null when the source is missing instead of throwing.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseIntArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片的读取、保存与像素处理.
 */
public class BitmapTool {

    /**
     * 按名字读取 drawable 资源, 按 reqWidth 采样
     */
    public static Bitmap decodeResource(Context context, String name, int reqWidth) {
        Resources resources = context.getResources();
        // An unknown drawable name resolves to id 0, which leads to a null result.
        int resId = resources.getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the full image is not decoded before the
        // sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int inSampleSize = 1;
        if (reqWidth > 0) {
            // Doubles the sample size while the halved width still reaches reqWidth. Example: a
            // width of 2000 and reqWidth of 400 give 2 (1000 ≥ 400), then 4 (500 ≥ 400), and stop
            // at 8 (250 < 400), so the decoded width is about 500. A reqWidth of 0 or less decodes
            // at full size.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * 读取 assets 中的图片, 不存在时返回 null
     */
    public static Bitmap decodeOfflineFile(String path, Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(path);
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on success and on failure; inputStream can still be null here when open threw.
            Utils.closeStream(inputStream);
        }
    }

    /**
     * 读取应用私有目录(filesDir)中的图片, 不存在时返回 null
     */
    public static Bitmap decodeOnlineFile(String fileName, Context context, int inSampleSize) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Used as given; values above 1 shrink each side by that factor.
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 以 PNG 保存到应用私有目录(filesDir)
     */
    public static void saveBitmap(Context context, String fileName, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file with the same name.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell whether the save failed.
            e.printStackTrace();
        } finally {
            Utils.closeStream(fos);
        }
    }

    public static int[] getPixelsFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Row-major copy with a stride of width; pixel (x, y) ends up at index y * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /**
     * 每个像素的灰度色(保留透明度), 透明像素仍为透明, 白色仍为白色
     */
    public static int[] generateGrayBitmap(Bitmap bitmap) {
        int[] pixels = getPixelsFromBitmap(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // Integer weights of 30/59/11 percent with truncating division. Example: (200, 100,
            // 50) gives (6000 + 5900 + 550) / 100 = 124.
            int gray = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
            pixels[i] = Color.argb(Color.alpha(color), gray, gray, gray);
        }
        return pixels;
    }

    /**
     * 统计每种颜色的色块数量(不计白色和透明的底色)
     */
    public static SparseIntArray getColorFromBitmap(Bitmap bitmap) {
        // Counts pixels, not regions. Each exact ARGB value is its own key, so colours that differ
        // only in alpha are counted separately.
        int[] pixels = getPixelsFromBitmap(bitmap);
        SparseIntArray colorCount = new SparseIntArray();
        for (int color : pixels) {
            if (color == Color.TRANSPARENT || color == Color.WHITE) {
                continue;
            }
            // SparseIntArray.get returns 0 for a missing key, so the first pixel of a colour
            // stores 1.
            colorCount.put(color, colorCount.get(color) + 1);
        }
        return colorCount;
    }
}
