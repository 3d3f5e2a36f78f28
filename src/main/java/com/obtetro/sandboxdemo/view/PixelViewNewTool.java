/*
 * Renders a paint-by-number grid of color squares into an offscreen bitmap one device width
 * square, shows it through a transform matrix, and exports the result as an image, a database
 * record and an MP4 replay. Callers must hand in the grid size, minScale, the ColorBean map and
 * list, the fill-order list and the file name through the setters before generateCanvas and
 * drawPixel; setWidth also prepares the 400 px video geometry. fillColorToSameArea keeps
 * clickSquareList in fill order, and that order drives both the saved shape data and the replay.
 * image2Mp4 starts a worker that waits for an optional GIF frame loader and then feeds frames
 * through a counter-driven callback. release recycles the bitmaps and drops the activity, which
 * the video callbacks check before reporting back.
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

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obtetro.china.starcoloring.R;
import com.obtetro.gpmedialibrary.IMediaVideoListener;
import com.obtetro.gpmedialibrary.MediaVideoGenerator;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.newEdit.NewEditActivity;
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
import java.util.concurrent.Executors;

public class PixelViewNewTool extends View {

    /**
     * The constructor casts the context to Activity, so creating the view from any other context
     * throws ClassCastException; release sets this to null, and the video callbacks test for null
     * before using it.
     */
    private Activity mActivity;

    /**
     * Translucent gray (alpha 155 of 255) that marks unfilled cells whose colorNum equals
     * clickNum.
     */
    private Paint shadePaint;

    /**
     * clearPaint wipes a cell to opaque white before it is redrawn, drawPaint paints filled cells
     * on the board and album image, and videoPaint is reused for every rectangle drawn into video
     * frames.
     */
    private Paint squareFillPaint, videoPaint, drawPaint, clearPaint, refreshPaint;

    /**
     * clickNum starts at -1, so until setClickNum runs, drawPixel shades only cells whose colorNum
     * is -1.
     */
    private int height, width, newColor, clickNum = -1;

    /**
     * Both collections come from the caller; the map is keyed by cell index x + y * width, e.g.
     * cell (3, 2) on a 40-wide grid is 83, and the list is what drawPixel and the JSON save walk.
     */
    private HashMap<Integer, ColorBean> mColorBeanHashMap;
    private ArrayList<ColorBean> mColorBeanArrayList;

    /**
     * pixelBitmap is created once and reused by generateCanvas; albumBitmap is replaced on every
     * getAlbumBitmap call and recycled in release.
     */
    private Bitmap pixelBitmap, albumBitmap;

    private Canvas pixelCanvas;

    private Matrix drawMatrix;

    private String bitmapFileName;

    /**
     * Cell indices in the order they were filled, shared with the caller through the setter and
     * getter; the video replays cells in exactly this order. fillColorToSameArea and
     * finishAllColor append without looking for an existing entry, while addShapeIndex skips
     * indices already present.
     */
    private ArrayList<Integer> clickSquareList;

    private float minScale;

    /**
     * With both true, image2Mp4 loads GIF frames for the video ending and saveBitmapToDatabase
     * marks the GIF as finished.
     */
    private boolean isFinish, isGif;

    private SparseIntArray colorMapSparseIntArray;

    /**
     * Name of the asset folder under "offlinework/" whose files are read as GIF frames.
     */
    private String gifFileName;

    private float xOffset, yOffset, squareSize;

    /**
     * Side of one cell in the 400 x 400 video frame; setWidth recomputes it as 400f / width, e.g.
     * width 40 gives 10 and width 48 gives about 8.33.
     */
    private float videoSquareSize = 10;

    /**
     * Device width read once at construction; it is the side of pixelBitmap and of the area
     * resetPosition centers.
     */
    private int dw = Utils.getDeviceWidth();

    /**
     * GIF frame bitmaps keyed by their position in gifStrings, filled by the loader thread; a
     * frame that fails to decode leaves its key absent.
     */
    private HashMap<Integer, Bitmap> videoGifHashMap;
    private MediaVideoGenerator mediaVideoGenerator;

    /**
     * All of these counters are reset at the start of image2Mp4 so each export begins from its
     * first frame; recordIndex is how many filled cells the reveal phase currently draws.
     */
    private int videoIndex = 0;
    private int videoHeight, videoWidth;
    private int recordIndex = 0;

    /**
     * recordGifIndex is the GIF frame being shown, and perFileNum counts how many video frames
     * that GIF frame has already filled.
     */
    private int gifIndex = 0;
    private int recordGifIndex = 0;

    /**
     * Number of extra passes through the GIF frames; the frame callback allows at most 4.
     */
    private int videoRepeatCount = 0;
    /**
     * GIF frame asset names; when non-null and non-empty, the video ends with a GIF phase before
     * the logo animation and the frame count estimate includes 12 frames per GIF frame.
     */
    private String gifStrings[];

    /**
     * Screen area the board is meant to cover, used by checkBorderWhenTranslate to pull the board
     * back when an edge moves inside it.
     */
    private RectF localRectF;

    /**
     * Resource names "frame_0" to "frame_29", built once by the video thread and reused across
     * later exports.
     */
    private ArrayList<String> logoList;
    private int logoIndex = 0;

    /**
     * Created by setWidth and never changed afterwards, so logo bitmaps are always drawn at the
     * frame origin without scaling.
     */
    private Matrix logoMatrix;
    private ArrayList<Bitmap> logoBitmapList;

    /**
     * Cached video-frame rectangle per cell index, built once by image2Mp4 when empty; setWidth
     * replaces the array, so a new width leads to a rebuild.
     */
    private SparseArray<RectF> rectSparseArray;
    
    private boolean isDrawGrayBackground;
    
    private int perFileNum = 0;
    private int perLogoCount = 0;
    private int logRepeatCount = 0;
    
    /**
     * Number of cells recordIndex advances per reveal frame; it stays 1 unless the estimated frame
     * count passes 2000.
     */
    private int jumpframe = 1;

    /**
     * Counts the opening video frames that show the finished picture; the first 50 frames are
     * spent here.
     */
    private int drawFinishTemplateCount;

    public PixelViewNewTool(Context context) {
        this(context, null);
    }

    public PixelViewNewTool(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints are set up here, but the board bitmap only exists after generateCanvas runs.
     */
    public PixelViewNewTool(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = (Activity) context;
        initPaint();
    }

    /**
     * Styles that never change are set once here; only colors and alphas are changed later while
     * drawing.
     */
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

        refreshPaint= new Paint();
        refreshPaint.setStyle(Paint.Style.FILL);

        drawMatrix = new Matrix();

        shadePaint = new Paint();
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(Color.GRAY);
        shadePaint.setAlpha(155);
    }

    public void setGifFileName(String fileName) {
        this.gifFileName = fileName;
    }

    /**
     * 创建电子画板
     */
    public void generateCanvas() {
        // Reuses an existing bitmap and canvas, so calling this again only resets the view matrix.
        // RGB_565 has no alpha channel, so translucent cells blend onto the white base; for dw
        // 1080 the bitmap takes 1080 * 1080 * 2 bytes, about 2.3 MB.
        try {
            if (pixelBitmap == null) {
                // If this allocation throws OutOfMemoryError the catch leaves pixelBitmap null, so
                // onDraw draws nothing and drawPixel skips its work because pixelCanvas stays
                // null.
                pixelBitmap = Bitmap.createBitmap(dw, dw, Bitmap.Config.RGB_565);
            }

            if (pixelCanvas == null) {
                pixelCanvas = new Canvas(pixelBitmap);
            }

            resetPosition();
        } catch (OutOfMemoryError error) {
            // 图片过大 内存溢出
        }
    }

    /**
     * 画色块
     */
    public void drawPixel() {
        // Rebuilds the whole board from mColorBeanArrayList: an unfilled cell (draw color white or
        // 0) gets the gray shade if its colorNum equals clickNum, otherwise its gray color at
        // alpha 120, and a filled cell gets its draw color. It does not call invalidate, so the
        // screen changes only on the next invalidate, e.g. from setMatrix or reset.
        if (pixelCanvas != null) {
            pixelCanvas.drawColor(Color.WHITE);
            int len = mColorBeanArrayList.size();
            for (int i = 0; i < len; i++) {
                ColorBean colorBean = mColorBeanArrayList.get(i);
                // 清除填色
                clearRect(colorBean);
                // 还没有填色
                if (colorBean.getDrawColor() == Color.WHITE || colorBean.getDrawColor() == 0) {
                    // 和当前要选中的色块为同一颜色
                    if (colorBean.getColorNum() == clickNum) {
                        drawShadeRect(colorBean);
                    } else {
                        drawGrayRect(colorBean);
                    }
                } else {
                    // 已经填好色
                    drawColorRect(colorBean);
                }
            }
        }
    }

    /**
     * 当前点击色块
     * @param colorBean 当前颜色
     */
    private void drawShadeRect(ColorBean colorBean) {
        // Fixed gray over the cell's rectangle, so the color of the highlighted number does not
        // show through.
        pixelCanvas.drawRect(colorBean.getColorRect(), shadePaint);
    }

    /**
     * 未填充背景色
     * @param colorBean 填充颜色
     */
    private void drawGrayRect(ColorBean colorBean) {
        // Cells whose gray color is white or 0 are left as the white that clearRect already
        // painted.
        if (colorBean.getGrayColor() != Color.WHITE && colorBean.getGrayColor() != 0) {
            squareFillPaint.setColor(colorBean.getGrayColor());
            // The alpha is set after setColor because setColor replaces the paint's alpha with the
            // color's own alpha byte.
            squareFillPaint.setAlpha(120);
            pixelCanvas.drawRect(colorBean.getColorRect(), squareFillPaint);
        }
    }

    /**
     * 填色
     * @param colorBean 填充颜色
     */
    private void drawColorRect(ColorBean colorBean) {
        // A draw color of 0 means the cell has nothing to paint, so it is left untouched;
        // otherwise the cell is wiped to white first so a translucent draw color does not blend
        // with the gray or shade under it.
        if (colorBean.getDrawColor() != 0) {
            // 清除填色
            clearRect(colorBean);
            // 已填充颜色或白色
            drawPaint.setColor(colorBean.getDrawColor());
            pixelCanvas.drawRect(colorBean.getColorRect(), drawPaint);
        }
    }

    /**
     * 当前显示区域
     */
    public void resetPosition() {
        // Scales the board by minScale and centers it horizontally, e.g. dw 1080 and minScale 0.9
        // give xOffset (1080 - 972) / 2 = 54. The vertical offset centers the board in the height
        // left after 156 dp and then moves it down 60 dp, e.g. height 1920 at 3x density gives
        // (1920 - 468 - 1080) / 2 + 180 = 366. Scale is applied before translate so the offsets
        // stay in screen pixels.
        drawMatrix.reset();
        xOffset = (dw - dw * minScale) / 2;
        yOffset = (Utils.getDeviceHeight() - Utils.dip2px(156) - dw) / 2 + Utils.dip2px(60);
        localRectF = new RectF(xOffset, yOffset, xOffset + Utils.getDeviceWidth(), yOffset + Utils.getDeviceWidth());
        drawMatrix.postScale(minScale, minScale);
        drawMatrix.postTranslate(xOffset, yOffset);
    }

    /**
     * Only draws when generateCanvas has produced the bitmap; all panning and zooming lives in
     * drawMatrix.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawMatrix != null && pixelBitmap != null) {
            canvas.drawBitmap(pixelBitmap, drawMatrix, null);
        }
    }

    /**
     * values[0] is the matrix's x scale entry, which equals the zoom factor as long as the matrix
     * has only scale and translate.
     */
    private float getScaleMatrixScaleX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[0];
    }

    /**
     * 保存填充色块信息到生成图片
     */
    public void saveBitmapToFile() {
        // Each grid cell becomes an mScale-pixel square, with integer division throughout, e.g.
        // device width 1080 minus 90 px (30 dp at 3x) is 990, 990 / 40 = 24 and 24 / 2 = 12,
        // giving a 480 x 480 image for a 40 x 40 grid. If width exceeds half of that usable width,
        // mScale becomes 0 and Bitmap.createBitmap throws for the zero size.
        int mScale = (Utils.getDeviceWidth() - Utils.dip2px(30)) / width / 2;
        Bitmap bitmap = Bitmap.createBitmap(width * mScale, height * mScale, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Cells missing from the map stay white in the saved image.
                ColorBean mColorBean = mColorBeanHashMap.get(x + y * width);
                if (mColorBean != null) {
                    // 未填充颜色
                    int drawColor = mColorBean.getDrawColor();
                    if (drawColor== Color.WHITE || drawColor == 0) {
                        // 背景灰色
                        mPaint.setColor(mColorBean.getGrayColor());
                        // Unfilled cells show their gray color at alpha 240, set after setColor so
                        // the color's own alpha does not override it.
                        mPaint.setAlpha(240);
                    } else {
                        // 已填充颜色
                        mPaint.setColor(mColorBean.getDrawColor());
                    }
                    canvas.drawRect(x * mScale, y * mScale, mScale + x * mScale, mScale + y * mScale, mPaint);
                }
            }
        }
        // Stored under the file name plus "finish", the same key the database record uses.
        BitmapTool.saveBitmap(mActivity, bitmapFileName + "finish", bitmap);
        if (bitmap != pixelBitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 保存画笔信息到Json
     */
    public void saveJsonToFile() {
        // A new single-thread executor is created for every call, and the work runs off the
        // calling thread. It serialises a map of cell index to draw color as a JSON object
        // (Jackson writes the integer keys as strings, e.g. {"83":-65536} for a red cell) and
        // clickSquareList as a JSON array. When an index appears twice in the list, the later
        // entry's color wins, and any exception is printed and dropped.
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                String colorData;
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                HashMap<Integer, Integer> colorMap = new HashMap<>();
                for (int i = 0; i < mColorBeanArrayList.size(); i++) {
                    colorMap.put(mColorBeanArrayList.get(i).getIndex(), mColorBeanArrayList.get(i).getDrawColor());
                }
                colorData = mapper.writeValueAsString(colorMap);

                boolean isForsale = App.getInstance().isForSale();
                String shapeData = mapper.writeValueAsString(clickSquareList);

                // A file name containing "or8" stores false as the first UserColorProperty
                // argument, any other name stores true; all other arguments are the same.
                if (bitmapFileName.contains("or8")) {
                    // 保存到数据库
                    GreenDaoUtils.insertUserPage(new UserColorProperty(false, bitmapFileName + "finish", colorData, isForsale, "", "", shapeData));
                } else {
                    // 保存到数据库
                    GreenDaoUtils.insertUserPage(new UserColorProperty(true, bitmapFileName + "finish", colorData, isForsale, "", "", shapeData));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 保存填色和画笔信息到数据库
     */
    public void saveBitmapToDatabase() {
        // Does on the calling thread what saveBitmapToFile and saveJsonToFile do together, after
        // first updating the GIF finish flag. Here every cell x + y * width must be in the map; a
        // missing one throws NullPointerException, the empty catch swallows it, and the image save
        // and database insert that follow are skipped.
        try {
            if (isGif && isFinish) {
                GreenDaoUtils.updateGifFinish(isFinish, bitmapFileName);
            }

            // 保存生成的图片
            int mScale = (Utils.getDeviceWidth() - Utils.dip2px(30)) / width / 2;
            Bitmap bitmap = Bitmap.createBitmap(width * mScale, height * mScale, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int drawColor = mColorBeanHashMap.get(x + y * width).getDrawColor();
                    if (drawColor== Color.WHITE || drawColor == 0) {
                        mPaint.setColor(mColorBeanHashMap.get(x + y * width).getGrayColor());
                        mPaint.setAlpha(240);
                    } else {
                        mPaint.setColor(mColorBeanHashMap.get(x + y * width).getDrawColor());
                    }
                    canvas.drawRect(x * mScale, y * mScale, mScale + x * mScale, mScale + y * mScale, mPaint);
                }
            }

            BitmapTool.saveBitmap(mActivity, bitmapFileName + "finish", bitmap);

            if (bitmap != null) {
                if (bitmap != pixelBitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            String colorData;
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);
            HashMap<Integer, Integer> colorMap = new HashMap<>();
            for (int i = 0; i < mColorBeanArrayList.size(); i++) {
                colorMap.put(mColorBeanArrayList.get(i).getIndex(), mColorBeanArrayList.get(i).getDrawColor());
            }
            colorData = mapper.writeValueAsString(colorMap);

            boolean isForsale = App.getInstance().isForSale();
            String shapeData = mapper.writeValueAsString(clickSquareList);

            if (bitmapFileName.contains("or8")) {
                // 保存到数据库
                GreenDaoUtils.insertUserPage(new UserColorProperty(false, bitmapFileName + "finish", colorData, isForsale, "", "", shapeData));
            } else {
                // 保存到数据库
                GreenDaoUtils.insertUserPage(new UserColorProperty(true, bitmapFileName + "finish", colorData, isForsale, "", "", shapeData));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 填色
     * @param mIndex 需要填充色块的编号
     */
    public void fillColorToSameArea(int mIndex) {
        // The caller must already have written the new draw color into the cell's bean; this
        // method only records the cell and repaints it. In bomb mode of NewEditActivity any cell
        // is recorded, otherwise only cells whose colorNum equals clickNum. A non-white draw color
        // appends the index, a white one removes it, and nothing is invalidated here.
        if (mColorBeanHashMap.get(mIndex) != null) {
            if (mActivity instanceof NewEditActivity) {
                if(((NewEditActivity) mActivity).isBombMode()) {
                    if (mColorBeanHashMap.get(mIndex).getDrawColor() != Color.WHITE) {
                        clickSquareList.add(mIndex);
                    } else {
                        if (clickSquareList.contains(mIndex)) {
                            // Integer.valueOf makes remove delete the matching value; remove with
                            // a plain int would delete by position instead.
                            clickSquareList.remove(Integer.valueOf(mIndex));
                        }
                    }
                } else {
                    if (clickNum == mColorBeanHashMap.get(mIndex).getColorNum()) {
                        if (mColorBeanHashMap.get(mIndex).getDrawColor() != Color.WHITE) {
                            clickSquareList.add(mIndex);
                        } else {
                            if (clickSquareList.contains(mIndex)) {
                                clickSquareList.remove(Integer.valueOf(mIndex));
                            }
                        }
                    }
                }
            } else {
                if (clickNum == mColorBeanHashMap.get(mIndex).getColorNum()) {
                    if (mColorBeanHashMap.get(mIndex).getDrawColor() != Color.WHITE) {
                        clickSquareList.add(mIndex);
                    } else {
                        if (clickSquareList.contains(mIndex)) {
                            clickSquareList.remove(Integer.valueOf(mIndex));
                        }
                    }
                }
            }

            // A cell turned white that carries a number goes back to its gray unfilled look; every
            // other cell goes through drawColorRect, which also repaints white when the colorNum
            // is 0.
            if (mColorBeanHashMap.get(mIndex).getDrawColor() == Color.WHITE &&
                    mColorBeanHashMap.get(mIndex).getColorNum() != 0) {
                // 清除填色
                clearRect(mColorBeanHashMap.get(mIndex));
                drawGrayRect(mColorBeanHashMap.get(mIndex));
            } else {
                // 已填充颜色或白色
                drawColorRect(mColorBeanHashMap.get(mIndex));
            }
        }

    }

    /**
     * 清空画笔层
     */
    private void clearRect(ColorBean colorBean) {
        // The color and style are set again on every call so the wipe is always opaque white over
        // the cell's rectangle.
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL);
        pixelCanvas.drawRect(colorBean.getColorRect(), clearPaint);
    }

    /**
     * Stores the color and rebuilds the board, but the view updates only on the next invalidate.
     */
    public void setNewColor(int color) {
        this.newColor = color;
        drawPixel();
    }

    public void setClickNum(int num) {
        this.clickNum = num;
    }

    public int getClickNum() {
        return clickNum;
    }

    /**
     * 设置移动矩阵
     */
    public void setMatrix(Matrix matrix) {
        // Matrix.set copies the values, so later changes to the caller's matrix do not move the
        // board until this is called again.
        drawMatrix.set(matrix);
        invalidate();
    }

    /**
     * 添加宽度
     */
    public void setWidth(int width) {
        // The video frame is fixed at 400 x 400, so the cell size follows the grid width. This
        // method also creates the logo matrix, logo list and rectangle cache, so it must run
        // before image2Mp4 and release.
        this.width = width;
        videoSquareSize = 400f / width;
        videoWidth = 400;
        videoHeight = 400;

        logoMatrix = new Matrix();
        logoBitmapList = new ArrayList<>();

        rectSparseArray = new SparseArray<>();
    }

    /**
     * 设置高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置色块大小
     */
    public void setSquareSize(int size) {
        this.squareSize = size;
    }

    /**
     * 设置最小缩放比例
     */
    public void setMinScale(float scale) {
        this.minScale = scale;
    }

    /**
     * 设置当前点击色块集合
     */
    public void setClickSquareList(ArrayList<Integer> clickSquareList) {
        this.clickSquareList = clickSquareList;
    }

    /**
     * 设置文件名
     */
    public void setBitmapFileName(String fileName) {
        this.bitmapFileName = fileName;
    }

    /**
     * 设置所有已填颜色集合
     */
    public void setmColorBeanHashMap(HashMap<Integer, ColorBean> mColorBeanHashMap) {
        this.mColorBeanHashMap = mColorBeanHashMap;
    }

    /**
     * 设置已填颜色集合
     */
    public void setmColorBeanArrayList(ArrayList<ColorBean> mColorBeanArrayList) {
        this.mColorBeanArrayList = mColorBeanArrayList;
    }

    /**
     * 设置所有颜色编号
     */
    public void setColorMapSparseIntArray(SparseIntArray colorMapSparseIntArray) {
        this.colorMapSparseIntArray = colorMapSparseIntArray;
    }

    /**
     * 重置
     */
    public void reset() {
        // Needs generateCanvas to have run, because it draws on pixelCanvas. It only clears the
        // board to white; drawPixel is what puts the cells back.
        pixelCanvas.drawColor(Color.WHITE);
        resetPosition();
        invalidate();
    }

    /**
     * 设置背景色
     * @param isDraw 是否绘制背景色
     */
    public void setDrawGrayBackground(boolean isDraw) {
        this.isDrawGrayBackground = isDraw;
    }

    /**
     * 生成Mp4
     */
    public void image2Mp4() {
        // Returns right away; the finished video is reported through the activity's
        // saveVideoSuccess from the generator callbacks. logoList and logoBitmapList are not
        // reset, so logos decoded by an earlier export are reused.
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
        gifLoadThread = null;
        // 加载动态图片帧
        if (isGif && isFinish) {
            // Decodes every GIF frame at size 400 on its own thread; an exception stops the loop
            // and keeps whatever frames were already stored. The video thread joins this thread
            // before it reads gifStrings or the frames.
            gifLoadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    videoGifHashMap = new HashMap<>();
                    try {

                        gifStrings = mActivity.getAssets().
                                list("offlinework/" + gifFileName);

                        for (int j = 0; j < gifStrings.length; j++) {
                            Bitmap videoBitmap = GifUtils.generateGifOtherFrame(mActivity, gifFileName, gifStrings[j], 400);

                            if (videoBitmap != null) {
                                videoGifHashMap.put(j, videoBitmap);
                            }
                        }
                    } catch (Exception e) {
                        // 读取动图Gif失败
                    }
                }
            });
            gifLoadThread.start();
        }

        // Rectangles follow the video cell size, e.g. with videoSquareSize 10 cell 83 on a 40-wide
        // grid (x 3, y 2) spans 30,20 to 40,30.
        if (rectSparseArray != null) {
            if (rectSparseArray.size() <= 0) {
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        rectSparseArray.put(x + y * width, new RectF(x * videoSquareSize,
                                y * videoSquareSize,
                                x * videoSquareSize + videoSquareSize,
                                y * videoSquareSize + videoSquareSize));
                    }
                }
            }
        }

        // The video thread reads gifLoadThread when it starts, so the loader has to be assigned
        // before this point.
        image2VideoThread = new Image2VideoThread();
        image2VideoThread.start();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Needs setWidth to have run, because logoBitmapList is created there; otherwise the loop
        // throws, the empty catch ends the block early and the GIF, album and activity cleanup
        // below does not happen.
        try {
            if (pixelBitmap != null && !pixelBitmap.isRecycled()) {
                pixelBitmap.recycle();
                pixelCanvas.drawColor(Color.WHITE);
                pixelCanvas = null;
            }

            for (int i = 0; i < logoBitmapList.size(); i++) {
                if (logoBitmapList.get(i) != null) {
                    if (!logoBitmapList.get(i).isRecycled()) {
                        logoBitmapList.get(i).recycle();
                    }
                }
            }


            if (videoGifHashMap != null && videoGifHashMap.size() > 0) {
                // GIF frames are looked up by consecutive keys starting at 0, matching how the
                // loader stored them.
                for (int i = 0; i < videoGifHashMap.size(); i++) {
                    if (videoGifHashMap.get(i) != null) {
                        if (videoGifHashMap.get(i) != null && !videoGifHashMap.get(i).isRecycled()) {
                            videoGifHashMap.get(i).recycle();
                        }
                    }
                }
            }


            if(albumBitmap != null){
                if(!albumBitmap.isRecycled()){
                    albumBitmap.recycle();
                }
            }

            // Once the activity is null, the video callbacks skip the media scan and the activity
            // notification.
            mActivity = null;
        } catch (Exception e) {
        }
    }

    /**
     * 自动填色
     */
    public void finishAllColor() {
        // Sets every cell to its original color and appends each cell that has a nonzero colorNum,
        // visiting a full column (x) before moving to the next, so the replay fills the picture
        // column by column. Every index in the grid must exist in the map, or the first missing
        // one throws NullPointerException.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int j = x + y * width;
                ColorBean colorBean = mColorBeanHashMap.get(j);
                colorBean.setDrawColor(colorBean.getOriginalColor());
                if (mColorBeanHashMap.get(j).getColorNum() != 0) {
                    clickSquareList.add(j);
                }
                drawColorRect(mColorBeanHashMap.get(j));
            }
        }
        invalidate();
    }

    private Image2VideoThread image2VideoThread;

    private Thread gifLoadThread;

    /**
     * Builds the MP4 on a background thread through a MediaVideoGenerator whose frame callback
     * draws each frame from the counters that image2Mp4 reset.
     */
    class Image2VideoThread extends Thread {

        @Override
        public void run() {
            // Waiting for the GIF loader ensures gifStrings and the frame map are complete before
            // the duration estimate and the GIF phase read them; if interrupted, the flag is
            // restored and the export goes on without waiting.
            Thread loader = gifLoadThread;
            if (loader != null) {
                try {
                    loader.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Logos are decoded once per view and scaled to exactly videoWidth x videoHeight:
            // large images through createScaledBitmap, smaller ones stretched with a matrix.
            // Resources that fail to decode are skipped, so the list can hold fewer than 30
            // bitmaps.
            if (logoList == null) {
                logoList = new ArrayList<>();
                for (int i = 0; i < 30; i++) {
                    logoList.add("frame_" + i);
                }

                for (int i = 0; i < logoList.size(); i++) {
                    Bitmap temp = BitmapTool.decodeResource(mActivity, logoList.get(i), videoWidth);
                    if (temp != null) {
                        Bitmap bitmap;
                        if (temp.getWidth() > videoWidth) {
                            bitmap = Bitmap.createScaledBitmap(temp, videoWidth, videoHeight, true);
                        } else {
                            Matrix matrix = new Matrix();
                            matrix.postScale(videoWidth / (float) temp.getWidth(), videoHeight / (float) temp.getHeight());
                            bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                        }
                        logoBitmapList.add(bitmap);
                    }
                }
            }

            // The video is written to external storage under VIDEO_SAVE_PATH as the file name plus
            // ".mp4", and an existing file of that name is deleted before generation starts.
            String absolutePath = bitmapFileName + ".mp4";
            File out = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + FilePathConstants.VIDEO_SAVE_PATH,
                    absolutePath);
            mediaVideoGenerator = new MediaVideoGenerator(new IMediaVideoListener() {

                @Override
                public void onFrameGenerate(Canvas canvas) {

                    // Each call draws one frame and advances the counters. The phases run in
                    // order: 50 frames of the finished picture, the reveal in fill order, a hold
                    // on the complete picture, then either the GIF loop followed by the logo
                    // animation, or the logo animation alone.
                    if (drawFinishTemplateCount < 50) {
                        canvas.drawColor(Color.WHITE);
                        if(isDrawGrayBackground){
                            drawOriginalBitmap(canvas);
                        }

                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                ColorBean colorBean = mColorBeanHashMap.get(x + y * width);
                                if (colorBean != null && colorBean.getDrawColor() != Color.WHITE && colorBean.getDrawColor() != 0) {
                                    int drawColor = colorBean.getDrawColor();;
                                    if (drawColor != Color.WHITE) {
                                        videoPaint.setColor(drawColor);
                                    }
                                    canvas.drawRect(x * videoSquareSize, y * videoSquareSize,
                                            x * videoSquareSize + videoSquareSize,
                                            y * videoSquareSize + videoSquareSize,
                                            videoPaint);
                                }
                            }
                        }
                        drawFinishTemplateCount ++;
                    } else {
                        // 填色：每次画出 recordIndex 之前的色块
                        if (recordIndex <= clickSquareList.size()) {
                            canvas.drawColor(Color.WHITE);
                            if(isDrawGrayBackground){
                                drawOriginalBitmap(canvas);
                            }

                            for (int i = 0; i < recordIndex; i++) {
                                int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                                if (drawColor != Color.WHITE) {
                                    videoPaint.setColor(drawColor);
                                }
                                canvas.drawRect(rectSparseArray.get(clickSquareList.get(i)), videoPaint);
                            }
                            recordIndex = recordIndex + jumpframe;

                        } else if (recordIndex < clickSquareList.size() + 36) {
                            // 停住一段时间，每次画出所有色块
                            canvas.drawColor(Color.WHITE);
                            if(isDrawGrayBackground){
                                drawOriginalBitmap(canvas);
                            }

                            if (mediaVideoGenerator != null) {
                                mediaVideoGenerator.setFrameDurationUs(27777);
                            }
                            for (int i = 0; i < clickSquareList.size(); i++) {
                                int drawColor = mColorBeanHashMap.get(clickSquareList.get(i)).getDrawColor();
                                if (drawColor != Color.WHITE) {
                                    videoPaint.setColor(drawColor);
                                }
                                canvas.drawRect(rectSparseArray.get(clickSquareList.get(i)), videoPaint);

                            }
                            recordIndex++;
                        } else if (gifStrings != null && gifStrings.length > 0) {
                            if (mediaVideoGenerator != null) {
                                mediaVideoGenerator.setFrameDurationUs(27777);
                            }
                            canvas.drawColor(Color.WHITE);
                            if (recordGifIndex < gifStrings.length && videoRepeatCount < 4) {
                                if (videoGifHashMap != null && videoGifHashMap.get(recordGifIndex) != null) {
                                    canvas.drawBitmap(videoGifHashMap.get(recordGifIndex),
                                            0,
                                            0, null);
                                }
                                if(perFileNum == 3){
                                    perFileNum = 0;
                                    recordGifIndex++;
                                } else {
                                    perFileNum++;
                                }

                            } else if (videoRepeatCount < 4) {
                                videoRepeatCount++;
                                recordGifIndex = 0;
                                if (videoGifHashMap != null && videoGifHashMap.get(recordGifIndex) != null) {
                                    canvas.drawBitmap(videoGifHashMap.get(recordGifIndex),
                                            0,
                                            0, null);
                                }

                                recordGifIndex++;
                            } else if (logRepeatCount < 4) {
                                logRepeatCount++;
                                logoIndex = 1;
                                canvas.drawColor(Color.WHITE);
                                if (mediaVideoGenerator != null) {
                                    mediaVideoGenerator.setFrameDurationUs(27777);
                                }
                                if (logoBitmapList.size() > 0) {
                                    canvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                } else {
                                    Bitmap temp = BitmapTool.decodeResource(mActivity, logoList.get(logoList.size() - 1), videoWidth);
                                    if (temp != null) {
                                        Bitmap bitmap;
                                        if (temp.getWidth() > videoWidth) {
                                            bitmap = Bitmap.createScaledBitmap(temp, videoWidth, videoHeight, true);
                                        } else {
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(videoWidth / (float) temp.getWidth(), videoHeight / (float) temp.getHeight());
                                            bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                                        }

                                        canvas.drawBitmap(bitmap, logoMatrix, null);

                                    }
                                }
                            } else {
                                // Logo animation: each logo fills 3 frames (perLogoCount 0 to 2)
                                // until the last one, which then repeats for every remaining
                                // frame. If no logo could be decoded earlier, one is decoded here
                                // and added to the list, so later frames take the list path.
                                canvas.drawColor(Color.WHITE);
                                if (mediaVideoGenerator != null) {
                                    mediaVideoGenerator.setFrameDurationUs(27777);
                                }
                                if (logoBitmapList.size() > 0) {
                                    if (logoIndex < logoBitmapList.size() - 1) {
                                        canvas.drawBitmap(logoBitmapList.get(logoIndex), logoMatrix, null);

                                        if(perLogoCount == 2){
                                            perLogoCount = 0;
                                            logoIndex++;
                                        } else {
                                            perLogoCount++;
                                        }
                                    } else {
                                        canvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                    }
                                } else {
                                    Bitmap temp = BitmapTool.decodeResource(mActivity, logoList.get(logoIndex), videoWidth);
                                    if (temp != null) {
                                        Bitmap bitmap;
                                        if (temp.getWidth() > videoWidth) {
                                            bitmap = Bitmap.createScaledBitmap(temp, videoWidth, videoHeight, true);
                                        } else {
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(videoWidth / (float) temp.getWidth(), videoHeight / (float) temp.getHeight());
                                            bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                                        }

                                        logoBitmapList.add(bitmap);
                                        canvas.drawBitmap(bitmap, logoMatrix, null);

                                    }
                                }
                            }
                        } else if (logRepeatCount < 1) {
                            logRepeatCount++;
                            logoIndex = 1;
                            canvas.drawColor(Color.WHITE);
                            if (mediaVideoGenerator != null) {
                                mediaVideoGenerator.setFrameDurationUs(27777);
                            }
                            if (logoBitmapList.size() > 0) {
                                canvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                            } else {
                                Bitmap temp = BitmapTool.decodeResource(mActivity, logoList.get(0), videoWidth);
                                if (temp != null) {
                                    Bitmap bitmap;
                                    if (temp.getWidth() > videoWidth) {
                                        bitmap = Bitmap.createScaledBitmap(temp, videoWidth, videoHeight, true);
                                    } else {
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(videoWidth / (float) temp.getWidth(), videoHeight / (float) temp.getHeight());
                                        bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                                    }

                                    canvas.drawBitmap(bitmap, logoMatrix, null);
                                }
                            }
                        } else {
                            // Same logo animation as the GIF case, but each logo fills only 2
                            // frames (perLogoCount 0 to 1).
                            canvas.drawColor(Color.WHITE);
                            if (mediaVideoGenerator != null) {
                                mediaVideoGenerator.setFrameDurationUs(27777);
                            }
                            if (logoBitmapList.size() > 0) {
                                if (logoIndex < logoBitmapList.size() - 1) {
                                    canvas.drawBitmap(logoBitmapList.get(logoIndex), logoMatrix, null);

                                    if(perLogoCount == 1){
                                        perLogoCount = 0;
                                        logoIndex++;
                                    } else {
                                        perLogoCount++;
                                    }

                                } else {
                                    canvas.drawBitmap(logoBitmapList.get(logoBitmapList.size() - 1), logoMatrix, null);
                                }
                            } else {
                                Bitmap temp = BitmapTool.decodeResource(mActivity, logoList.get(logoIndex), videoWidth);
                                if (temp != null) {
                                    Bitmap bitmap;
                                    if (temp.getWidth() > videoWidth) {
                                        bitmap = Bitmap.createScaledBitmap(temp, videoWidth, videoHeight, true);
                                    } else {
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(videoWidth / (float) temp.getWidth(), videoHeight / (float) temp.getHeight());
                                        bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
                                    }

                                    logoBitmapList.add(bitmap);
                                    canvas.drawBitmap(bitmap, logoMatrix, null);

                                }
                            }
                        }

                    }

                }

                @Override
                public void onSuccess() {
                    // The media scanner broadcast makes the new file visible to gallery apps
                    // before the activity is told that the save finished.
                    LogUtils.Loge("save_video", "onSuccess");
                    if (mActivity != null) {
                        Uri uri = Uri.fromFile(out);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        mActivity.sendBroadcast(intent);

                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).saveVideoSuccess();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).saveVideoSuccess();
                        }
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    // The activity gets the same saveVideoSuccess call as on success, and the
                    // partial output file is then deleted.
                    LogUtils.Loge("save_video_pv", "onError");
                    if (mActivity != null) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).saveVideoSuccess();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).saveVideoSuccess();
                        }
                        if (out != null) {
                            out.delete();
                        }
                    }
                }

                @Override
                public void onProgressChange(String progress) {

                }
            }, 2);
            if (out.exists()) {
                out.delete();
            }

            // 36 frames per second is also why the phases use 27777 µs, 1,000,000 / 36 rounded
            // down.
            mediaVideoGenerator.setFrameRate(36);

            float timer;
            if (gifStrings != null && gifStrings.length > 0) {
                // Duration in seconds is the cell, logo and GIF frame count (12 per GIF frame)
                // divided by 36 with integer division, plus 7, e.g. 500 cells and 30 logos without
                // GIF give 530 / 36 = 14, so 21 s.
                timer = (clickSquareList.size() + logoList.size() + gifStrings.length * 12) / 36 + 7;
            } else {
                timer = (clickSquareList.size() + logoList.size()) / 36 + 7;
            }

            // 2000帧以上时跳帧
            if (timer * 36 > 2000) {
                jumpframe = (int) ((timer * 36) / 2000.0f * 4);
                if (gifStrings != null && gifStrings.length > 0) {
                    timer = ((clickSquareList.size() + logoList.size()) / jumpframe + gifStrings.length * 12) / 36 + 7;
                } else {
                    timer = ((clickSquareList.size() + logoList.size()) / jumpframe) / 36 + 7;
                }
            }

            // With fewer than 500 cells the starting frame duration is 13888 µs; the hold, GIF and
            // logo phases set it back to 27777 µs, so only the opening and reveal frames use the
            // shorter value.
            if(clickSquareList.size() < 500){
                if(mediaVideoGenerator != null){
                    mediaVideoGenerator.setFrameDurationUs(27777 / 2);
                }
            }


            // Output is 400 x 400, matching videoWidth, videoHeight and the cell rectangles.
            mediaVideoGenerator.generateVideo(timer, 400, 400, out.getAbsolutePath());
        }

    }

    /**
     * @param canvas 渲染背景色
     */
    public void drawOriginalBitmap(Canvas canvas) {
        // Paints every cell's gray color at alpha 120 in video coordinates, under the colored
        // cells of the current frame; cells whose gray color is white are left as the frame's
        // white background.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int mIndex = x + y * width;
                ColorBean mColorBean = mColorBeanHashMap.get(mIndex);
                if (mColorBean != null &&
                        mColorBean.getGrayColor() != Color.WHITE) {
                    videoPaint.setColor(mColorBean.getGrayColor());
                    videoPaint.setAlpha(120);
                    canvas.drawRect(x * videoSquareSize, y * videoSquareSize,
                            x * videoSquareSize + videoSquareSize,
                            y * videoSquareSize + videoSquareSize,
                            videoPaint);
                }
            }
        }

    }

    /**
     * 保证图片在屏幕中间
     */
    private void checkBorderWhenTranslate() {
        // Compares where the board lands under drawMatrix with localRectF and shifts it so no edge
        // sits inside that area, e.g. a board top at 400 against a target top of 366 gives deltaY
        // -34. The bottom and right checks run last, so when both edges of an axis are inside, the
        // bottom or right correction wins.
        if (localRectF == null) {
            localRectF = new RectF(xOffset, yOffset, xOffset + Utils.getDeviceWidth(), yOffset + Utils.getDeviceWidth());
        }
        RectF rectF = getMatrixRectF(drawMatrix);
        float deltaX = 0;
        float deltaY = 0;

        if (rectF.top > localRectF.top) {
            deltaY = -(rectF.top - localRectF.top);
        }

        if (rectF.bottom < localRectF.bottom) {
            deltaY = localRectF.bottom - rectF.bottom;
        }

        if (rectF.left > localRectF.left) {
            deltaX = -(rectF.left - localRectF.left);
        }

        if (rectF.right < localRectF.right) {
            deltaX = localRectF.right - rectF.right;
        }
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 获取矩阵变换后的画板区域
     */
    private RectF getMatrixRectF(Matrix matrix) {
        // Maps the full bitmap square through the matrix to get the board's current screen bounds.
        RectF rectF = new RectF();
        rectF.set(0, 0, Utils.getDeviceWidth(), Utils.getDeviceWidth());
        matrix.mapRect(rectF);
        return rectF;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void addShapeIndex(int i) {
        // Unlike fillColorToSameArea, this never adds an index that is already in the list.
        if (!clickSquareList.contains(i)) {
            clickSquareList.add(i);
        }
    }

    /**
     * Allocates a new ARGB_4444 image on every call and stores it in albumBitmap, so release
     * recycles only the most recent one. Cells use getColorRect, the same coordinates as the board
     * bitmap, since both are one device width square.
     */
    public Bitmap getAlbumBitmap() {
        albumBitmap = Bitmap.createBitmap(Utils.getDeviceWidth(), Utils.getDeviceWidth(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(albumBitmap);
        canvas.drawColor(Color.WHITE);

        if(isDrawGrayBackground){
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {

                    int mIndex = x + y * width;
                    ColorBean mColorBean = mColorBeanHashMap.get(mIndex);
                    if (mColorBean != null) {
                        // Gray layer at alpha 120; it is drawn only when the gray-background flag
                        // is set.
                        drawPaint.setColor(mColorBean.getGrayColor());
                        drawPaint.setAlpha(120);
                        canvas.drawRect(mColorBean.getColorRect(), drawPaint);
                    }
                }
            }
        }

        for (int i = 0; i < clickSquareList.size(); i++) {
            int mIndex = clickSquareList.get(i);
            ColorBean mColorBean = mColorBeanHashMap.get(mIndex);
            if (mColorBean != null) {
                // setColor resets the alpha left over from the gray layer, so filled cells take
                // their draw color's own alpha.
                drawPaint.setColor(mColorBean.getDrawColor());
                canvas.drawRect(mColorBean.getColorRect(), drawPaint);
            }
        }

        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_small);
        // The small icon sits in the bottom-right corner with a 15 px margin.
        canvas.drawBitmap(logoBitmap, canvas.getWidth() - logoBitmap.getWidth() - 15, canvas.getHeight() - logoBitmap.getHeight() - 15, null);

        return albumBitmap;
    }

    public ArrayList<Integer> getClickSquareList() {
        return clickSquareList;
    }

    public float getxOffset() {
        return this.xOffset;
    }

    public float getyOffset() {
        return this.yOffset;
    }

}
