/*
 * Runs a grid coloring canvas: cells are ColorBean objects, kept both in a HashMap keyed by
 * width*row+column and in an ArrayList. They are painted into an offscreen device-width square
 * bitmap, which onDraw shows through drawMatrix. The caller must supply the grid size, minScale,
 * the cell collections and the click list before generateCanvas and drawPixel. Painting cells, via
 * fillColorToSameArea, finishAllColor and addShapeIndex, records cell indices in clickSquareList.
 * saveBitmapToDatabase uses that list for a thumbnail and JSON state, and image2Mp4 uses it to
 * render a 400x400 replay video. The video is built frame by frame in one callback whose phases
 * are driven by counters that image2Mp4 resets before each run.
 */
package com.obtetro.sandboxdemo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;


import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obtetro.china.starcoloring.R;
import com.obtetro.gpmedialibrary.IMediaVideoListener;
import com.obtetro.gpmedialibrary.MediaVideoGenerator;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.constants.FilePathConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.tools.BitmapTool;
import com.obtetro.sandboxdemo.tools.GifUtils;
import com.obtetro.sandboxdemo.tools.LogUtils;
import com.obtetro.sandboxdemo.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 填色画布
 */

public class PixelView extends View {
    /**
     * Translation that resetPosition applies to drawMatrix; also read by callers through the
     * getters at the end.
     */
    private float xOffset, yOffset;
    private float squareSize;
    /**
     * clearPaint is white and used to blank a cell before repainting it; shadePaint is gray at
     * alpha 155 and marks unpainted cells of the selected number.
     */
    private Paint squareFillPaint, videoPaint, drawPaint, clearPaint, refreshPaint, shadePaint;

    private int newColor;
    /**
     * Offscreen picture, dw by dw pixels in RGB_565, created once in generateCanvas; pixelCanvas
     * draws into it, and every cell method writes through pixelCanvas.
     */
    private Bitmap pixelBitmap;
    private Canvas pixelCanvas;
    /**
     * Maps the offscreen bitmap onto the view; reset by resetPosition, overwritten by setMatrix
     * and shifted by checkBorderWhenTranslate.
     */
    private Matrix drawMatrix;
    /**
     * Cell indices in the order they were colored. It is held by reference from setClickSquareList
     * and changed in place here, and it drives the video replay, the album bitmap and the saved
     * JSON.
     */
    private ArrayList<Integer> clickSquareList;
    private int width, height;
    /**
     * -1 until setClickNum is called; unpainted cells whose colorNum equals it are drawn shaded
     * instead of gray.
     */
    private int clickNum = -1;
    private float minScale;
    /**
     * Keyed by width*row+column, so with width 20 the cell in column 3, row 2 is key 43; most
     * loops here assume every key in the grid is present.
     */
    private HashMap<Integer, ColorBean> mColorBeanHashMap;
    private ArrayList<ColorBean> mColorBeanArrayList;
    /**
     * Cell edge in the 400-pixel video frame, recomputed in setWidth so that width cells fill 400
     * pixels; width 50 gives 8.0.
     */
    private float videoSquareSize = 10.0f;
    private String bitmapFileName;
    private MediaVideoGenerator mediaVideoGenerator;
    /**
     * Edge length of the square offscreen bitmap and the base of the centering math in
     * resetPosition.
     */
    private int dw = Utils.getDeviceWidth(); //设备的宽度

    private Activity mActivity;
    private SparseIntArray colorMapSparseIntArray;
    private int videoIndex = 0;
    /**
     * Number of click-list cells drawn in the current replay frame; after the replay it keeps
     * counting through the hold frames.
     */
    private int recordIndex = 0;
    private int videoWidth;
    private int videoHeight;
    /**
     * Cached video-frame rectangle for each cell, using the same key scheme as mColorBeanHashMap;
     * filled by image2Mp4 only while empty.
     */
    private SparseArray<RectF> rectSparseArray;
    /**
     * Counts the opening video frames that show the whole finished picture; the phase ends at 50.
     */
    private int drawFinishTemplateCount;
    private boolean isFinish;
    private int gifIndex = 0;
    private String gifFileName;
    private boolean isGif;
    /**
     * Index of the gif frame currently shown in the video; perFileNum holds each frame for four
     * video frames before this advances.
     */
    private int recordGifIndex = 0;
    /**
     * Decoded gif frames keyed by their position in gifStrings; a frame that failed to decode
     * leaves its key absent.
     */
    private HashMap<Integer, Bitmap> videoGifHashMap;
    /**
     * Number of times the gif sequence has restarted; the gif phase gives way to the logo frames
     * once it reaches 4.
     */
    private int videoRepeatCount = 0;
    /**
     * Resource names frame_0 to frame_29, built once by the video thread and used to decode the
     * logo frames.
     */
    private ArrayList<String> logoList;
    private int logoIndex = 0;
    /**
     * Logo frames already scaled to the video size; created in setWidth, so release and the video
     * thread both depend on setWidth having run.
     */
    private ArrayList<Bitmap> logoBitmapList;
    private int perFileNum = 0;
    private int perLogoCount = 0;
    /**
     * Counts the opening frames of the logo part that show the last logo frame before the
     * animation starts from logoIndex 1.
     */
    private int logRepeatCount = 0;
    /**
     * Kept in a field only so that release can recycle the bitmap last returned by getAlbumBitmap.
     */
    private Bitmap albumBitmap;
    /**
     * File names under the assets gif folder; set by the loader thread, and a non-empty array
     * switches the video to the gif path and the longer timing formula.
     */
    private String[] gifStrings;
    /**
     * Click-list cells added per replay frame; 1 unless the estimated video exceeds 2000 frames.
     */
    private int jumpframe = 1;
    /**
     * Screen square that the canvas fills at the reset position; used as the bound when clamping
     * translation.
     */
    private RectF localRectF;
    /**
     * Created as a plain identity matrix in setWidth and not changed afterwards, so logo frames
     * are drawn at the frame origin.
     */
    private Matrix logoMatrix;

