/*
 * Draws a number-coloring grid through drawMatrix and turns gestures and timed brush ticks into
 * cell fills. Each cell is a ColorBean keyed by row-major index (column + row * width). A
 * GestureManager built by resetPosition calls back into this view, which maps screen points to
 * cells with getShapeIndex. Depending on toolMode, it then fills one cell, flood-fills a
 * same-number region or sweeps a disc of cells. Every change updates the shared perColorPaintCount
 * and perColorTotalCount maps and is reported to the hosting EditActivity or NewEditActivity. Grid
 * size, square size, min scale and cell collections must be set before resetPosition and drawNum.
 */
package com.obtetro.sandboxdemo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.newEdit.NewEditActivity;
import com.obtetro.sandboxdemo.appInterface.IMatrixChangeListener;
import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.tools.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class NumViewNewTool extends AppCompatImageView {

    /**
     * Read by findColorBeanShapeIndex to pick 4 or 8 neighbours, and by the GestureManager
     * double-tap callback, which does nothing for 0 or -1. startBucketMode sets 2 and both stop
     * methods set 0.
     */
    private int android_double_tap;//双击填充方式：0或-1不填充，1四邻域，2八邻域

    private Paint mBoarderPaint;//边框画笔
    private Paint squareFillPaint;//方格画笔
    /**
     * Color number currently selected. It is compared with ColorBean.getColorNum() to decide which
     * fills are correct, which cells a flood fill may enter and which counts setCount reports. It
     * stays -1 until setClickNum or a bucket double tap assigns it.
     */
    private int clickNum = -1;
    private Paint squareStrokePaint;
    private Paint drawPaint;
    /**
     * Resolved in field initializers, which run after the superclass constructor, so
     * getResources() is already usable. The first is the stroke color for numbered cells; the
     * second is set on mBoarderPaint for number-0 cells.
     */
    private int squareTextBorderColor = getResources().getColor(com.obtetro.china.starcoloring.R.color.square_text_border_color)/*颜色方格里面为数字时的方格边框颜色*/,
            squareNoTextBorderColor = getResources().getColor(com.obtetro.china.starcoloring.R.color.square_no_text_border_color)/*...为颜色时的画笔线颜色*/;

    /**
     * Shared work stack for the depth-first searches in initConnectArea and the bucket double tap.
     * pushColorBeanToStack pushes onto it, so each search clears it first.
     */
    private Stack<ColorBean> mColorBeanStack;
    /**
     * fillCountOneTime grows by one for each fill that reaches the end of fillColorToSameArea;
     * once it is above zero, continuous mode applies its extra skip rules. newColor is the color
     * written on a correct fill, and at alpha 160 on a wrong one.
     */
    private int fillCountOneTime = 0, newColor;
    private float strokeWidth = 1;
    /**
     * Starts true, so showFinishState does nothing until fillColorToSameArea has accepted at least
     * one cell.
     */
    private boolean isPaintingAlreadyDone = true;//判断是否全部填充完成
    /**
     * Keyed by row-major cell index, column + row * width. Every draw, fill and search looks cells
     * up here and treats a missing key as no cell.
     */
    private HashMap<Integer, ColorBean> mColorBeanHashMap;

    /**
     * Set true on the first wrong fill reported to the host; after that this view does not call
     * errorPaint again.
     */
    private boolean isErrorPointFilled;
    /**
     * Maps a color int to its color number; setNewColor uses it to decide which cells to mark as
     * clicked.
     */
    private SparseIntArray colorMapSparseIntArray;

    /**
     * Keyed by ColorBlockBean index, which setCount and changePerColorNum treat as the color
     * number. Painted counts are rebuilt from the cells by calculateGrayLevelTotalCount and then
     * adjusted one cell at a time by fillColorToSameArea. initPaint replaces both maps with empty
     * ones.
     */
    private HashMap<Integer/*key索引*/, Integer/*被填充的方块数目*/> perColorPaintCount;
    private HashMap<Integer/*key索引*/, Integer/*总共需要填充的方块数量*/> perColorTotalCount = new HashMap<>();

    private RectF localRectF;
    /**
     * Stays -1 until the first onDraw stores the matrix scale. checkMax and checkMin may overwrite
     * it, and showFinishState animates only while the current scale differs from it.
     */
    private float mViewInitialScale = -1;
    /**
     * maxScale is derived in setSquareSize and minScale comes from setMinScale; both are absolute
     * matrix scales. initSquareSize is the cell size in pixels at matrix scale 1.
     */
    private float minScale, maxScale, translationX, translationY, initSquareSize;
    private TextPaint textPaint;
    private Paint shadePaint, clearPaint, refreshPaint;
    private Paint.FontMetricsInt fontMetrics;

    private List<ColorBlockBean> colorBlockBeanArrayList;
    private Activity mActivity;

    private boolean mIsShowBoosterCourse;  //是否显示加速课程

    /**
     * width and height count cells, not pixels, and dw holds Utils.getDeviceWidth(). initOffsetY
     * is captured once from the matrix Y translation. It caps the downward offset used when
     * converting between screen points and cells.
     */
    private int width, height, dw = Utils.getDeviceWidth(), initOffsetY;

    private boolean isCheckColorPaintCount;  //是否需要触发开启小屏教程 和 加速问题
    private int colorPaintCount;  //正确涂色计数器

    private boolean mIsFixState;  //是否是固定形状状态
    private GestureDetector mFixStateGestureDetector;  //固定状态下的手势监听
    /**
     * Cell indexes of the connected region revealed in fixed state. initConnectArea builds it
     * lazily and setFixColorIndex clears it, so the next double tap rebuilds it.
     */
    private ArrayList<Integer> mConnectColorBeanArrayList;  //取同颜色的相连区域
    private int mFixColorIndex = -1;  //已经固定的颜色索引

    public NumViewNewTool(Context context) {
        this(context, null);
    }

    public NumViewNewTool(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumViewNewTool(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In fixed state, unless the brush is running, every touch goes to this detector instead
        // of the GestureManager. A double tap inside the connected region reveals the whole region
        // in its original colors, then recounts and notifies the host.
        mFixStateGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // getShapeIndex can return -1 or an index with no cell; the contains check below
                // rejects both.
                int shapexIndex = getShapeIndex((int) event.getX(), (int) event.getY());
                if (mFixColorIndex == -1) return false;
                // mFixColorIndex is passed as the starting cell index. The region is computed only
                // when the cache is empty, so an earlier region stays in use until
                // setFixColorIndex clears it.
                if (mConnectColorBeanArrayList == null || mConnectColorBeanArrayList.size() <= 0) {
                    initConnectArea(mFixColorIndex);
                }
                if (mConnectColorBeanArrayList.contains(shapexIndex)) {
                    ColorBean connectColorBean;
                    for (int index = 0; index < mConnectColorBeanArrayList.size(); index++) {
                        connectColorBean = mColorBeanHashMap.get(mConnectColorBeanArrayList.get(index));
                        if (connectColorBean != null) {
                            // Writing the original color makes each cell count as correctly
                            // painted in calculateGrayLevelTotalCount.
                            connectColorBean.setDrawColor(connectColorBean.getOriginalColor());
                            if (mActivity != null) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).refreshPixelViewClickState(connectColorBean.getShapexIndex());
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).refreshPixelViewClickState(connectColorBean.getShapexIndex());
                                }
                            }
                        }
                    }
                    // A single invalidate after the loop redraws all revealed cells together.
                    invalidate();
                    if (mActivity != null) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).refreshPixelViewState();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).refreshPixelViewState();
                        }
                        // Many cells changed at once, so the counts are rebuilt from scratch
                        // rather than adjusted. Recounting must come before changePerColorNum and
                        // setCount, which read the new totals.
                        calculateGrayLevelTotalCount();
                        changePerColorNum();
                        setCount();
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).boosterCourseFinish();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // Must come before initPaint, which loads the typeface through mActivity's assets. A
        // context that is not an Activity throws ClassCastException here.
        mActivity = (Activity) context;
        initPaint();
        initTools();
        // Created here because onDraw iterates this list on every frame.
        mAnimColorBeanArrayList = new ArrayList<>();
    }

    /**
     * Set in setSquareSize to dw / 10 / initSquareSize and passed to the host on every matrix
     * change.
     */
    private float alphaMaxScale;

    /**
     * Bucket mode turns on 8-neighbour flood fill and disables long-press painting in the
     * GestureManager. onDrawColor calls are then routed through the double-tap flood fill.
     */
    public void startBucketMode() {
        toolMode = MODE_BUCKET;
        android_double_tap = 2;
        isDrawColor = true;
        if (mGestureManager != null) {
            mGestureManager.setStartLongPressPaint(false);
        }
    }

    public void stopBucketMode() {
        toolMode = MODE_NORMAL;
        android_double_tap = 0;
        if (mGestureManager != null) {
            mGestureManager.setStartLongPressPaint(true);
        }
    }

    /**
     * Bomb mode turns off neighbour search and long-press painting. onDrawColor instead reveals
     * every cell within a radius of the tapped cell.
     */
    public void startBombMode() {
        toolMode = MODE_BOMB;
        android_double_tap = 0;
        isDrawColor = false;
        if (mGestureManager != null) {
            mGestureManager.setStartLongPressPaint(false);
        }
    }

    /**
     * Both stop methods leave double-tap filling off (0), so normal mode does not flood-fill until
     * setAndroid_double_tap enables it.
     */
    public void stopBombMode() {
        toolMode = MODE_NORMAL;
        android_double_tap = 0;
        if (mGestureManager != null) {
            mGestureManager.setStartLongPressPaint(true);
        }
    }

    public void setAndroid_double_tap(int android_double_tap) {
        this.android_double_tap = android_double_tap;
    }

    /**
     * drawMatrix is created here, so initPaint must run before resetPosition or any coordinate
     * helper. It also replaces both count maps with empty ones.
     */
    private void initPaint() {
        squareFillPaint = new Paint();
        squareFillPaint.setStyle(Paint.Style.FILL);
        squareFillPaint.setColor(Color.BLACK);
        squareFillPaint.setStrokeWidth(strokeWidth);

        squareStrokePaint = new Paint();
        squareStrokePaint.setStyle(Paint.Style.STROKE);
        squareStrokePaint.setColor(squareTextBorderColor);
        squareStrokePaint.setStrokeWidth(strokeWidth);

        mBoarderPaint = new Paint();
        mBoarderPaint.setStyle(Paint.Style.STROKE);
        mBoarderPaint.setColor(squareTextBorderColor);

        shadePaint = new Paint();
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(Color.GRAY);
        // Alpha 155 of 255, so the selected-number shade lets the cell border and number show
        // through.
        shadePaint.setAlpha(155);

        drawPaint = new Paint();
        drawPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.WHITE);

        refreshPaint = new Paint();
        refreshPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "dinproregular.ttf"));

        perColorTotalCount = new HashMap<>();
        perColorPaintCount = new HashMap<>();
        drawMatrix = new Matrix();

        mPointPaint = new Paint();
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.parseColor("#C8C8C8"));

        // Radius of the corner dots drawn between adjacent number-0 cells: 1 dp converted to
        // pixels.
        mPointRadius = Utils.dip2px(1);
    }

    /**
     * centerX and centerY are the screen center in pixels, taken from device metrics rather than
     * the view size. They are passed to every scaleToTargetScale call and are the target point in
     * scaleNumViewToColorIndex.
     */
    private void initTools() {
        mColorBeanStack = new Stack<>();
        centerX = dw / 2;
        centerY = Utils.getDeviceHeight() / 2;
    }

    /**
     * 重置画布位置
     */
    public void generateCanvas() {
        resetPosition();
    }

    /**
     * 绘制涂色需求元素
     */
    public void drawNum() {
        // Order matters: counts are rebuilt first, then per-number finish flags are pushed, then
        // the host refreshes its color state from those flags.
        calculateGrayLevelTotalCount();
        changePerColorNum();
        if (mActivity != null) {
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).refreshClickColorState();
            } else if (mActivity instanceof NewEditActivity) {
                ((NewEditActivity) mActivity).refreshClickColorState();
            }
        }
    }

    /**
     * 统计每种颜色已填充和需要填充的方块数目
     */
    public void calculateGrayLevelTotalCount() {
        // With a null list nothing is reset or counted. Otherwise each known number's painted
        // count is set to 0, then every cell is scanned. A cell counts when its draw color is
        // neither 0 nor white, equals its original color, and its number is nonzero and known.
        // Every index in width * height must have a map entry. Example: a number-3 cell whose
        // original and draw colors are both red adds 1 to key 3; the same cell tinted at alpha 160
        // adds nothing.
        if (colorBlockBeanArrayList != null) {
            for (int i = 0; i < colorBlockBeanArrayList.size(); i++) {
                perColorPaintCount.put(colorBlockBeanArrayList.get(i).getIndex(), 0);
                perColorTotalCount.put(colorBlockBeanArrayList.get(i).getIndex(), colorBlockBeanArrayList.get(i).getBlockCount());
            }
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int index = i + j * width;
                    if (mColorBeanHashMap.get(index).getDrawColor() != 0 && mColorBeanHashMap.get(index).getDrawColor() != Color.WHITE) {
                        if (mColorBeanHashMap.get(index).getOriginalColor() == mColorBeanHashMap.get(index).getDrawColor()) {
                            if (mColorBeanHashMap.get(index).getColorNum() != 0) {
                                if (perColorPaintCount.containsKey(mColorBeanHashMap.get(index).getColorNum())) {
                                    perColorPaintCount.put(mColorBeanHashMap.get(index).getColorNum(), perColorPaintCount.get(mColorBeanHashMap.get(index).getColorNum()) + 1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only numbers 1 through perColorPaintCount.size() are checked, so the loop expects color
     * numbers to run consecutively from 1. A number whose painted count equals its total is
     * reported finished; every other number is reported unfinished.
     */
    private void changePerColorNum() {
        if (perColorPaintCount != null && perColorTotalCount != null) {
            for (int i = 0; i < perColorPaintCount.size(); i++) {
                if (perColorTotalCount.get(i + 1) != null && perColorPaintCount.get(i + 1) != null) {
                    if (mActivity != null) {
                        // intValue() compares the numbers themselves; == on two Integer objects
                        // would compare references for values outside the small-integer cache.
                        if (perColorPaintCount.get(i + 1).intValue() == perColorTotalCount.get(i + 1).intValue()) {
                            if (mActivity instanceof EditActivity) {
                                ((EditActivity) mActivity).changeFinishState(i + 1, true);
                            } else if (mActivity instanceof NewEditActivity) {
                                ((NewEditActivity) mActivity).changeFinishState(i + 1, true);
                            }
                        } else {
                            if (mActivity instanceof EditActivity) {
                                ((EditActivity) mActivity).changeFinishState(i + 1, false);
                            } else if (mActivity instanceof NewEditActivity) {
                                ((NewEditActivity) mActivity).changeFinishState(i + 1, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only after at least one fill and only once colorBlockBeanArrayList is empty. Example:
     * minScale 0.8 and current scale 1.6 give targetScale 0.5. The translation is the view center
     * minus the current matrix translation.
     */
    public void showFinishState() {
        if (colorBlockBeanArrayList.size() == 0 && !isPaintingAlreadyDone) {
            // Exact float comparison: any difference from the recorded initial scale triggers the
            // confetti and the zoom-out.
            if (mViewInitialScale != getScaleMatrixScaleX(drawMatrix)) {
                float targetScale = minScale / getScaleMatrixScaleX(drawMatrix);
                translationX = getWidth() / 2 - getMatrixTransX(drawMatrix);
                translationY = getHeight() / 2 - getMatrixTransY(drawMatrix);
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).showKonfett();
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).showKonfett();
                }
                // Skips the 500 ms animation when neither scale nor position would change.
                if (mGestureManager != null && (targetScale != 1 || translationX != 0 || translationY != 0)) {
                    mGestureManager.scaleToTargetScale(targetScale, translationX, translationY, centerX, centerY, 500);
                }
            }
        }
    }

    public void reset() {
        resetPosition();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mColorBeanHashMap != null) {
            // Cells are drawn only while a cell is larger than numShowSquareSize, which is device
            // width / 15. On a 1080 px wide device that is 72 px, so at smaller zoom only the fly
            // animations are drawn here.
            if (squareSize > numShowSquareSize) {
                calculateAndFill(canvas);
            }
            // Finished animations stay in the list and are skipped rather than removed.
            for (int i = 0; i < mAnimColorBeanArrayList.size(); i++) {
                if (!mAnimColorBeanArrayList.get(i).isFinish()) {
                    mAnimColorBeanArrayList.get(i).drawAnimColorBean(canvas);
                }
            }
        }
        // Captures the matrix scale at the first frame as the reference value used by
        // showFinishState.
        if (mViewInitialScale == -1) {
            mViewInitialScale = getScaleMatrixScaleX(drawMatrix);
        }

    }

    //初始化常规涂色工具链接，为同颜色链接
    private void initConnectArea(int shapexIndex) {
        // Depth-first search from the given cell over cells with the selected number that are not
        // yet in their original color. If the start cell's number differs from clickNum, the
        // region stays empty. With android_double_tap at 0 or -1 no neighbours are pushed, so the
        // region is just the start cell.
        if (mConnectColorBeanArrayList == null) {
            mConnectColorBeanArrayList = new ArrayList<>();
        }
        mConnectColorBeanArrayList.clear();
        ColorBean mClickColorBean = mColorBeanHashMap.get(shapexIndex);
        if (mClickColorBean != null && mClickColorBean.getColorNum() == clickNum) {
            if (mColorBeanStack == null) {
                mColorBeanStack = new Stack<>();
            }
            mColorBeanStack.clear();
            mColorBeanStack.push(mClickColorBean);
            while (!mColorBeanStack.empty()) {
                ColorBean colorBeanReal = mColorBeanStack.pop();
                // This check ends the loop. The search never recolors cells and
                // pushColorBeanToStack keeps no visited set, so without it two neighbours would
                // push each other forever.
                if (mConnectColorBeanArrayList.contains(colorBeanReal.getShapexIndex())) {
                    continue;
                }
                findColorBeanShapeIndex(colorBeanReal.getShapexIndex());
                mConnectColorBeanArrayList.add(colorBeanReal.getShapexIndex());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unconsumed while the brush paints on its timer.
        if (toolMode == MODE_BRUSH) {//画笔状态下不能修改移动缩小等
            return false;
        }
        // Fixed state consumes every event in the detector, so panning and zooming are off.
        if (mIsFixState) {  //若为固定状态，则取同颜色区域相连的消除
            if (mFixStateGestureDetector != null) {
                mFixStateGestureDetector.onTouchEvent(event);
                return true;
            }
            return false;
        }
        // Until resetPosition has built the GestureManager, touches are not consumed.
        if (mGestureManager != null) {
            mGestureManager.onTouchEvent(event);
        } else {
            return false;
        }
        return true;
    }


    /**
     * 判断放大的比例是否大于最大
     *
     * @param factor float
     * @return boolean
     */
    private boolean checkMax(float factor, float maxPer) {
        // True when the scaled result would exceed maxScale * maxPer. Example from onMatrixChange:
        // factor maxScale * 0.7 with maxPer 1 reduces to a current scale above 1 / 0.7, about
        // 1.43. The inner branch can only run when maxScale * maxPer is below minScale.
        if (getScaleMatrixScaleX(drawMatrix) * factor > maxScale * maxPer) {
            if (getScaleMatrixScaleX(drawMatrix) * factor < minScale) {
                mViewInitialScale = getScaleMatrixScaleX(drawMatrix);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断缩小的比例是否小于最小
     *
     * @param factor float
     * @return boolean
     */
    private boolean checkMin(float factor) {
        // True when the scaled result would drop below minScale, and in that case the current
        // scale is also stored in mViewInitialScale. Example: scale 1.0, minScale 0.8 and factor
        // 0.65 give 0.65, so the result is true.
        if (getScaleMatrixScaleX(drawMatrix) * factor < minScale) {
            if (getScaleMatrixScaleX(drawMatrix) * factor < minScale) {
                mViewInitialScale = getScaleMatrixScaleX(drawMatrix);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取矩阵在Y方向上的平移量
     *
     * @param matrix Matrix
     * @return float
     */
    private float getScaleMatrixTransY(Matrix matrix) {
        float[] metrixValues = new float[9];
        matrix.getValues(metrixValues);
        float transY = metrixValues[Matrix.MTRANS_Y];
        return transY;
    }

    private float getScaleMatrixScaleX(Matrix matrix) {
        float[] metrixValues = new float[9];
        matrix.getValues(metrixValues);
        // Index 0 of the 3x3 values is Matrix.MSCALE_X, the horizontal scale used throughout as
        // the zoom level.
        float scaleX = metrixValues[0];
        return scaleX;
    }

    private float getMatrixTransX(Matrix matrix) {
        float[] metrixValues = new float[9];
        matrix.getValues(metrixValues);
        float transX = metrixValues[Matrix.MTRANS_X];
        return transX;
    }

    private float getMatrixTransY(Matrix matrix) {
        float[] metrixValues = new float[9];
        matrix.getValues(metrixValues);
        float transY = metrixValues[Matrix.MTRANS_Y];
        return transY;
    }

    /**
     * 根据点击位置找到对应方块并填色
     *
     * @param x int
     * @param y int
     */
    private void getColorShapeIndex(int x, int y) {
        // An index of -1, or one without a cell, is ignored by the null check in
        // fillColorToSameArea.
        int shapeIndex = getShapeIndex(x, y);
        fillColorToSameArea(shapeIndex);
    }

    /**
     * 对指定索引的方块进行填色
     */
    private void fillColorToSameArea(int mCenterPointIndex) {
        // Applies one tap to one cell; number-0 and already-correct cells never change. Bomb mode
        // reveals the cell. On an empty cell, the right number paints newColor and adds one to the
        // count, while a wrong number paints a tint. On a tinted cell, a wrong number toggles its
        // own tint back to white or retints, and the right number paints and adds one. Most
        // accepted changes then report to the host.
        if (mColorBeanHashMap != null && mColorBeanHashMap.get(mCenterPointIndex) != null) {
            // Marks that painting has started, so showFinishState may run.
            isPaintingAlreadyDone = false;
            boolean isPaintNeedFly = false;
            ColorBean mClickColorBean = mColorBeanHashMap.get(mCenterPointIndex);
            if (mClickColorBean == null) return;
            // During a long-press drag after the first fill, already-correct cells are skipped. On
            // the drag's end event, a fly animation is added when the drag ended on a different
            // cell than it started on.
            if (isContinuousFillMode && fillCountOneTime > 0) {
                if (mClickColorBean.getDrawColor() == mClickColorBean.getOriginalColor()) {
                    if (isEnd) {
                        isEnd = false;
                        if (endShapexIndex != firstShapeIndex) {
                            AnimColorBeanNewTool animColorBean = new AnimColorBeanNewTool(mClickColorBean.getShapexIndex(), squareSize, mClickColorBean.getOriginalColor(), getAlpha());
                            animColorBean.registForView(this);
                            mAnimColorBeanArrayList.add(animColorBean);
                        }
                    }
                    return;
                }
                // Also skipped during a drag: cells already in newColor or its tint, and number-0
                // cells, so passing over a cell twice does not toggle it.
                if (mClickColorBean.getDrawColor() == newColor || mClickColorBean.getDrawColor() == transColorToHalfTransparent(newColor) ||
                        mClickColorBean.getColorNum() == 0) return;
            }
            if (mClickColorBean.getColorNum() == 0) return;
            // Correct cells are final in every mode, bomb included.
            if (mClickColorBean.getDrawColor() == mClickColorBean.getOriginalColor()) return;
            if (toolMode == MODE_BOMB) {  //消除模式
                isDrawColor = true;
                mClickColorBean.setDrawColor(mClickColorBean.getOriginalColor());
                // The revealed cell becomes correct, so its number's painted count rises by one
                // before the finish flags and host counters refresh.
                perColorPaintCount.put(mClickColorBean.getColorNum(), perColorPaintCount.get(mClickColorBean.getColorNum()) + 1);
                changeNum();
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                }
                setCount();
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).changeSaveState();
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).changeSaveState();
                }
                changePerColorNum();
                return;
            }
            // A draw color of 0 or white means the cell is still empty.
            if (mClickColorBean.getDrawColor() == 0 || mClickColorBean.getDrawColor() == Color.WHITE) {
                if (mClickColorBean.getColorNum() == clickNum) {
                    // Counting runs only while setCheckColorPaintCount has enabled it. The armed
                    // flag is consumed by onActionUp.
                    if (isCheckColorPaintCount) {
                        colorPaintCount++;
                        if (colorPaintCount >= 20) {  //正确涂色 20次以及以上 开启加速引导
                            isCheckColorPaintCount = false;
                            mIsShowBoosterCourse = true;
                        }
                    }
                    if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).completeOnePaint();
                    }
                    isDrawColor = true;
                    mClickColorBean.setDrawColor(newColor);
                    // Adds one without comparing newColor to the cell's original color, so
                    // setNewColor and setClickNum are expected to name the same color.
                    perColorPaintCount.put(mClickColorBean.getColorNum(), perColorPaintCount.get(mClickColorBean.getColorNum()) + 1);
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                    }
                    setCount();
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).changeSaveState();
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).changeSaveState();
                    }
                    changePerColorNum();
                    // In a drag only the first cell, flagged by onLongPressFirst, gets the fly
                    // animation; every ordinary tap does.
                    if (isContinuousFillMode) {
                        if (isFirst) {
                            isFirst = false;
                            isPaintNeedFly = true;
                        }
                    } else {
                        isPaintNeedFly = true;
                    }
                } else {
                    // A wrong number on an empty cell. The host hears only about the first error,
                    // and never during a drag. The cell gets newColor at alpha 160 and no count
                    // changes.
                    if (!isErrorPointFilled && !isContinuousFillMode) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).errorPaint();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).errorPaint();
                        }
                        isErrorPointFilled = true;
                    }
                    int halfTransColor = transColorToHalfTransparent(newColor);
                    mClickColorBean.setDrawColor(halfTransColor);
                    changeNum();
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                    }
                    setCount();
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).changeSaveState();
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).changeSaveState();
                    }
                    changePerColorNum();
                }

            } else {
                if (mClickColorBean.getDrawColor() == mClickColorBean.getOriginalColor()) {
                    if (newColor != mClickColorBean.getOriginalColor()) {
                        if (perColorPaintCount.get(mClickColorBean.getColorNum()) > 0) {
                            if (!isErrorPointFilled && !isContinuousFillMode) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).errorPaint();
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).errorPaint();
                                }
                                isErrorPointFilled = true;
                            }
                            perColorPaintCount.put(mClickColorBean.getColorNum(), perColorPaintCount.get(mClickColorBean.getColorNum()) - 1);
                            changeNum();
                            if (mActivity instanceof EditActivity) {
                                ((EditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                            } else if (mActivity instanceof NewEditActivity) {
                                ((NewEditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                            }
                            setCount();
                            mClickColorBean.setDrawColor(transColorToHalfTransparent(newColor));
                            changePerColorNum();
                        }
                    }
                } else {
                    // The cell holds some color other than its own. A wrong number toggles: the
                    // current tint goes back to white, and any other color becomes the current
                    // tint. Counts stay unchanged.
                    if (mClickColorBean.getColorNum() != clickNum) {
                        if (mClickColorBean.getDrawColor() == transColorToHalfTransparent(newColor)) {
                            mClickColorBean.setDrawColor(Color.WHITE);
                        } else {
                            if (!isErrorPointFilled && !isContinuousFillMode) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).errorPaint();
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).errorPaint();
                                }
                                isErrorPointFilled = true;
                            }
                            mClickColorBean.setDrawColor(transColorToHalfTransparent(newColor));
                        }
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                        }
                    } else {
                        // The right number on a tinted cell replaces the tint with newColor, adds
                        // one to the count and triggers a fly animation.
                        if (isCheckColorPaintCount) {
                            colorPaintCount++;
                            if (colorPaintCount >= 20) {  //正确涂色 20次以及以上 开启加速引导
                                isCheckColorPaintCount = false;
                                mIsShowBoosterCourse = true;
                            }
                        }
                        isDrawColor = true;
                        mClickColorBean.setDrawColor(newColor);
                        perColorPaintCount.put(mClickColorBean.getColorNum(), perColorPaintCount.get(mClickColorBean.getColorNum()) + 1);
                        changeNum();
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).syncPixelViewBehavior(0, mCenterPointIndex);
                        }
                        setCount();
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).changeSaveState();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).changeSaveState();
                        }
                        changePerColorNum();
                        isPaintNeedFly = true;
                    }
                }
            }
            // The animation takes the cell index, the current cell size, the original color and
            // this view's alpha, and registers with this view for drawing.
            if (isPaintNeedFly) {//绘制动画
                AnimColorBeanNewTool animColorBean = new AnimColorBeanNewTool(mClickColorBean.getShapexIndex(), squareSize, mClickColorBean.getOriginalColor(), getAlpha());
                animColorBean.registForView(this);
                mAnimColorBeanArrayList.add(animColorBean);
            }
            // Only fills that pass every early return reach this line; bomb reveals return before
            // it.
            fillCountOneTime++;
        }
    }

    /**
     * Fly animations appended by fills and drawn by onDraw until each reports finished.
     */
    private ArrayList<AnimColorBeanNewTool> mAnimColorBeanArrayList;

    /**
     * 填色方式是矩形
     */
    private void drawColorRect(ColorBean colorBean, Canvas canvas, float drawLeft, float drawTop) {
        // Paints the whole cell with its draw color; the border and number are drawn on top
        // separately when needed.
        drawPaint.setColor(colorBean.getDrawColor());
        canvas.drawRect(drawLeft, drawTop, drawLeft + squareSize, drawTop + squareSize, drawPaint);
    }

    /**
     * 绘制数字文本标签,只用于非动画区域的绘制
     *
     * @param text                         String
     * @param colorBean                    ColorBean
     * @param canvas                       Canvas
     * @param cenXRightIncludeBottomBorder float
     * @param cenYBottomIncludeRightBorder float
     */

    private void drawRectText(String text, ColorBean colorBean, Canvas canvas, float cenXRightIncludeBottomBorder, float cenYBottomIncludeRightBorder) {
        // Draws the cell's color number rather than the text argument; number-0 cells get nothing.
        if (colorBean.getColorNum() != 0) {
            fontMetrics = textPaint.getFontMetricsInt();
            // Moves the baseline below the cell center by half the font height. Example: top -30
            // and bottom 8 give (8 + 30) / 2 = 19 in integer division, so the baseline sits 19 px
            // below center.
            float baseline = cenYBottomIncludeRightBorder + (fontMetrics.bottom - fontMetrics.top) / 2;
            int colorNum = colorBean.getColorNum();
            String colorNumStr = String.valueOf(colorNum);
            canvas.drawText(colorNumStr, cenXRightIncludeBottomBorder, baseline, textPaint);
        }
    }

    /**
     * 绘制涂色方块四周的线
     *
     * @param colorBean ColorBean
     * @param canvas    Canvas
     * @param drawX     float
     * @param drawY     float
     */
    private void drawRectBorder(ColorBean colorBean, Canvas canvas, float drawX, float drawY) {
        // Number-0 cells get per-side edges. Where the neighbour on a side also has number 0, only
        // dots mark that side's two corners; otherwise a line is drawn. Lines run one pixel past
        // the cell so adjacent edges meet at the corner.
        if (colorBean.getColorNum() == 0) {
            mBoarderPaint.setColor(squareNoTextBorderColor);
            if (colorBean.getColorNumLeft() == 0) {
                canvas.drawCircle(drawX, drawY, mPointRadius, mPointPaint);
                canvas.drawCircle(drawX, drawY + squareSize, mPointRadius, mPointPaint);
            } else {
                canvas.drawLine(drawX, drawY, drawX, drawY + squareSize + 1, squareStrokePaint);
            }

            if (colorBean.getColorNumRight() == 0) {
                canvas.drawCircle(drawX + squareSize, drawY, mPointRadius, mPointPaint);
                canvas.drawCircle(drawX + squareSize, drawY + squareSize, mPointRadius, mPointPaint);
            } else {
                canvas.drawLine(drawX + squareSize, drawY, drawX + squareSize, drawY + squareSize + 1, squareStrokePaint);
            }

            if (colorBean.getColorNumTop() == 0) {
                canvas.drawCircle(drawX, drawY, mPointRadius, mPointPaint);
                canvas.drawCircle(drawX + squareSize, drawY, mPointRadius, mPointPaint);
            } else {
                canvas.drawLine(drawX, drawY, drawX + squareSize + 1, drawY, squareStrokePaint);
            }

            if (colorBean.getColorNumBottom() == 0) {
                canvas.drawCircle(drawX, drawY + squareSize, mPointRadius, mPointPaint);
                canvas.drawCircle(drawX + squareSize, drawY + squareSize, mPointRadius, mPointPaint);
            } else {
                canvas.drawLine(drawX, drawY + squareSize, drawX + squareSize + 1, drawY + squareSize, squareStrokePaint);
            }
        } else {
            // Numbered cells always get a full stroked square.
            squareStrokePaint.setColor(squareTextBorderColor);
            canvas.drawRect(drawX, drawY, drawX + squareSize, drawY + squareSize, squareStrokePaint);
        }
    }

    /**
     * 刷新数字标签
     */
    private void changeNum() {
        // Only forwards to changePerColorNum.
        changePerColorNum();
    }

    /**
     * 更新UI
     */
    private void setCount() {
        // Reports painted and total counts for the selected number only. Nothing is sent while
        // clickNum has no entry, such as -1 before any selection.
        if (mActivity != null) {
            if (perColorPaintCount == null) {
                return;
            }
            if (!perColorPaintCount.containsKey(clickNum)) {
                return;
            }
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setFinishCount(perColorPaintCount.get(clickNum), perColorTotalCount.get(clickNum));
            } else if (mActivity instanceof NewEditActivity) {
                ((NewEditActivity) mActivity).setFinishCount(perColorPaintCount.get(clickNum), perColorTotalCount.get(clickNum));
            }
        }
    }

    /**
     * 计算画布完成度
     *
     * @return float
     */
    public float getCanvasCompletion() {
        // Counts only numbered cells in mColorBeanArrayList; a cell is finished when its draw
        // color equals its original color. Example: 50 numbered cells with 20 finished give 0.4.
        int totalCount = 0;
        int finishCount = 0;
        if (mColorBeanArrayList != null && mColorBeanArrayList.size() > 0) {
            for (int i = 0; i < mColorBeanArrayList.size(); i++) {
                ColorBean colorBean = mColorBeanArrayList.get(i);
                if (colorBean != null) {
                    if (colorBean.getColorNum() != 0) {
                        totalCount++;
                        if (colorBean.getDrawColor() == colorBean.getOriginalColor()) {
                            finishCount++;
                        }
                    }
                }
            }
        }
        // Returns 0 when nothing is finished, which also covers an empty list and avoids dividing
        // by zero.
        return finishCount > 0 ? (float) finishCount / totalCount : 0;
    }

    /**
     * 数字类型转换成为半透明颜色
     *
     * @param colorInt 颜色
     * @return int
     */
    private int transColorToHalfTransparent(int colorInt) {
        // Keeps red, green and blue and sets alpha to 160 of 255. Equal inputs give equal results,
        // which the tint comparisons in fillColorToSameArea rely on.
        return Color.argb(160, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
    }

    private int getTrueClickX(float x) {
        // Inverts the matrix translation and scale. Example: translation 100, scale 2 and x 300
        // give (300 - 100) / 2 = 100.
        return (int) ((x - getScaleMatrixTransX(drawMatrix)) / getScaleMatrixScaleX(drawMatrix));
    }

    private int getTrueClickY(float y) {
        return (int) ((y - getScaleMatrixTransY(drawMatrix)) / getScaleMatrixScaleY(drawMatrix));
    }

    private float getScaleMatrixScaleY(Matrix matrix) {
        float[] metrixValues = new float[9];
        matrix.getValues(metrixValues);
        float scaleY = metrixValues[Matrix.MSCALE_Y];
        return scaleY;
    }

    private float getScaleMatrixTransX(Matrix matrix) {
        float[] metrixValues = new float[9];
        matrix.getValues(metrixValues);
        float transX = metrixValues[Matrix.MTRANS_X];
        return transX;
    }

    public void setCheckColorPaintCount(boolean isCheckColorPaintCount) {
        this.isCheckColorPaintCount = isCheckColorPaintCount;
    }

    private boolean isEnd;
    private boolean isFirst;
    private int firstShapeIndex = -1;
    private int endShapexIndex = -2;

    private void initDrawMatrixValue() {
        // 0 means not yet captured; once captured, later calls keep the same value.
        if (initOffsetY == 0) {
            initOffsetY = (int) getMatrixTransY(drawMatrix);
        }
        // A new GestureManager replaces the previous one on every resetPosition. The final
        // argument is device width / 9 / initSquareSize divided by the current scale, the same
        // factor maxView zooms by. setSquareSize must therefore run before this.
        mGestureManager = new GestureManager(drawMatrix, getContext(), dw, dw, maxScale, minScale, xOffset, yOffset, new IMatrixChangeListener() {


            @Override
            public void onDoubleTap(float x, float y) {
                // Double-tap flood fill runs only with neighbour mode 1 or 2.
                if (android_double_tap != -1 && android_double_tap != 0) {
                    ColorBean mClickColorBean;
                    int mDoublePointIndex = getShapeIndex((int) x, (int) y);
                    mClickColorBean = mColorBeanHashMap.get(mDoublePointIndex);
                    // Bucket mode starts only on a numbered cell whose draw color is exactly 0,
                    // and adopts that cell's number and original color. Other modes require the
                    // tapped cell to already carry the selected number.
                    if (toolMode == MODE_BUCKET) {
                        if (mClickColorBean == null || mClickColorBean.getColorNum() == 0 || mClickColorBean.getDrawColor() != 0) {
                            return;
                        }
                        clickNum = mClickColorBean.getColorNum();
                        newColor = mClickColorBean.getOriginalColor();
                    } else {
                        if (mClickColorBean == null || mClickColorBean.getColorNum() == 0 || mClickColorBean.getColorNum() != clickNum) {
                            return;
                        }
                    }
                    if (mColorBeanStack == null) {
                        mColorBeanStack = new Stack<>();
                    }
                    mColorBeanStack.clear();
                    mColorBeanStack.push(mClickColorBean);
                    while (!mColorBeanStack.empty()) {
                        ColorBean colorBeanReal = mColorBeanStack.pop();
                        // Recoloring each popped cell before expanding ends the search, because
                        // pushColorBeanToStack ignores cells already in their original color.
                        colorBeanReal.setDrawColor(colorBeanReal.getOriginalColor());
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).refreshPixelViewClickState(colorBeanReal.getShapexIndex());
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).refreshPixelViewClickState(colorBeanReal.getShapexIndex());
                        }
                        if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).completeOnePaint();
                        }
                        findColorBeanShapeIndex(colorBeanReal.getShapexIndex());
                    }
                    invalidate();
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).refreshPixelViewState();
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).refreshPixelViewState();
                    }
                    // Same order as the fixed-state detector: recount, then finish flags, then
                    // selected-number counts.
                    calculateGrayLevelTotalCount();
                    changePerColorNum();
                    setCount();
                    // Calls incrementSpeedUp on an EditActivity host and completeOneBucket on a
                    // NewEditActivity host.
                    if (mActivity != null) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).incrementSpeedUp();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).completeOneBucket();
                        }
                    }
                }
            }

            @Override
            public void onDrawColor(boolean isContinuousFillMode, int x, int y) {
                if (toolMode == MODE_BUCKET) {
                    isDrawColor = true;
                    // onDoubleTap overwrites clickNum and newColor in bucket mode, so they are
                    // saved and restored to keep the current selection.
                    int ClickNumTemp = clickNum;
                    int newColorTemp = newColor;
                    onDoubleTap(x, y);
                    clickNum = ClickNumTemp;
                    newColor = newColorTemp;
                } else if (toolMode == MODE_BOMB) {
                    // A bomb fires only when the tapped cell is empty. Each cell in the disc then
                    // goes through fillColorToSameArea, whose bomb branch reveals it.
                    int mColorBeanShapeIndex = getShapeIndex(x, y);
                    ColorBean mColorBean = mColorBeanHashMap.get(mColorBeanShapeIndex);
                    if (mColorBean != null && (mColorBean.getDrawColor() == 0 || mColorBean.getDrawColor() == Color.WHITE)) {
                        List<Integer> circleIndexList = getCircleIndex(x, y);
                        for (int i = 0; i < circleIndexList.size(); i++) {
                            fillColorToSameArea(circleIndexList.get(i));
                            if (mActivity instanceof NewEditActivity) {
                                ((NewEditActivity) mActivity).completeOnePaint();
                            }
                        }
                        if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).completeOneBomb();
                        }
                    }
                } else {
                    // Normal mode records whether this call is part of a drag, which
                    // fillColorToSameArea reads.
                    NumViewNewTool.this.isContinuousFillMode = isContinuousFillMode;
                    getColorShapeIndex(x, y);
                }
            }

            @Override
            public void onHelpToolShow() {

            }

            @Override
            public void onMatrixChange() {
                if (mActivity != null) {
                    final float scale = getScaleMatrixScaleX(drawMatrix);
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).changeViewScaleAndAlpha(drawMatrix, alphaMaxScale, minScale, scale);
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).changeViewScaleAndAlpha(drawMatrix, alphaMaxScale, minScale, scale);
                    }
                    // Keeps squareSize equal to initSquareSize times the current scale, so drawing
                    // and hit testing follow the zoom.
                    squareSize = initSquareSize * getScaleMatrixScaleX(drawMatrix);
                    invalidate();
                    // checkMin(1) is false whenever the scale is at least minScale, which sets
                    // expand off. The checkMax call below sets it back on for scales up to about
                    // 1.43, so the later call wins there.
                    if (!checkMin(1)) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).setCanExpand(false);
                        } else if (mActivity instanceof NewEditActivity){
                            ((NewEditActivity) mActivity).setCanExpand(false);
                        }
                    }
                    if (!checkMax(maxScale * 0.7f, 1)) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).setCanExpand(true);
                        } else if (mActivity instanceof NewEditActivity){
                            ((NewEditActivity) mActivity).setCanExpand(true);
                        }
                    }
                }
            }

            @Override
            public void onActionUp() {
                // The booster flag, armed by the 20th counted correct fill, is consumed once at
                // the end of a gesture; the two host types show different courses.
                if (mIsShowBoosterCourse) {
                    mIsShowBoosterCourse = false;
                    if (mActivity != null) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).showBoosterCourseWhenOverPaintCount();
                        } else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).showNewUserCourse();
                        }
                    }
                }
            }

            @Override
            public void onLongPressFirst(int x, int y) {
                // Records the drag's starting cell. If that cell is not yet correct, it is filled
                // with isFirst set so it gets the fly animation. A missing cell returns early but
                // leaves firstShapeIndex set.
                firstShapeIndex = getShapeIndex(x, y);
                if (mColorBeanHashMap.get(firstShapeIndex) == null) {
                    return;
                }
                if (mColorBeanHashMap.get(firstShapeIndex).getDrawColor() != mColorBeanHashMap.get(firstShapeIndex).getOriginalColor()) {
                    isFirst = true;
                    getColorShapeIndex(x, y);
                }
            }

            @Override
            public void onLongPressEnd(int x, int y) {

                endShapexIndex = getShapeIndex(x, y);
                // isEnd must be set before the fill, so fillColorToSameArea can add the end
                // animation when the last cell was already correct.
                isEnd = true;
                getColorShapeIndex(x, y);

            }

            @Override
            public void onTranslation() {
                if (mActivity != null) {
                    if (mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).resetPreLocationIndex();
                    } else if (mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).resetPreLocationIndex();
                    }
                }
            }
        }, Utils.getDeviceWidth() / 9.0f / initSquareSize / getScaleMatrixScaleX(drawMatrix));
    }

    private GestureManager mGestureManager;

    public int getClickNum() {
        return clickNum;
    }

    /**
     * 回到ColorbeanMap中，获取临近的
     *
     * @param shapexIndex 形状的索引
     */
    private void findColorBeanShapeIndex(int shapexIndex) {
        // Neighbours are found by index offsets of ±1, ±width and ±width±1; indexes with no map
        // entry give null and are skipped.
        int topShapeIndex = shapexIndex - width;
        int buttomShapeIndex = shapexIndex + width;
        int leftShapeIndex = shapexIndex - 1;
        int rightShapeIndex = shapexIndex + 1;
        int rightBottom = shapexIndex + width - 1;
        int leftBottom = shapexIndex + width + 1;
        int rightTop = shapexIndex - width - 1;
        int leftTop = shapexIndex - width + 1;
        // Mode 1 pushes the 4 edge neighbours and mode 2 adds the 4 diagonals; any other value
        // pushes none.
        if (android_double_tap == 1) {
            pushColorBeanToStack(topShapeIndex);
            pushColorBeanToStack(buttomShapeIndex);
            pushColorBeanToStack(leftShapeIndex);
            pushColorBeanToStack(rightShapeIndex);
        } else if (android_double_tap == 2) {
            pushColorBeanToStack(topShapeIndex);
            pushColorBeanToStack(buttomShapeIndex);
            pushColorBeanToStack(leftShapeIndex);
            pushColorBeanToStack(rightShapeIndex);
            pushColorBeanToStack(rightBottom);
            pushColorBeanToStack(leftBottom);
            pushColorBeanToStack(rightTop);
            pushColorBeanToStack(leftTop);
        }
    }

    /**
     * 捕捉IndexColorBeanMap
     *
     * @param shapexIndex int
     */
    private void pushColorBeanToStack(int shapexIndex) {
        // Pushes only numbered cells with the selected number that are not yet in their original
        // color. Cells already pushed are not tracked, so callers must guard against revisits.
        ColorBean colorBean = mColorBeanHashMap.get(shapexIndex);
        if (colorBean != null && colorBean.getColorNum() != 0 && colorBean.getDrawColor() != colorBean.getOriginalColor()) {
            if (colorBean.getColorNum() == clickNum) {
                mColorBeanStack.push(colorBean);
            }
        }
    }

    /**
     * 绘制阴影
     *
     * @param canvas   Canvas
     * @param colorBox ColorBean
     */
    private void drawRectShade(Canvas canvas, ColorBean colorBox) {
        if (colorBox.getColorNum() == clickNum) {
            canvas.drawRect(colorBox.getColorRect(), shadePaint);
        }
    }

    /**
     * Fills the cell area with the translucent shade; calculateAndFill uses it for cells marked
     * clicked.
     */
    private void drawRectShade(Canvas canvas, float drawLeft, float drawTop) {
        canvas.drawRect(drawLeft, drawTop, drawLeft + squareSize, drawTop + squareSize, shadePaint);
    }

    public void setColorMapSparseIntArray(SparseIntArray colorMapSparseIntArray) {
        this.colorMapSparseIntArray = colorMapSparseIntArray;
    }

    /**
     * Selecting a number clears isDrawColor; the color itself is set by a separate setNewColor
     * call.
     */
    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
        isDrawColor = false;
    }

    public void setNewColor(int newColor) {
        this.newColor = newColor;
        // Marks a cell clicked when its number matches the number mapped from the color.
        // SparseIntArray.get returns 0 for an unmapped color, which marks number-0 cells.
        // setColorMapSparseIntArray and setmColorBeanArrayList must be called first.
        for (int i = 0; i < mColorBeanArrayList.size(); i++) {
            if (mColorBeanArrayList.get(i).getColorNum() == colorMapSparseIntArray.get(newColor)) {
                mColorBeanArrayList.get(i).setClick(true);
            } else {
                mColorBeanArrayList.get(i).setClick(false);
            }
        }
        invalidate();
        setCount();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 方块大小
     */
    private float squareSize;

    /**
     * Must follow initPaint, which creates textPaint. Example: device width 1080 and square size
     * 20 give maxScale 1080 / 6 / 20 = 9, alphaMaxScale 108 / 20 = 5.4 and textScale 72 / 20 =
     * 3.6.
     */
    public void setSquareSize(float squareSize) {
        this.squareSize = squareSize;
        this.initSquareSize = squareSize;
        maxScale = Utils.getDeviceWidth() / 6 / initSquareSize;
        alphaMaxScale = dw / 10 / initSquareSize;
        textPaint.setTextSize(squareSize / 2);
        textScale = numShowSquareSize / initSquareSize;
    }

    private float textScale;
    /**
     * Cell size in pixels above which onDraw draws cells: device width / 15.
     */
    private float numShowSquareSize = Utils.getDeviceWidth() / 15;

    public float getTextScale() {
        return textScale;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setmColorBeanHashMap(HashMap<Integer, ColorBean> mColorBeanHashMap) {
        this.mColorBeanHashMap = mColorBeanHashMap;
    }

    private ArrayList<ColorBean> mColorBeanArrayList;

    public void setmColorBeanArrayList(ArrayList<ColorBean> mColorBeanArrayList) {
        this.mColorBeanArrayList = mColorBeanArrayList;
    }

    public void setColorBlockBeanArrayList(List<ColorBlockBean> colorBlockBeanArrayList) {
        this.colorBlockBeanArrayList = colorBlockBeanArrayList;
    }


    public void release() {
        // Stops the brush timer and drops the host reference. Host callbacks guarded by instanceof
        // then do nothing, since instanceof is false for null.
        if (mBrushDisposable != null) {
            mBrushDisposable.dispose();
        }
        mActivity = null;
    }

    public void maxView() {
        // Relative factor that makes a cell device width / 9 pixels wide. Example: width 1080,
        // initSquareSize 20 and scale 2 give 120 / 20 / 2 = 3.
        float targetScale = Utils.getDeviceWidth() / 9 / initSquareSize / getScaleMatrixScaleX(drawMatrix);
        if (targetScale != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(targetScale, 0, 0, centerX, centerY, 300);
            }
        }
        if (mActivity instanceof EditActivity) {
            ((EditActivity) mActivity).setCanExpand(false);
        } else if (mActivity instanceof NewEditActivity){
            ((NewEditActivity) mActivity).setCanExpand(false);
        }
    }

    public void minView() {
        // Relative factor back to minScale; a factor of exactly 1 skips the animation.
        float targetScale = minScale / getScaleMatrixScaleX(drawMatrix);
        if (targetScale != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(targetScale, 0, 0, centerX, centerY, 300);
            }
        }
        invalidate();

    }

    private float centerX, centerY;

    public void reduceView() {
        float finalScale = 0;
        float scale = getScaleMatrixScaleX(drawMatrix);
        if (scale <= minScale) {
            return;
        }
        // Shrinks by 0.65 unless that would pass minScale, in which case it clamps to minScale.
        // Example with minScale 0.8: at scale 2 the factor is 0.65, at scale 1 it is 0.8.
        if (!checkMin(0.65f)) {
            finalScale = 0.65f;
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(false);
            } else if (mActivity instanceof NewEditActivity){
                ((NewEditActivity) mActivity).setCanExpand(false);
            }
        } else {
            finalScale = minScale / scale;
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(true);
            } else if (mActivity instanceof NewEditActivity){
                ((NewEditActivity) mActivity).setCanExpand(true);
            }
        }
        if (finalScale != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(finalScale, 0, 0, centerX, centerY, 300);
            }
        }
    }

    public void expandView() {
        float finalScale = 0;
        float scale = getScaleMatrixScaleX(drawMatrix);
        if (scale >= maxScale) {
            return;
        }
        // Grows by 1.35 unless that would pass maxScale, in which case it clamps. Example:
        // maxScale 9 and scale 8 give 10.8, which is too large, so the factor is 9 / 8 = 1.125.
        if (!checkMax(1.35f, 1)) {
            finalScale = 1.35f;
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(true);
            } else if (mActivity instanceof NewEditActivity){
                ((NewEditActivity) mActivity).setCanExpand(true);
            }
        } else {
            finalScale = maxScale / scale;
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(false);
            } else if (mActivity instanceof NewEditActivity){
                ((NewEditActivity) mActivity).setCanExpand(false);
            }
        }
        if (finalScale != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(finalScale, 0, 0, centerX, centerY, 300);
            }
        }
    }

    public void finishAllColor() {
        // Only draw colors change. Counters and finish flags keep their old values until
        // calculateGrayLevelTotalCount and changePerColorNum run.
        for (int i = 0; i < mColorBeanArrayList.size(); i++) {
            ColorBean colorBean = mColorBeanArrayList.get(i);
            if (colorBean != null) {
                colorBean.setDrawColor(colorBean.getOriginalColor());
            }
        }
        invalidate();
    }

    //绘制区域
    private void calculateAndFill(Canvas canvas) {
        // Limits drawing to cells that can be on screen. The first visible column is the negative
        // X translation divided by cell size, and the column count is device width / cell size +
        // 2. Example: translation -300, cell 50 and width 1080 give columns 6 up to 29, capped at
        // width.
        int leftBorder = 0;
        float scaleMatrixTransX = getScaleMatrixTransX(drawMatrix);
        float scaleMatrixTransY = getScaleMatrixTransY(drawMatrix);
        if (scaleMatrixTransX <= 0) {
            leftBorder = (int) (Math.abs(scaleMatrixTransX) / squareSize);
        }

        int rightBorder = (int) (leftBorder + (Utils.getDeviceWidth()) / squareSize + 2);
        if (rightBorder >= width) {
            rightBorder = width;
        }

        int topBorder = 0;
        if (scaleMatrixTransY <= 0) {
            topBorder = (int) (Math.abs(scaleMatrixTransY) / squareSize);
        }
        // Rows use the device height the same way and are capped at height.
        int bottomBorder = (int) (topBorder + (Utils.getDeviceHeight()) / squareSize + 2);

        if (bottomBorder >= height) {
            bottomBorder = height;
        }

        // Text size follows the zoom: half the current cell size.
        textPaint.setTextSize(squareSize / 2);
        for (int j = topBorder; j < bottomBorder; j++) {
            for (int i = leftBorder; i < rightBorder; i++) {
                float drawX = scaleMatrixTransX + (i * squareSize);
                float drawY = scaleMatrixTransY + (j * squareSize);
                int colorPosition = j * width + i;
                ColorBean colorBox = mColorBeanHashMap.get(colorPosition);
                if (colorBox != null) {
                    // Empty cells get a border, the number and, in normal mode, the shade for the
                    // selected number.
                    if ((colorBox.getDrawColor() == 0 || colorBox.getDrawColor() == Color.WHITE)) {
                        drawRectBorder(colorBox, canvas, drawX, drawY);
                        String text = String.valueOf(colorPosition);
                        float cenXRightIncludeBottomBorder = drawX + squareSize / 2;
                        float cenYBottomIncludeRightBorder = drawY + squareSize / 2;
                        drawRectText(text, colorBox, canvas, cenXRightIncludeBottomBorder, cenYBottomIncludeRightBorder);
                        if (colorBox.isClick() && toolMode == MODE_NORMAL) {
                            drawRectShade(canvas, drawX, drawY);
                        }
                    } else {
                        drawColorRect(colorBox, canvas, drawX, drawY);
                        // Colored cells that are not correct, such as tints, keep their border and
                        // number so they still show what to paint.
                        if (colorBox.getDrawColor() != colorBox.getOriginalColor()) {
                            drawRectBorder(colorBox, canvas, drawX, drawY);
                            String text = String.valueOf(colorPosition);
                            float cenXRightIncludeBottomBorder = drawX + squareSize / 2;
                            float cenYBottomIncludeRightBorder = drawY + squareSize / 2;
                            drawRectText(text, colorBox, canvas, cenXRightIncludeBottomBorder, cenYBottomIncludeRightBorder);
                        }
                    }
                }
            }
        }

    }

    private Paint mPointPaint;  //画点的画笔
    private float mPointRadius;  //画圆点的半径

    /**
     * 根据控件坐标点生成图片的索引
     *
     * @param x x
     * @param y y
     * @return int
     */
    private int getShapeIndex(int x, int y) {

        // Both branches compute the point minus the matrix translation. Example: X translation
        // -200, cell 40 and x 100 give column (100 + 200) / 40 = 7.
        float translationX = getScaleMatrixTransX(drawMatrix);
        float translationY = getScaleMatrixTransY(drawMatrix);


        int i = 0;
        int j = 0;
        if (translationX <= 0) {
            i = (int) ((x + Math.abs(translationX)) / squareSize);
        } else {
            i = (int) ((x - translationX) / squareSize);
        }

        if (translationY <= 0) {
            j = (int) ((y + Math.abs(translationY)) / squareSize);
        } else {
            // A downward translation is capped at initOffsetY, matching getNewY and
            // scaleNumViewToColorIndex.
            if (translationY < initOffsetY) {
                j = (int) ((y - translationY) / squareSize);
            } else {
                j = (int) ((y - initOffsetY) / squareSize);
            }
        }
        // Only columns past the right edge give -1. Rows past the bottom produce indexes with no
        // cell, which callers see as null.
        if (i >= width) {
            return -1;
        }
        int shapeIndex = j * width + i;

        return shapeIndex;
    }

    private List<Integer> getCircleIndex(int x, int y) {
        // Radius in cells; the loop includes cells up to 7.5 away. Example: offset (5, 5) is about
        // 7.07 away and included, while (6, 5) is about 7.81 away and excluded.
        int radius = 7;
        float translationX = getScaleMatrixTransX(drawMatrix);
        float translationY = getScaleMatrixTransY(drawMatrix);


        int i = 0;
        int j = 0;
        if (translationX <= 0) {
            i = (int) ((x + Math.abs(translationX)) / squareSize);
        } else {
            i = (int) ((x - translationX) / squareSize);
        }

        if (translationY <= 0) {
            j = (int) ((y + Math.abs(translationY)) / squareSize);
        } else {
            if (translationY < initOffsetY) {
                j = (int) ((y - translationY) / squareSize);
            } else {
                j = (int) ((y - initOffsetY) / squareSize);
            }
        }

        // The center moves one row down except on row 0.
        if (j != 0) {
            j = j + 1;  //向下偏移一格
        }

        List<Integer> circleIndexList = new ArrayList<>();
        double r = 0;  //距离
        // Scans the whole grid, not just the square around the disc.
        for (int w = 0; w < width; w++) {
            for (int h = 0; h < height; h++) {
                r = Math.sqrt(Math.pow(Math.abs(w - i), 2) + Math.pow(Math.abs(h - j), 2));
                if (r <= radius + 0.5) {
                    circleIndexList.add(h * width + w);
                }
            }
        }
        return circleIndexList;
    }

    public float getNewX(int shapexIndex) {
        // Screen X of the cell's left edge: column * cell size plus the matrix translation.
        int i = shapexIndex % width;
        float newX;
        float scaleX = getScaleMatrixTransX(drawMatrix);
        if (scaleX <= 0) {
            newX = (i * squareSize) - Math.abs(scaleX);
        } else {
            newX = (i * squareSize) + scaleX;
        }
        return newX;
    }

    public float getNewY(int shapexIndex) {
        int j = shapexIndex / width;
        float newY;
        float scaleY = getScaleMatrixTransY(drawMatrix);
        if (scaleY <= 0) {
            newY = (j * squareSize) - Math.abs(scaleY);
        } else {
            // Uses the same cap at initOffsetY as getShapeIndex, so conversions in both directions
            // agree.
            if (scaleY < initOffsetY) {
                newY = (j * squareSize) + scaleY;
            } else {
                newY = (j * squareSize) + initOffsetY;
            }
        }
        return newY;
    }

    /**
     * 根据颜色索引定位色块位置
     *
     * @param : shapexIndex(原始的索引..在Normal状态下的)
     */
    public void jumpToConstantColorIndex(int shapexIndex) {
        scaleNumViewToColorIndex(shapexIndex);
    }

    /**
     * 跳转到 制定shapeIndex的色块
     *
     * @param shapexIndex
     */
    public void scaleNumViewToColorIndex(int shapexIndex) {
        // Finds the cell's screen position the same way as getNewX and getNewY. It then computes
        // the translation that moves that position to centerX, centerY; both branches equal center
        // minus position.
        int i = shapexIndex % width;
        int j = shapexIndex / width;

        float newX;
        float newY;
        float scaleX = getScaleMatrixTransX(drawMatrix);
        float scaleY = getScaleMatrixTransY(drawMatrix);

        if (scaleX <= 0) {
            newX = (i * squareSize) - Math.abs(scaleX);
        } else {
            newX = (i * squareSize) + scaleX;
        }

        if (scaleY <= 0) {
            newY = (j * squareSize) - Math.abs(scaleY);
        } else {
            if (scaleY < initOffsetY) {
                newY = (j * squareSize) + scaleY;
            } else {
                newY = (j * squareSize) + initOffsetY;
            }
        }
        float finalTransX;
        float finalTransY;
        if (newX >= centerX) {
            finalTransX = -(newX - centerX);
        } else {
            finalTransX = centerX - newX;
        }
        if (newY >= centerY) {
            finalTransY = -(newY - centerY);
        } else {
            finalTransY = centerY - newY;
        }
        if (mActivity != null) {
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(false);
            } else if (mActivity instanceof NewEditActivity){
                ((NewEditActivity) mActivity).setCanExpand(false);
            }
        }
        float targetScale = 1;
        // Zooms in so a cell is at least 1.8 times numShowSquareSize. Example: a threshold of 72
        // gives 129.6, so at cell size 40 the factor is 3.24.
        if (squareSize < numShowSquareSize * 1.8f) {
            targetScale = numShowSquareSize * 1.8f / squareSize;
        }
        if (targetScale != 1 || finalTransX != 0 || finalTransY != 0) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(targetScale, finalTransX, finalTransY, centerX, centerY, 300);
            }
        }
    }

    /**
     * 找到下一个需要涂色的点
     *
     * @return 找到的shapeIndex，没有找到时返回-1
     */
    public int findNextColorIndex() {
        // Scans column by column, top to bottom, and returns the first cell with the selected
        // number not yet in its original color.
        if (mColorBeanHashMap == null || mColorBeanHashMap.size() <= 0) {
            return -1;
        }
        int XIndex = 0;
        int YIndex = 0;
        int shapexIndex = -1;
        ColorBean clickColorBean;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                XIndex = i;
                YIndex = j;
                shapexIndex = XIndex + YIndex * width;
                clickColorBean = mColorBeanHashMap.get(shapexIndex);
                if (clickColorBean != null && clickColorBean.getColorNum() == clickNum) {
                    if (clickColorBean.getDrawColor() != clickColorBean.getOriginalColor()) {
                        return shapexIndex;
                    }
                }
            }
        }
        return -1;
    }

    /***
     * 找到下一个没有填色的Index点，并根据这个index进行平移操作
     */
    public void jumpToNeedColorIndex() {
        // Same scan as findNextColorIndex, then centers and zooms on the first match.
        if (mColorBeanHashMap == null || mColorBeanHashMap.size() <= 0) {
            return;
        }
        int XIndex = 0;
        int YIndex = 0;
        int shapexIndex = -1;
        ColorBean clickColorBean;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                XIndex = i;
                YIndex = j;
                shapexIndex = XIndex + YIndex * width;
                clickColorBean = mColorBeanHashMap.get(shapexIndex);
                if (clickColorBean != null && clickColorBean.getColorNum() == clickNum) {
                    if (clickColorBean.getDrawColor() != clickColorBean.getOriginalColor()) {
                        jumpToConstantColorIndex(shapexIndex);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 以下是画笔部分
     */

    private static final int MODE_NORMAL = 100;
    /**
     * Tool modes stored in toolMode; onTouchEvent, onDrawColor, fillColorToSameArea and
     * calculateAndFill branch on them.
     */
    private static final int MODE_BUCKET = 101;
    private static final int MODE_BOMB = 102;
    private static final int MODE_BRUSH = 103;
    private int toolMode = MODE_NORMAL;

    /**
     * Set in onSubscribe so that stopBrush and release can stop the timer.
     */
    private Disposable mBrushDisposable;  //画笔工具的执行类

    /**
     * 如果停止画笔功能的话，那么就把状态转为正常功能，支持所有操作即可
     */
    public void stopBrush() {
        // Only stops the timer and restores normal mode; android_double_tap is left as it was.
        if (mBrushDisposable != null) {
            mBrushDisposable.dispose();
        }
        toolMode = MODE_NORMAL;
    }

    /**
     * 开启画笔模式，定时找到下一个需要涂色的方块并填色，期间不响应手势
     */
    public void startBrush() {
        toolMode = MODE_BRUSH;
        // Every 100 ms, starting at once, the map step runs on a background thread. It finds the
        // next unfinished cell of the selected number, scanning column by column. It returns -1
        // when there are no cells and -2 when none are left; the timer keeps running until
        // disposed.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        if (mColorBeanHashMap == null || mColorBeanHashMap.size() <= 0) {
                            return -1;
                        }
                        int XIndex = 0;
                        int YIndex = 0;
                        int shapexIndex = -1;
                        ColorBean clickColorBean;
                        for (int i = 0; i < width; i++) {
                            for (int j = 0; j < height; j++) {
                                XIndex = i;
                                YIndex = j;
                                shapexIndex = XIndex + YIndex * width;
                                clickColorBean = mColorBeanHashMap.get(shapexIndex);
                                if (clickColorBean != null && clickColorBean.getColorNum() == clickNum) {
                                    if (clickColorBean.getDrawColor() != clickColorBean.getOriginalColor()) {
                                        return shapexIndex;
                                    }
                                }
                            }
                        }
                        return -2;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBrushDisposable = d;
                    }

                    @Override
                    public void onNext(Integer shapexIndex) {
                        // Runs on the main thread. Negative results are ignored, and a found cell
                        // goes through the normal tap rules.
                        if (shapexIndex >= 0) {
                            fillColorToSameArea(shapexIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * True after fills, bucket taps and bomb reveals, and false after setClickNum; the host reads
     * it through isDrawColor().
     */
    private boolean isDrawColor;

    public boolean isDrawColor() {
        return isDrawColor;
    }

    /**
     * Set by onDrawColor in normal mode from the value the GestureManager passes.
     */
    private boolean isContinuousFillMode;//是否是连续的模式

    /**
     * 重置画布到初始状态
     */
    public void resetPosition() {
        // Resets the matrix to minScale and centers it horizontally. Example: dw 1080 and minScale
        // 0.8 give xOffset (1080 - 864) / 2 = 108. yOffset centers a dw-tall area in the device
        // height minus 156 dp, then moves it down 60 dp. setMinScale and setSquareSize must be
        // called first.
        drawMatrix.reset();
        float rectX = 0, rectY = 0;
        xOffset = rectX = (dw
                - dw * minScale) / 2.0f;
        yOffset = rectY = (Utils.getDeviceHeight() - Utils.dip2px(156) - dw) / 2 + Utils.dip2px(60);
        drawMatrix.postScale(minScale, minScale);
        drawMatrix.postTranslate(xOffset, yOffset);
        localRectF = new RectF(rectX, rectY, rectX + dw, rectY + dw);
        // Rebuilds the GestureManager with the new offsets.
        initDrawMatrixValue();
    }

    private float xOffset, yOffset;
    private Matrix drawMatrix;

    public boolean isFixState() {
        return mIsFixState;
    }

    public void setFixState(boolean isFixState) {
        mIsFixState = isFixState;
    }

    public void setFixColorIndex(int fixColorIndex) {
        mFixColorIndex = fixColorIndex;
        // Clearing the cached region makes the next fixed-state double tap rebuild it from the new
        // index.
        if (mConnectColorBeanArrayList != null) {
            mConnectColorBeanArrayList.clear();
        }
    }
}
