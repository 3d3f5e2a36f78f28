/*
 * Encodes animated GIF bytes with Glide's `AnimatedGifEncoder`. Frames come from several sources:
 * names decoded through `BitmapTool`, assets under `loading/`, drawable resource ids, and
 * pixel-art frames. The pixel-art frames are drawn either from asset images under `offlinework/`
 * or from text files of hex colours. Both pixel-art renderers save each finished frame as an
 * internal file named from the frame name plus size, so later calls decode that file instead of
 * redrawing. Each encoder is started on an in-memory stream, given a per-frame delay in
 * milliseconds, fed frames in list order, then finished before the bytes are read out. One
 * overload also stores its result in the `App` map keyed by directory name.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.obtetro.sandboxdemo.App;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class GifUtils {

    //根据BitmapTool 生成gif
    public static byte[] createGif(Context context, List<String> list, int frameDelayTimes) {
        // Frames are decoded by `BitmapTool.decodeResource`, passing 30 dp converted to pixels.
        // `setRepeat(0)` below makes the GIF loop forever.
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();

        gifEncoder.start(out);
        gifEncoder.setRepeat(0);
        gifEncoder.setDelay(frameDelayTimes);

        for (int i = 0; i < list.size(); i++) {
            gifEncoder.addFrame(BitmapTool.decodeResource(context, list.get(i), Utils.dip2px(30)));
        }
        gifEncoder.finish();
        return out.toByteArray();
    }

    //根据assets/loading下的图片生成gif
    public static byte[] createGifByFileName(Context context, String[] list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();

        gifEncoder.start(out);
        gifEncoder.setRepeat(0);
        gifEncoder.setDelay(100);

        InputStream inputStream = null;
        for (int i = 0; i < list.length; i++) {
            try {
                // Delay is fixed at 100 ms per frame. An asset that fails to open is printed and
                // skipped, leaving the other frames in order.
                inputStream = context.getAssets().open("loading/" + list[i]);
                gifEncoder.addFrame(BitmapFactory.decodeStream(inputStream));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        gifEncoder.finish();
        return out.toByteArray();
    }

    /**
     * @param size        根据size 生成所需要的大小，不要来回变动，否则就会产生重复生成
     * @param context     用于读取资源和保存生成的帧
     * @param dirName     根据dirName 来找到需要生成的图片模板文件，之后根据size进行生成
     * @param frameNames  gif的资源帧名字
     * @param delayMillis 每帧停留的时间
     */
    public static byte[] createGif(int size, Context context, String dirName, String[] frameNames, int delayMillis) {
        // Frames that render as null are left out. Any exception returns null without touching the
        // `App` map; on success the bytes are put there under `dirName`.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();

            gifEncoder.start(out);
            gifEncoder.setRepeat(0);
            gifEncoder.setDelay(delayMillis);

            for (int i = 0; i < frameNames.length; i++) {

                Bitmap bitmap = generateGifOtherFrame(context, dirName, frameNames[i], size);
                if (bitmap != null) {
                    gifEncoder.addFrame(bitmap);
                }
            }
            gifEncoder.finish();
            byte[] bytes = out.toByteArray();
            App.getInstance().getGifFinishBytesHashMap().put(dirName, bytes);
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成GIF的一帧图片
     */
    public static Bitmap generateGifOtherFrame(Context context, String dirName, String frameName, int size) {
        //原图的宽和高
        int boardWidth = 0, boardHeight = 0;

        try {
            // Cache name is the frame name with the size appended; frame "a.png" at size 60 looks
            // for "a.png60".
            if (FileUtils.isFileExist(context, frameName + size)) {
                return BitmapTool.decodeOnlineFile(frameName + size, context, 1);
            }
            Bitmap oBpmInput = null;
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("offlinework/" + dirName + "/" + frameName);
            oBpmInput = BitmapFactory.decodeStream(inputStream);

            boardWidth = oBpmInput.getWidth();
            boardHeight = oBpmInput.getHeight();

            // Scale from one source pixel to the output; a 20-pixel-wide source at size 60 draws
            // each pixel as a 3×3 block.
            float perWidth = size / (float) boardWidth;
            float perHeight = size / (float) boardWidth;
            //将像素点数组信息存入到mPixels中
            int[] mPixels = BitmapTool.getPixelsFromBitmap(oBpmInput);
            // 新建画笔
            Paint paint = new Paint();

            // A `size` by `size` canvas filled white, so translucent source pixels are blended
            // over white.
            Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888); // 建立待画的空bitmap
            //建立bm的画布，把bmp上要画的内容画入画布
            Canvas canvas = new Canvas(bm);
            //填充画布的颜色为白色,本来背景就是白色
            canvas.drawColor(Color.WHITE);
            /**画上笔**/
            for (int i = 0; i < boardWidth; i++)
                for (int j = 0; j < boardHeight; j++) {
                    // 设置颜色
                    paint.setColor(mPixels[i + j * boardWidth]);
                    // 绘制图形，直接用了方形
                    canvas.drawRect(i * perWidth, j * perHeight, i * perWidth + perWidth, j * perHeight + perHeight, paint);
                }

            /** 上笔结束 **/
            if (bm != null) {
                if (bm.getWidth() > size) {
                    bm = Bitmap.createScaledBitmap(bm, size, size, true);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postScale(size / (float) bm.getWidth(), size / (float) bm.getHeight());
                    //创建新的图片
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
                // Saving under the name checked at the top lets the next call with the same frame
                // and size decode the cached file.
                if (context != null) {
                    BitmapTool.saveBitmap(context, frameName + size, bm);
                } else {
                    BitmapTool.saveBitmap(App.getInstance(), frameName + size, bm);
                }

            }
            return bm;
        } catch (Exception e) {
            // Any failure, such as a missing asset, is logged and gives null, which `createGif`
            // leaves out of the GIF.
            Log.d("tmp==gif", e.getMessage() + "");
            return null;
        }
    }

    //根据res图片生成gif
    public static byte[] createGif(Context context, List<Integer> list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();

        gifEncoder.start(out);
        gifEncoder.setRepeat(0);
        gifEncoder.setDelay(200);

        for (int i = 0; i < list.size(); i++) {
            gifEncoder.addFrame(BitmapFactory.decodeResource(context.getResources(), list.get(i)));
        }
        gifEncoder.finish();
        return out.toByteArray();
    }

    /**
     * Renders each text file of colours as a square grid frame, reusing saved frames when present.
     */
    public static byte[] createGif(Context context, int row, int size, File[] files, int delayMillis) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();

        gifEncoder.start(out);
        gifEncoder.setRepeat(0);
        gifEncoder.setDelay(delayMillis);


        // A size of -1 picks the cell size from screen width. If the screen is 1080 px, 30 dp is
        // 90 px and `row` is 4, then (1080 − 90) / 4 / 2 = 123.75, truncated to 123.
        if (size == -1) { //自动
            size = (int) (((float) (Utils.getDeviceWidth() - Utils.dip2px(30))) / (float) row / 2f);
        }

        for (int i = 0; i < files.length; i++) {

            // Grid width is the truncated square root of the colour count; 256 entries give a
            // 16×16 grid.
            String[] array = getPixelFromFile(files[i]);
            int n = (int) Math.sqrt(array.length);

            // Cache name joins file name, grid width and size; "f.txt" with 16 and 123 looks for
            // "f.txt16123".
            if (FileUtils.isFileExist(context, files[i].getName() + n + size)) {
                gifEncoder.addFrame(BitmapTool.decodeOnlineFile(files[i].getName() + n + size, context, 0));
            } else {
                // Uncached files whose names start with "._" add no frame at all.
                if (!files[i].getName().startsWith("._")) {

                    Bitmap bitmap = generateGifOtherFrame(array, n, size);
                    gifEncoder.addFrame(bitmap);
                    if (context != null) {
                        BitmapTool.saveBitmap(context, files[i].getName() + n + size, bitmap);
                    } else {
                        BitmapTool.saveBitmap(App.getInstance(), files[i].getName() + n + size, bitmap);
                    }
                }
            }
        }

        gifEncoder.finish();
        return out.toByteArray();
    }

    /**
     * 根据像素颜色数组生成GIF的一帧图片
     */
    public static Bitmap generateGifOtherFrame(String[] array, int row, int size) {
        //得到mCanvas的宽和高
        int boardWidth = row * size, boardHeight = row * size;

        Bitmap bmp = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888); // 建立待画的空bitmap
        //建立bmp的画布，把bmp上要画的内容画入画布
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        Canvas mCanvas = new Canvas(bmp);
        //填充画布的颜色为白色,本来背景就是白色
        mCanvas.drawColor(Color.WHITE);

        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                String itemColor = array[i];
                // `Color.parseColor` needs a valid 6- or 8-digit hex value after "#"; anything
                // else throws `IllegalArgumentException`.
                paint.setColor(Color.parseColor("#" + itemColor));
                int left = i % row * size;
                int top = i / row * size;
                mCanvas.drawRect(left, top, left + size, top + size, paint);
            }
        }
        return bmp;
    }

    /**
     * 根据文本资源文件生成像素点数组
     */
    public static String[] getPixelFromFile(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines of 8 or more characters move their first six characters to the end.
                // "RRGGBBAA" becomes "AARRGGBB", the alpha-first order `parseColor` reads; shorter
                // lines are kept as they are.
                if (line.length() >= 8) { //防止索引溢出
                    String first = line.substring(6);
                    String second = line.substring(0, 6);
                    stringBuilder.append(first + second + " ");
                } else {
                    stringBuilder.append(line + " ");
                }
            }
            return stringBuilder.toString().trim().split(" ");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