    public PixelView(Context context) {
        this(context, null);
    }

    public PixelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity; the cast is needed for asset access, the media-scan
     * broadcast and the EditActivity callbacks, and any other context type throws here.
     */
    public PixelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = (Activity) context;
        initPaint();
    }


    public void initPaint() {
        squareFillPaint = new Paint();
        squareFillPaint.setStyle(Paint.Style.FILL);
        videoPaint = new Paint();
        videoPaint.setStyle(Paint.Style.FILL);
        drawPaint = new Paint();
        drawPaint.setStyle(Paint.Style.FILL);
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.WHITE);
        refreshPaint = new Paint();
        refreshPaint.setStyle(Paint.Style.FILL);
        drawMatrix = new Matrix();
        shadePaint = new Paint();
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(Color.GRAY);
        shadePaint.setAlpha(155);
    }

    /**
     * 传入gif文件夹名称
     *
     * @param gifFileName
     */
    public void setGifFileName(String gifFileName) {
        // Used as the folder name under offlinework/ in the assets when loading the gif frames.
        this.gifFileName = gifFileName;
    }

    /**
     * 生成相应的画布，(bitmap 和 canvas)
     */
    public void generateCanvas() {
        // minScale must be set first, because resetPosition runs here and scales by it; a second
        // call reuses the existing bitmap and canvas and only resets the position.
        try {
            if (pixelBitmap == null) {
                pixelBitmap = Bitmap.createBitmap(dw, dw, Bitmap.Config.RGB_565);
            }
            if (pixelCanvas == null) {
                pixelCanvas = new Canvas(pixelBitmap);
            }
            resetPosition();
        } catch (OutOfMemoryError e) {
            return;
        }
    }

    /**
     * Repaints every cell from mColorBeanArrayList: white background, then per cell a white clear
     * followed by a color, shade or gray fill. It does not call invalidate, so the caller must
     * trigger the redraw.
     */
    public void drawPixel() {
        if (pixelCanvas == null) return;
        pixelCanvas.drawColor(Color.WHITE);
        ColorBean colorBean;
        int size = mColorBeanArrayList.size();
        for (int i = 0; i < size; i++) {
            colorBean = mColorBeanArrayList.get(i);
            clearRect(colorBean);
            // A drawColor of -1 or 0 means the cell is not painted yet; such a cell is shaded when
            // it belongs to the selected number, otherwise drawn in faded gray.
            if (colorBean.getDrawColor() == -1 || colorBean.getDrawColor() == 0) {
                if (colorBean.getColorNum() == clickNum) {
                    drawShadeRect(colorBean);
                } else {
                    drawGrayRect(colorBean);
                }
            } else {
                drawColorRect(colorBean);
            }
        }
    }

    /**
     * 高亮方格
     *
     * @param squareBean
     */
    private void drawShadeRect(ColorBean squareBean) {
        pixelCanvas.drawRect(squareBean.getColorRect(), shadePaint);
    }

    /**
     * 灰色
     *
     * @param squareBean
     */
    private void drawGrayRect(ColorBean squareBean) {
        // A gray of -1 or 0 draws nothing, so the white left by clearRect stays visible.
        if (squareBean.getGrayColor() == -1 || squareBean.getGrayColor() == 0) return;
        squareFillPaint.setColor(squareBean.getGrayColor());
        // setColor also replaces the alpha, so the 120 alpha has to be applied after it.
        squareFillPaint.setAlpha(120);
        pixelCanvas.drawRect(squareBean.getColorRect(), squareFillPaint);
    }

    /**
     * 绘制染色块
     *
     * @param squareBean
     */
    private void drawColorRect(ColorBean squareBean) {
        // Only 0 is skipped; a drawColor of -1 is the ARGB value 0xFFFFFFFF, so such a cell is
        // filled opaque white.
        if (squareBean.getDrawColor() == 0) return;
        clearRect(squareBean);
        drawPaint.setColor(squareBean.getDrawColor());
        pixelCanvas.drawRect(squareBean.getColorRect(), drawPaint);
    }

    public void resetPosition() {
        drawMatrix.reset();
        // Centers the scaled bitmap horizontally: with dw 1080 and minScale 0.9 the scaled width
        // is 972, so xOffset is 54.
        xOffset = (dw - dw * minScale) / 2;//x的偏移量
        // Centers a dw-tall square in the screen height minus 156dp, then moves it down 60dp; it
        // uses the unscaled dw, unlike the x offset.
        yOffset = (Utils.getDeviceHeight() - Utils.dip2px(156) - dw) / 2 + Utils.dip2px(60);//y的偏移量
        localRectF = new RectF(xOffset, yOffset, xOffset + Utils.getDeviceWidth(), yOffset + Utils.getDeviceWidth());
        // Scale is applied before the translation, so the offsets are in screen pixels and are not
        // scaled themselves.
        drawMatrix.postScale(minScale, minScale);//缩放
        drawMatrix.postTranslate(xOffset, yOffset);//移动
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawMatrix != null && pixelBitmap != null) {
            canvas.drawBitmap(pixelBitmap, drawMatrix, null);
        }

    }

    /**
     * Copies the nine matrix values and returns the horizontal scale entry.
     */
    private float getScaleMatrixScaleX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }


    /**
     * 保存bitmap信息至数据库
     */
    public void saveBitmapToDatabase() {
        try {
            if (isGif && isFinish) {
                GreenDaoUtils.updateGifFinish(isFinish, bitmapFileName);
            }
            // Integer pixel size per cell for the thumbnail: device width 1080, 30dp as 90 pixels
            // and width 30 give (990/30)/2 = 16. A grid wider than the available pixels gives 0,
            // createBitmap then throws, and the catch below ends the save.
            int squareHalfSize = ((Utils.getDeviceWidth() - Utils.dip2px(30)) / width) / 2;
            Bitmap bitmap = Bitmap.createBitmap(squareHalfSize * width, squareHalfSize * height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Painted cells use their draw color; other cells use their gray at alpha 240.
                    // The next setColor resets the alpha, so this alpha does not carry over to
                    // painted cells.
                    if (mColorBeanHashMap.get(width * j + i).getDrawColor() != 0 && mColorBeanHashMap.get(width * j + i).getDrawColor() != -1) {
                        paint.setColor(mColorBeanHashMap.get(width * j + i).getDrawColor());
                    } else {
                        paint.setColor(mColorBeanHashMap.get(width * j + i).getGrayColor());
                        paint.setAlpha(240);
                    }
                    canvas.drawRect(i * squareHalfSize, j * squareHalfSize, i * squareHalfSize + squareHalfSize, j * squareHalfSize + squareHalfSize, paint);
                }
            }
            // The thumbnail is saved under the file name with "finish" appended, and the same key
            // is used for the database row below.
            BitmapTool.saveBitmap(mActivity, bitmapFileName + "finish", bitmap);
            if (bitmap != null && bitmap != pixelBitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            // Serializes index to drawColor for every cell; Jackson writes the integer keys as
            // strings, so a cell 43 painted 0xFFFF0000 appears as {"43":-65536}.
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            String valueString;
            HashMap<Integer, Integer> map = new HashMap<>();
            for (int i = 0; i < mColorBeanArrayList.size(); i++) {
                map.put(mColorBeanArrayList.get(i).getIndex(), mColorBeanArrayList.get(i).getDrawColor());
            }
            valueString = objectMapper.writeValueAsString(map);
            boolean forSale = App.getInstance().isForSale();
            String clickSquareListString = objectMapper.writeValueAsString(clickSquareList);
            // The first constructor argument is false when the file name contains "or8" and true
            // otherwise; nothing else differs between the two rows.
            if (bitmapFileName.contains("or8")) {
                GreenDaoUtils.insertUserPage(new UserColorProperty(false, bitmapFileName + "finish", valueString, forSale, "", "", clickSquareListString));
            } else {
                GreenDaoUtils.insertUserPage(new UserColorProperty(true, bitmapFileName + "finish", valueString, forSale, "", "", clickSquareListString));
            }

        } catch (Exception e) {

        }
    }

    /**
     * 为指定方块染色
     *
     * @param position
     */
    public void fillColorToSameArea(int position) {
        // Repaints one cell after its bean was updated, and keeps clickSquareList in step for
        // cells of the selected number. A colored cell is appended without a duplicate check, and
        // a cell reset to -1 is removed.
        if (mColorBeanHashMap.get(position) == null) return;
        if (clickNum == mColorBeanHashMap.get(position).getColorNum()) {
            if (mColorBeanHashMap.get(position).getDrawColor() != -1) {
                clickSquareList.add(position);
            } else {
                if (clickSquareList.contains(position)) {
                    // Boxing with Integer.valueOf selects remove(Object); a plain int would call
                    // remove(int) and delete by list position.
                    clickSquareList.remove(Integer.valueOf(position));
                }
            }
        }
        // An erased cell that has a number gets its gray hint back; everything else, including
        // cells whose colorNum is 0, goes through drawColorRect.
        if (mColorBeanHashMap.get(position).getDrawColor() == -1 && mColorBeanHashMap.get(position).getColorNum() != 0) {
            clearRect(mColorBeanHashMap.get(position));
            drawGrayRect(mColorBeanHashMap.get(position));
        } else {
            drawColorRect(mColorBeanHashMap.get(position));
        }
    }


    /**
     * Resets color and style each time because this paint is shared by every clear.
     */
    private void clearRect(ColorBean colorBeanRect) {
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL);
        pixelCanvas.drawRect(colorBeanRect.getColorRect(), clearPaint);
    }


    /**
     * 设置新的颜色，并重新绘制
     *
     * @param newColor
     */
    public void setNewColor(int newColor) {
        // Stores the color and repaints all cells from their beans; the stored value is not read
        // elsewhere in this class, and there is no invalidate here.
        this.newColor = newColor;
        drawPixel();
    }


    /**
     * Takes effect only at the next drawPixel, which decides shading by comparing each cell's
     * colorNum with this value.
     */
    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    /**
     * 移动、缩放的矩阵状态
     *
     * @param matrix
     */
    public void setMatrix(Matrix matrix) {
        // Matrix.set copies the values, so later changes to the caller's matrix do not affect the
        // view until this is called again.
        drawMatrix.set(matrix);
        invalidate();
    }

    /**
     * 设置宽度，并初始化视频相关参数
     *
     * @param width
     */
    public void setWidth(int width) {
        // Fixes the video frame at 400 by 400, so width 80 gives 5-pixel video cells. Recreating
        // the rect cache means image2Mp4 rebuilds it for the new size, and the logo list must
        // exist before image2Mp4 or release run.
        this.width = width;
        videoSquareSize = 400.0f / width;

        videoWidth = 400;
        videoHeight = 400;

        logoMatrix = new Matrix();
        logoBitmapList = new ArrayList<>();

        rectSparseArray = new SparseArray<>();
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSquareSize(int size) {
        this.squareSize = size;
    }

    /**
     * Must be set before generateCanvas or reset; the default 0 would scale the bitmap to nothing.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Stored by reference; the view appends to and removes from this same list.
     */
    public void setClickSquareList(ArrayList<Integer> clickSquareList) {
        this.clickSquareList = clickSquareList;
    }

    public void setBitmapFileName(String fileName) {
        this.bitmapFileName = fileName;
    }

    public void setmColorBeanHashMap(HashMap<Integer, ColorBean> colorBeanHashMap) {
        this.mColorBeanHashMap = colorBeanHashMap;
    }

    public void setmColorBeanArrayList(ArrayList<ColorBean> colorBeanArrayList) {
        this.mColorBeanArrayList = colorBeanArrayList;
    }

    public void setColorMapSparseIntArray(SparseIntArray colorMapSparseIntArray) {
        this.colorMapSparseIntArray = colorMapSparseIntArray;
    }

    /**
     * 恢复原位并重绘
     */
    public void reset() {
        // Needs a successful generateCanvas; it blanks the bitmap to white without repainting
        // cells, and a later drawPixel restores them.
        pixelCanvas.drawColor(Color.WHITE);
        resetPosition();
        invalidate();
    }


    /**
     * Prepares and starts the video render: resets every phase counter, starts a gif decoding
     * thread for finished gif pieces, fills the rect cache and starts Image2VideoThread, which
     * waits for the decoder.
     */
    public void image2Mp4() {
        drawFinishTemplateCount = 0;
        jumpframe = 1;
        perFileNum = 0;
        recordGifIndex = 0;
        videoIndex = 0;
        videoRepeatCount = 0;
        gifIndex = 0;
        recordIndex = 0;
        logoIndex = 0;
        perLogoCount = 0;
        logRepeatCount = 0;
        // Cleared so the video thread does not join a loader left over from an earlier run when no
        // new loader is started.
        gifLoadThread = null;

        if (isGif && isFinish) {
            gifLoadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    videoGifHashMap = new HashMap<>();
                    try {
                        // Frames are loaded from assets under offlinework/ plus the gif folder
                        // name, and each file is decoded at a size of 400 to match the video
                        // frame.
                        gifStrings = mActivity.getAssets().list("offlinework/" + gifFileName);//得到assets目录下的所有文件名
                        for (int i = 0; i < gifStrings.length; i++) {
                            Bitmap videoFrameBitmap = GifUtils.generateGifOtherFrame(mActivity, gifFileName, gifStrings[i], 400);
                            if (videoFrameBitmap != null) {
                                videoGifHashMap.put(i, videoFrameBitmap);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            gifLoadThread.start();
        }
        // Built only while the cache is empty: with width 40 the cells are 10 pixels, so column 2,
        // row 1 becomes key 42 with rect (20, 10, 30, 20).
        if (rectSparseArray != null && rectSparseArray.size() <= 0) {
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    rectSparseArray.put(width * j + i, new RectF(i * videoSquareSize, j * videoSquareSize,
                            i * videoSquareSize + videoSquareSize, j * videoSquareSize + videoSquareSize));
                }
            }
        }

        image2VideoThread = new Image2VideoThread();
        image2VideoThread.start();
    }

    private Image2VideoThread image2VideoThread;

    private Thread gifLoadThread;

    /**
     * Encodes the replay on its own thread after the gif loader finishes, so gifStrings and the
     * frame map are complete before the timing and frame phases read them.
     */
    class Image2VideoThread extends Thread {
        @Override
        public void run() {
            Thread loader = gifLoadThread;
            if (loader != null) {
                try {
                    loader.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Logo frames are decoded only on the first run; both branches produce a 400x400
            // bitmap. For example, a 200x100 source gets scale factors 2 and 4.
            if (logoList == null) {
                logoList = new ArrayList<>();
                for (int i = 0; i < 30; i++) {
                    logoList.add("frame_" + i);
                }
                for (int i = 0; i < logoList.size(); i++) {
                    Bitmap bitmap = BitmapTool.decodeResource(mActivity, logoList.get(i), videoWidth);
                    if (bitmap != null) {
                        Bitmap finalBitmap;
                        if (bitmap.getWidth() > videoWidth) {
                            finalBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
                        } else {
                            Matrix matrix = new Matrix();
                            float sx = (float) videoWidth / (float) bitmap.getWidth();
                            float sy = (float) videoHeight / (float) bitmap.getHeight();
                            matrix.postScale(sx, sy);
                            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        logoBitmapList.add(finalBitmap);
                    }
                }
            }
            String fileNmae = bitmapFileName + ".mp4";
            // Output goes to external storage under VIDEO_SAVE_PATH, named after the piece with
            // .mp4 appended.
            final File out = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + FilePathConstants.VIDEO_SAVE_PATH, fileNmae);

            mediaVideoGenerator = new MediaVideoGenerator(new IMediaVideoListener() {

                @Override
                public void onFrameGenerate(Canvas mCanvas) {
                    // Phase one: the first 50 frames show the full current picture, drawn from
                    // every painted cell in the map.
                    if (drawFinishTemplateCount < 50) {
                        mCanvas.drawColor(Color.WHITE);
                        if (isDrawGrayBackground)
                            drawOriginalBitmap(mCanvas);
                        for (int i = 0; i < width; i++) {
                            for (int j = 0; j < height; j++) {
                                ColorBean data = mColorBeanHashMap.get(width * j + i);
                                if (data != null && data.getDrawColor() != -1 && data.getDrawColor() != 0) {
                                    int color = data.getDrawColor();
                                    if (color != -1) {
                                        videoPaint.setColor(color);
                                    }
                                    mCanvas.drawRect(i * videoSquareSize, j * videoSquareSize,
                                            i * videoSquareSize + videoSquareSize,
                                            j * videoSquareSize + videoSquareSize,
                                            videoPaint);
                                }
                            }
                        }
                        drawFinishTemplateCount++;
                    } else {
                        // Phase two replays the click order, drawing the first recordIndex cells
                        // and stepping by jumpframe. 100 cells with jumpframe 4 give frames of 0,
                        // 4, … 100 cells; when the step does not divide evenly, the last cells
                        // first appear in the hold phase.
                        if (recordIndex <= clickSquareList.size()) {
                            mCanvas.drawColor(Color.WHITE);
                            if (isDrawGrayBackground)
                                drawOriginalBitmap(mCanvas);
                            for (int i = 0; i < recordIndex; i++) {
                                // For a cell whose drawColor is -1, the paint keeps the color of
                                // the previous cell.
                                int color = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                                if (color != -1) {
                                    videoPaint.setColor(color);
                                }
                                mCanvas.drawRect(rectSparseArray.get(clickSquareList.get(i)), videoPaint);
                            }
                            recordIndex = recordIndex + jumpframe;
                        } else if (recordIndex < clickSquareList.size() + 36) {
                            mCanvas.drawColor(Color.WHITE);
                            if (isDrawGrayBackground)
                                drawOriginalBitmap(mCanvas);
                            if (mediaVideoGenerator != null)
                                mediaVideoGenerator.setFrameDurationUs(27777);
                            for (int i = 0; i < clickSquareList.size(); i++) {
                                int color = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                                if (color != -1) {
                                    videoPaint.setColor(color);
                                }
                                mCanvas.drawRect(rectSparseArray.get(clickSquareList.get(i)), videoPaint);
                            }
                            recordIndex++;
                        } else if (gifStrings != null && gifStrings.length > 0) {
                            if (mediaVideoGenerator != null)
                                mediaVideoGenerator.setFrameDurationUs(27777);
                            mCanvas.drawColor(Color.WHITE);
                            if (recordGifIndex < gifStrings.length && videoRepeatCount < 4) {
                                if (videoGifHashMap != null && videoGifHashMap.get(recordGifIndex) != null)
                                    mCanvas.drawBitmap(videoGifHashMap.get(recordGifIndex), 0, 0, null);
                                // perFileNum runs 0 to 3 and is not reset when the sequence
                                // restarts, so after a restart the first hold can be shorter than
                                // four frames.
                                if (perFileNum == 3) {
                                    perFileNum = 0;
                                    recordGifIndex++;
                                } else {
                                    perFileNum++;
                                }
                            } else if (videoRepeatCount < 4) {
                                videoRepeatCount++;
                                recordGifIndex = 0;
                                if (videoGifHashMap != null && videoGifHashMap.get(recordGifIndex) != null)
                                    mCanvas.drawBitmap(videoGifHashMap.get(recordGifIndex), 0, 0, null);
                                recordGifIndex++;
                            } else {
                                // Logo part after the gif: four frames of the last logo, then
                                // logos from index 1, each held three frames, ending on the last
                                // one. An empty cache is filled by decoding on demand.
                                if (logRepeatCount < 4) {
                                    logRepeatCount++;
                                    logoIndex = 1;
                                    mCanvas.drawColor(Color.WHITE);
                                    if (mediaVideoGenerator != null)
                                        mediaVideoGenerator.setFrameDurationUs(27777);
                                    if (logoBitmapList.size() > 0) {
                                        mCanvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                    } else {
                                        Bitmap bitmap = BitmapTool.decodeResource(mActivity, logoList.get(logoList.size() - 1), videoWidth);
                                        if (bitmap != null) {
                                            Bitmap finalBitmap;
                                            if (bitmap.getWidth() > videoWidth) {
                                                finalBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
                                            } else {
                                                Matrix matrix = new Matrix();
                                                float sx = (float) videoWidth / (float) bitmap.getWidth();
                                                float sy = (float) videoHeight / (float) bitmap.getHeight();
                                                matrix.postScale(sx, sy);
                                                finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                            }
                                            mCanvas.drawBitmap(finalBitmap, logoMatrix, null);
                                        }
                                    }
                                } else {
                                    mCanvas.drawColor(Color.WHITE);
                                    if (mediaVideoGenerator != null)
                                        mediaVideoGenerator.setFrameDurationUs(27777);
                                    if (logoBitmapList.size() > 0) {
                                        if (logoIndex < logoBitmapList.size() - 1) {
                                            mCanvas.drawBitmap(logoBitmapList.get(logoIndex), logoMatrix, null);
                                            if (perLogoCount == 2) {
                                                perLogoCount = 0;
                                                logoIndex++;
                                            } else {
                                                perLogoCount++;
                                            }
                                        } else {
                                            mCanvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                        }
                                    } else {
                                        // Decoded on demand and appended; the cache then has one
                                        // entry, so logoIndex 1 no longer fits and later frames
                                        // keep showing that single bitmap.
                                        Bitmap bitmap = BitmapTool.decodeResource(mActivity, logoList.get(logoIndex), videoWidth);
                                        if (bitmap != null) {
                                            Bitmap finalBitmap;
                                            if (bitmap.getWidth() > videoWidth) {
                                                finalBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
                                            } else {
                                                Matrix matrix = new Matrix();
                                                float sx = (float) videoWidth / (float) bitmap.getWidth();
                                                float sy = (float) videoHeight / (float) bitmap.getHeight();
                                                matrix.postScale(sx, sy);
                                                finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                            }
                                            logoBitmapList.add(finalBitmap);
                                            mCanvas.drawBitmap(finalBitmap, logoMatrix, null);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (logRepeatCount < 1) {
                                logRepeatCount++;
                                logoIndex = 1;
                                mCanvas.drawColor(Color.WHITE);
                                if (mediaVideoGenerator != null)
                                    mediaVideoGenerator.setFrameDurationUs(27777);
                                if (logoBitmapList.size() > 0) {
                                    mCanvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                } else {
                                    Bitmap bitmap = BitmapTool.decodeResource(mActivity, logoList.get(0), videoWidth);
                                    if (bitmap != null) {
                                        Bitmap finalBitmap;
                                        if (bitmap.getWidth() > videoWidth) {
                                            finalBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
                                        } else {
                                            Matrix matrix = new Matrix();
                                            float sx = (float) videoWidth / (float) bitmap.getWidth();
                                            float sy = (float) videoHeight / (float) bitmap.getHeight();
                                            matrix.postScale(sx, sy);
                                            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                        }
                                        mCanvas.drawBitmap(finalBitmap, logoMatrix, null);
                                    }
                                }
                            } else {
                                mCanvas.drawColor(Color.WHITE);
                                if (mediaVideoGenerator != null)
                                    mediaVideoGenerator.setFrameDurationUs(27777);
                                if (logoBitmapList.size() > 0) {
                                    if (logoIndex < logoBitmapList.size() - 1) {
                                        mCanvas.drawBitmap(logoBitmapList.get(logoIndex), logoMatrix, null);
                                        if (perLogoCount == 1) {
                                            perLogoCount = 0;
                                            logoIndex++;
                                        } else {
                                            perLogoCount++;
                                        }
                                    } else {
                                        mCanvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                    }
                                } else {
                                    Bitmap bitmap = BitmapTool.decodeResource(mActivity, logoList.get(logoIndex), videoWidth);
                                    if (bitmap != null) {
                                        Bitmap finalBitmap;
                                        if (bitmap.getWidth() > videoWidth) {
                                            finalBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
                                        } else {
                                            Matrix matrix = new Matrix();
                                            float sx = (float) videoWidth / (float) bitmap.getWidth();
                                            float sy = (float) videoHeight / (float) bitmap.getHeight();
                                            matrix.postScale(sx, sy);
                                            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                        }
                                        logoBitmapList.add(finalBitmap);
                                        mCanvas.drawBitmap(finalBitmap, logoMatrix, null);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    // The media scanner broadcast makes the new file visible to gallery apps;
                    // after release, mActivity is null and both steps are skipped.
                    LogUtils.Loge("save_video", "onSuccess");
                    if (mActivity != null) {
                        //通知系统重新扫描多媒体文件
                        Uri data = Uri.fromFile(out);
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scannerIntent.setData(data);
                        mActivity.sendBroadcast(scannerIntent);
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).saveVideoSuccess();
                        }
                    }
                }

                @Override
                public void onError(String e) {
                    // Notifies the activity through the same saveVideoSuccess call used on
                    // success, then deletes the partly written file; when mActivity is null the
                    // file is left in place.
                    LogUtils.Loge("save_video_pv", "onError");
                    if (mActivity != null) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).saveVideoSuccess();
                        }
                        if (out != null)
                            out.delete();
                    }
                }

                @Override
                public void onProgressChange(String info) {

                }
            }, 2);
            // Removes a video from an earlier run so the generator writes a fresh file.
            if (out.exists()) {
                out.delete();
            }
            // 36 frames per second, which matches the 27777 µs frame duration set in later phases.
            mediaVideoGenerator.setFrameRate(36);
            // Length in seconds, with integer division before the float: 400 cells and 30 logos
            // give 430/36 = 11, plus 7, so 18; with 20 gif files it is (400+30+240)/36 = 18, plus
            // 7, so 25.
            float videoTiming;
            if (gifStrings != null && gifStrings.length > 0) {
                videoTiming = (clickSquareList.size() + logoList.size() + gifStrings.length * 12) / 36 + 7;
            } else {
                videoTiming = (clickSquareList.size() + logoList.size()) / 36 + 7;
            }
            // Long videos are shortened: 2500 cells and 30 logos give 77 s, and 2772 frames make
            // jumpframe (int)(1.386*4) = 5; the timing then becomes (2530/5)/36 + 7 = 21 s.
            if (videoTiming * 36 > 2000) {
                jumpframe = (int) ((videoTiming * 36 / 2000) * 4);
                if (gifStrings != null && gifStrings.length > 0) {
                    videoTiming = (((clickSquareList.size() + logoList.size()) / jumpframe + gifStrings.length * 12) / 36) + 7;
                } else {
                    videoTiming = (((clickSquareList.size() + logoList.size()) / jumpframe) / 36) + 7;
                }
            }
            // Below 500 cells the frame duration starts at 13888 µs, half the 27777 that the hold
            // and later phases set, so small pictures replay faster.
            if (clickSquareList.size() < 500 && mediaVideoGenerator != null) {
                mediaVideoGenerator.setFrameDurationUs(27777 / 2);
            }
            mediaVideoGenerator.generateVideo(videoTiming, 400, 400, out.getAbsolutePath());
        }
    }

    /**
     * Frees the offscreen, logo, gif and album bitmaps. An exception ends the rest silently, so a
     * null logo list from a missing setWidth leaves the later bitmaps and mActivity untouched.
     */
    public void release() {
        try {
            if (pixelBitmap != null && !pixelBitmap.isRecycled()) {
                pixelBitmap.recycle();
                pixelCanvas.drawColor(Color.WHITE);
                pixelCanvas = null;
            }
            for (int i = 0; i < logoBitmapList.size(); i++) {
                if (logoBitmapList.get(i) != null && !logoBitmapList.get(i).isRecycled()) {
                    logoBitmapList.get(i).recycle();
                }
            }
            if (videoGifHashMap != null && videoGifHashMap.size() > 0) {
                // Gif frames are looked up by keys 0 to size-1, the same keys the loader used.
                for (int i = 0; i < videoGifHashMap.size(); i++) {
                    if (videoGifHashMap.get(i) != null && videoGifHashMap.get(i) != null && !videoGifHashMap.get(i).isRecycled()) {
                        videoGifHashMap.get(i).recycle();
                    }
                }
            }
            if (albumBitmap != null && !albumBitmap.isRecycled()) {
                albumBitmap.recycle();
            }
            mActivity = null;
        } catch (Exception e) {

        }
    }

    /**
     * Gives every cell its original color, appends each numbered cell to the click list without a
     * duplicate check, paints it and redraws the view. Every grid key must be present in the map,
     * or the loop throws.
     */
    public void finishAllColor() {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int position = width * j + i;
                ColorBean colorBean = mColorBeanHashMap.get(position);
                colorBean.setDrawColor(colorBean.getOriginalColor());
                if (mColorBeanHashMap.get(position).getColorNum() != 0)
                    clickSquareList.add(position);
                drawColorRect(mColorBeanHashMap.get(position));
            }
        }
        invalidate();
    }

    /**
     * When set, video frames and the album bitmap put a faded gray reference of the whole picture
     * under the colored cells.
     */
    private boolean isDrawGrayBackground;

    public void setDrawGrayBackground(boolean drawGrayBackground) {
        isDrawGrayBackground = drawGrayBackground;
    }

    /**
     * Draws each cell's gray at alpha 120 in video coordinates; grays of -1 are skipped, and
     * missing beans are ignored.
     */
    public void drawOriginalBitmap(Canvas mCanvas) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int position = width * j + i;
                ColorBean colorBean = mColorBeanHashMap.get(position);
                if (colorBean != null && colorBean.getGrayColor() != -1) {
                    videoPaint.setColor(colorBean.getGrayColor());
                    videoPaint.setAlpha(120);
                    mCanvas.drawRect(i * videoSquareSize, j * videoSquareSize,
                            i * videoSquareSize + videoSquareSize,
                            j * videoSquareSize + videoSquareSize, videoPaint);
                }
            }
        }
    }

    /**
     * Keeps the scaled canvas covering localRectF by shifting the matrix back: a top edge at 120
     * against a bound of 100 gives deltaY -20. When both checks on one axis apply, the bottom or
     * right check wins.
     */
    private void checkBorderWhenTranslate() {
        if (localRectF == null) {
            localRectF = new RectF(xOffset, yOffset, xOffset + Utils.getDeviceWidth(), yOffset + Utils.getDeviceWidth());
        }
        float deltaX = 0;
        float deltaY = 0;
        RectF rectF = getMatrixRectF(this.drawMatrix);
        if (rectF.top > localRectF.top) {
            //上边界已经到底了，继续向下滑动，还是top上移
            deltaY = -(rectF.top - localRectF.top);
        }
        if (rectF.bottom < localRectF.bottom) {
            //下边界已经到达顶部了，还要继续向上滑动，还是bottom下移
            deltaY = localRectF.bottom - rectF.bottom;
        }

        if (rectF.left > localRectF.left) {
            //左边界到达底了，还要继续往右边滑动，还是要左移
            deltaX = -(rectF.left - localRectF.left);
        }
        if (rectF.right < localRectF.right) {
            //右边界到达底了，还要继续往左边滑动，还是要右移
            deltaX = localRectF.right - rectF.right;
        }
        this.drawMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Maps a device-width square through the matrix to get its on-screen bounds.
     */
    private RectF getMatrixRectF(Matrix matrix) {
        RectF rectF = new RectF();
        rectF.set(0, 0, Utils.getDeviceWidth(), Utils.getDeviceWidth());
        matrix.mapRect(rectF);
        return rectF;
    }


    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
    }


    /**
     * Unlike the other appends in this class, this checks for the index first, so it adds each
     * cell only once.
     */
    public void addShapeIndex(int clickIndex) {
        if (!clickSquareList.contains(clickIndex)) {
            clickSquareList.add(clickIndex);
        }
    }

    /**
     * Builds a new device-width ARGB_4444 share image on each call, replacing the field. Cells are
     * drawn at their getColorRect positions, and the icon is inset 15 pixels from the bottom-right
     * corner.
     */
    public Bitmap getAlbumBitmap() {
        albumBitmap = Bitmap.createBitmap(Utils.getDeviceWidth(), Utils.getDeviceWidth(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(albumBitmap);
        canvas.drawColor(Color.WHITE);
        if (isDrawGrayBackground) {
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int position = width * j + i;
                    ColorBean colorBean = mColorBeanHashMap.get(position);
                    if (colorBean != null) {
                        // Grays are not filtered here, so -1 draws as white at alpha 120; setColor
                        // in the next loop restores full alpha from each draw color.
                        drawPaint.setColor(colorBean.getGrayColor());
                        drawPaint.setAlpha(120);
                        canvas.drawRect(colorBean.getColorRect(), drawPaint);
                    }
                }
            }
        }
        // Colored cells are drawn in click order, so only cells recorded in clickSquareList appear
        // in color.
        for (int i = 0; i < clickSquareList.size(); i++) {
            int position = clickSquareList.get(i);
            ColorBean colorBean = mColorBeanHashMap.get(position);
            if (colorBean != null) {
                drawPaint.setColor(colorBean.getDrawColor());
                canvas.drawRect(colorBean.getColorRect(), drawPaint);
            }
        }
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_small);
        canvas.drawBitmap(mBitmap, canvas.getWidth() - mBitmap.getWidth() - 15,
                canvas.getHeight() - mBitmap.getHeight() - 15, null);
        return albumBitmap;
    }

    /**
     * Returns the live list, so changes made by the caller affect the view's replay and saved
     * state.
     */
    public ArrayList<Integer> getClickSquareList() {
        return clickSquareList;
    }

    public float getxOffset() {
        return xOffset;
    }

    public float getyOffset() {
        return yOffset;
    }
}
