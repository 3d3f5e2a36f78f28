/*
 * Plays back a coloring on a SurfaceView: a background thread redraws the picture about every 20
 * ms. It first reveals the squares in clickSquareList order, a few per frame. It then either loops
 * GIF frames decoded from assets or holds the finished picture. The square list, the color-bean
 * map and list, grid size and GIF settings must be set before the surface is created, because
 * surfaceCreated starts both the frame loader and the render thread. Drawing runs while
 * isPlayVideo is true, so surfaceDestroyed or setPlayVideo(false) ends it after the current frame.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.GifUtils;
import com.obtetro.sandboxdemo.tools.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BackgroundSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private final static String TAG = "NEXT==";
    private SurfaceHolder mSurfaceHolder;
    private boolean isPlayVideo;
    private boolean isGif;
    private String gifFileName;
    /**
     * videoIndex is how many squares of clickSquareList the replay draws. repeatCount counts ticks
     * the current GIF frame has been shown, from 0 to 3. gifIndex is the frame shown, and
     * continueCount counts ticks after the replay. width times squareSize is taken as the content
     * width in pixels.
     */
    private int videoIndex,
            repeatCount,
            gifIndex,
            continueCount,
            width,
            squareSize;
    /**
     * Step added per tick to videoIndex or continueCount; surfaceCreated resets it to 1,
     * overwriting any earlier value.
     */
    private int playSpeed;
    private ArrayList<Integer> clickSquareList;
    private HashMap<Integer, ColorBean> mColorBeanHashMap;
    private ArrayList<ColorBean> mColorBeanArrayList;
    private HashMap<Integer, Bitmap> gifHashMap;
    private String[] gifStrings;
    private Context context;
    private Paint drawPaint, squareFillPaint;
    private float canvasScale = 1.0f;
    private boolean isDrawGrayBackground;
    private boolean isFinish;

    public BackgroundSurfaceView(Context context) {
        this(context, null);
    }

    public BackgroundSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.Loge(TAG, "surfaceCreated");
        // Starts the GIF loader first so frames decode while the replay runs; it reads isGif,
        // isFinish, gifFileName, width and squareSize, which must already be set.
        startPlayVideo();
        // Set before the render thread starts below, or its while check could exit at once.
        isPlayVideo = true;
        repeatCount = 0;
        videoIndex = 0;
        gifIndex = 0;
        continueCount = 0;
        playSpeed = 1;
        //填充颜色
        drawPaint = new Paint();
        drawPaint.setStyle(Paint.Style.FILL);
        //填充灰色颜色
        squareFillPaint = new Paint();
        squareFillPaint.setStyle(Paint.Style.FILL);
        //得到是否显示背景
        isDrawGrayBackground = GreenDaoUtils.queryStarColoringInfoBean().getIsDrawBackground();
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.Loge(TAG, "surfaceChanged");
        // Shrinks the picture only when the surface is narrower than the content. Example: width
        // 40 and squareSize 20 give 800 px, and a 720 px surface yields canvasScale 0.9. A wider
        // surface keeps the old scale, and width 0 skips the step.
        if (this.width != 0 && width < this.width * this.squareSize) {
            canvasScale = (width * 1.0f / (this.width * this.squareSize));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.Loge(TAG, "surfaceDestroyed");
        isPlayVideo = false;
    }


    public void setPlayVideo(boolean playVideo) {
        isPlayVideo = playVideo;
    }

    public void setCanvasScale(float canvasScale) {
        this.canvasScale = canvasScale;
    }

    @Override
    public void run() {
        while (isPlayVideo) {
            Canvas canvas = null;
            try {
                // lockCanvas returns null once the surface is gone; the next call then throws, and
                // the catch logs it without unlocking.
                canvas = mSurfaceHolder.lockCanvas(null);
                canvas.save();
                canvas.scale(canvasScale, canvasScale);
                canvas.drawColor(Color.WHITE);
                // Replay phase: draws the first videoIndex squares, then advances by playSpeed.
                // Example: 10 squares at speed 3 draw 0, 3, 6 and 9 squares, and at videoIndex 12
                // the later branches take over. The test also passes when videoIndex equals the
                // size, so a frame can show every square.
                if (videoIndex <= clickSquareList.size()) {
                    if (isDrawGrayBackground) {
                        drawOriginalBitmap(canvas);
                    }
                    for (int i = 0; i < videoIndex; i++) {
                        int key = clickSquareList.get(i);
                        int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                        // A -1 color keeps the paint's previous color, so that square takes the
                        // color of the one drawn before it.
                        if (drawColor != -1) {
                            drawPaint.setColor(drawColor);
                        }
                        canvas.drawRect(mColorBeanHashMap.get(key).getColorRect(), drawPaint);
                    }
                    videoIndex += playSpeed;
                } else if (isGif && isFinish) {
                    if (gifStrings != null && gifStrings.length > 0) {
                        if (gifIndex < gifStrings.length) {
                            // A frame not yet decoded, or one that failed, leaves this tick white.
                            if (gifHashMap.get(gifIndex) != null) {
                                canvas.drawBitmap(gifHashMap.get(gifIndex), 0, 0, null);
                            }
                            // Each frame is held for four ticks, repeatCount 0 to 3, before
                            // gifIndex advances.
                            if (repeatCount == 3) {
                                repeatCount = 0;
                                gifIndex++;
                            } else {
                                repeatCount++;
                            }
                        } else {
                            // Wraps to the first frame; this tick draws only the white background.
                            gifIndex = 0;
                        }
                    } else {
                        // Draws the whole picture. continueCount grows by playSpeed per tick until
                        // it passes 100, and after that the else branch draws the same picture
                        // without counting.
                        if (continueCount <= 100) {
                            if (isDrawGrayBackground) {
                                drawOriginalBitmap(canvas);
                            }
                            for (int i = 0; i < clickSquareList.size(); i++) {
                                int key = clickSquareList.get(i);
                                int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                                if (drawColor != -1) {
                                    drawPaint.setColor(drawColor);
                                }
                                canvas.drawRect(mColorBeanHashMap.get(key).getColorRect(), drawPaint);
                            }
                            continueCount += playSpeed;
                        } else {
                            if (isDrawGrayBackground) {
                                drawOriginalBitmap(canvas);
                            }
                            for (int i = 0; i < clickSquareList.size(); i++) {
                                int key = clickSquareList.get(i);
                                int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                                if (drawColor != -1) {
                                    drawPaint.setColor(drawColor);
                                }
                                canvas.drawRect(mColorBeanHashMap.get(key).getColorRect(), drawPaint);
                            }
                        }
                    }
                } else {
                    // Non-GIF hold, drawn the same way as the GIF fallback above.
                    if (continueCount <= 100) {
                        if (isDrawGrayBackground) {
                            drawOriginalBitmap(canvas);
                        }
                        for (int i = 0; i < clickSquareList.size(); i++) {
                            int key = clickSquareList.get(i);
                            int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                            if (drawColor != -1) {
                                drawPaint.setColor(drawColor);
                            }
                            canvas.drawRect(mColorBeanHashMap.get(key).getColorRect(), drawPaint);
                        }
                        continueCount += playSpeed;
                    } else {
                        if (isDrawGrayBackground) {
                            drawOriginalBitmap(canvas);
                        }
                        for (int i = 0; i < clickSquareList.size(); i++) {
                            int key = clickSquareList.get(i);
                            int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                            if (drawColor != -1) {
                                drawPaint.setColor(drawColor);
                            }
                            canvas.drawRect(mColorBeanHashMap.get(key).getColorRect(), drawPaint);
                        }
                    }
                }
                canvas.restore();
                // Clearing canvas before posting keeps the catch block from unlocking a second
                // time if the post or the sleep throws.
                Canvas lockedCanvas = canvas;
                canvas = null;
                mSurfaceHolder.unlockCanvasAndPost(lockedCanvas);
                Thread.sleep(20);
            } catch (Exception e) {
                // Any failure, such as a list or map not yet set, skips the frame, and the loop
                // retries without sleeping.
                Log.e(TAG, "" + e.getMessage());
                if (canvas != null) {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Decodes every file under offlinework/<gifFileName> in assets on its own thread, only when
     * isGif and isFinish are both set. gifStrings is published before decoding ends, so the render
     * thread may show blank ticks until frames arrive. Exceptions are swallowed. A failed listing
     * leaves gifStrings null and run holds the finished picture. A failure partway leaves only
     * some frames.
     */
    public void startPlayVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isGif && isFinish) {
                    gifHashMap = new HashMap<>();
                    try {
                        gifStrings = context.getAssets().list("offlinework/" + gifFileName);
                        for (int i = 0; i < gifStrings.length; i++) {
                            Bitmap bitmap = GifUtils.generateGifOtherFrame(context, gifFileName, gifStrings[i],
                                    width * squareSize);
                            if (bitmap != null) {
                                gifHashMap.put(i, bitmap);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * 0 halts the replay at its current square count.
     */
    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }


    /**
     * Setting 0 restarts the replay; a value above the list size skips straight to the later
     * phases.
     */
    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public void setGifIndex(int gifIndex) {
        this.gifIndex = gifIndex;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setContinueCount(int continueCount) {

        this.continueCount = continueCount;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGifFileName(String gifFileName) {
        this.gifFileName = gifFileName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSquareSize(int squareSize) {
        this.squareSize = squareSize;
    }

    public void setClickSquareList(ArrayList<Integer> clickSquareList) {
        this.clickSquareList = clickSquareList;
    }

    public void setmColorBeanHashMap(HashMap<Integer, ColorBean> mColorBeanHashMap) {
        this.mColorBeanHashMap = mColorBeanHashMap;
    }

    public void setmColorBeanArrayList(ArrayList<ColorBean> mColorBeanArrayList) {
        this.mColorBeanArrayList = mColorBeanArrayList;
    }

    public void setDrawGrayBackground(boolean drawGrayBackground) {
        isDrawGrayBackground = drawGrayBackground;
    }

    /**
     * 显示原图
     */
    public void drawOriginalBitmap(Canvas canvas) {
        // Draws each bean whose gray color is not -1 at alpha 120, about 47 percent opacity;
        // setAlpha follows setColor because setColor replaces the alpha with the color's own.
        for (int i = 0; i < mColorBeanArrayList.size(); i++) {
            if (mColorBeanArrayList.get(i).getGrayColor() != -1) {
                squareFillPaint.setColor(mColorBeanArrayList.get(i).getGrayColor());
                squareFillPaint.setAlpha(120);
                canvas.drawRect(mColorBeanArrayList.get(i).getColorRect(), squareFillPaint);
            }
        }
    }
}
