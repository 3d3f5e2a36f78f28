/*
 * Paint-by-number grid view that draws a zoomable board of numbered cells, turns touches into cell
 * indexes and applies coloring rules to them. Cells live in a map keyed by row * width + column,
 * and one Matrix, shared with a GestureManager, decides both where cells are drawn and which cell
 * a touch hits. Setup calls the setters for size, scale, cells and color blocks, then
 * generateCanvas or resetPosition, which builds the matrix and the GestureManager. That manager's
 * callbacks drive single-cell fills, drag fills, flood fills and zoom feedback. Painted and target
 * counts per color number sit in two maps that fills adjust and calculateGrayLevelTotalCount
 * rebuilds, and every change is reported to the hosting EditActivity or NewEditActivity.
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

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.newEdit.NewEditActivity;
import com.obtetro.sandboxdemo.appInterface.IMatrixChangeListener;
import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * squareSize always holds the on-screen edge of one cell, so drawing, hit testing and cell
 * positions share one formula: grid coordinate times squareSize plus the matrix translation.
 */
public class NumView extends AppCompatImageView {
    /**
     * Host for all callbacks, which only run when it is an EditActivity or NewEditActivity;
     * release() sets it to null, and later events then skip those calls.
     */
    private Activity mActivity;
    /**
     * Cells keyed by row * width + column; drawing, hit testing and floods read it, and
     * calculateGrayLevelTotalCount expects an entry for every index below width * height.
     */
    private HashMap<Integer, ColorBean> mColorBeanHashMap;
    /**
     * The same cells as a list, used for passes over the whole grid: the completion ratio, click
     * marking in setNewColor, and finishAllColor.
     */
    private ArrayList<ColorBean> mColorBeanArrayList;
    /**
     * Each block's index and block count seed the per-color totals; showFinishState acts only when
     * this list is empty.
     */
    private List<ColorBlockBean> colorBlockBeanArrayList;
    /**
     * Work stack for both flood fills; each flood clears it before pushing its seed.
     */
    private Stack<ColorBean> mColorBeanStack;
    private float strokeWidth = 1.0f;
    private Paint squareFillPaint, squareStrokePaint, mBoarderPaint, shadePaint, drawPaint, clearPaint, refreshPaint;
    /**
     * Color number currently selected, -1 until setClickNum runs; fills, floods, shading and the
     * progress counters all compare against it.
     */
    private int clickNum = -1;
    private int squareTextBorderColor = getResources().getColor(R.color.square_text_border_color);
    private int squareNoTextBorderColor = getResources().getColor(R.color.square_no_text_border_color);
    private SparseIntArray colorMapSparseIntArray;
    /**
     * On-screen cell edge; onMatrixChange keeps it equal to initSquareSize times the matrix scale.
     */
    private float squareSize;
    /**
     * Cell edge at matrix scale 1, set by setSquareSize and used as the base for maxScale,
     * alphaMaxScale and textScale.
     */
    private float initSquareSize;
    private float textScale;
    private float maxScale;
    private float minScale;
    private TextPaint textPaint;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Counts the fills that reach the end of fillColorToSameArea; once it is positive, fills in
     * continuous mode start skipping cells that need no change.
     */
    private int fillCountOneTime = 0;
    private HashMap<Integer, Integer> perColorPaintCount;//每种颜色已填充的数目
    /**
     * Target cell count for each color number, taken from each ColorBlockBean's block count.
     */
    private HashMap<Integer, Integer> perColorTotalCount;
    /**
     * Starts true and is cleared by the first fill attempt on an existing cell; showFinishState
     * does nothing while it is still true.
     */
    private boolean isPaintingAlreadyDone = true;
    /**
     * Returned by isDrawColor(); a correct fill or startBucketMode sets it, and setClickNum clears
     * it.
     */
    private boolean isDrawColor;
    /**
     * Color the player has chosen; a correct fill paints it as is, and a wrong fill paints it at
     * alpha 160.
     */
    private int newColor;
    private int width, height;
    /**
     * The only transform for the grid; GestureManager changes it during gestures, and every
     * coordinate conversion here reads its values directly.
     */
    private Matrix drawMatrix;
    private float xOffset, yOffset;
    /**
     * translationX and translationY hold the pan computed by showFinishState; centerX and centerY
     * are the pivot for programmatic zooms.
     */
    private float translationX, translationY, centerX, centerY;
    /**
     * -1 marks "not yet recorded" until onDraw stores the scale of the first frame.
     */
    private float mViewInitialScale = -1.0f;
    private int dw = Utils.getDeviceWidth();
    /**
     * Cell-size threshold: the grid is drawn only while squareSize is larger; a 1080-pixel-wide
     * device gives 1080 / 15 = 72.
     */
    private float numShowSquareSize = Utils.getDeviceWidth() / 15;
    /**
     * Drag bookkeeping: the start and end indexes begin at different values, so they never compare
     * equal before both are set.
     */
    private boolean isEnd = false;
    private boolean isFirst = false;
    private int firstShapeIndex = -1;
    private int endShapexIndex = -2;
    /**
     * When true, touches go only to the double-tap detector below, and normal painting and zooming
     * stop.
     */
    private boolean mIsFixState;
    private int mFixColorIndex = -1;
    /**
     * Indexes of the connected area that a fix-state double tap completes; it is built lazily and
     * reused.
     */
    private ArrayList<Integer> mConnectColorBeanArrayList;
    private Paint mPointPaint;
    private RectF localRectF;
    private float mPointRadius;
    /**
     * Vertical translation captured on the first resetPosition; hit testing and cell positions use
     * it in place of the matrix translation once the grid sits at or below it.
     */
    private int initOffsetY;
    private GestureDetector mFixStateGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Fix-state double tap: completes the whole connected area around mFixColorIndex, but only
        // when the tap lands inside that area.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The tap is hit-tested against the current matrix before the selected area is
            // checked.
            int shapeIndex = getShapeIndex((int) e.getX(), (int) e.getY());
            if (mFixColorIndex != -1) {
                // The area is built from mFixColorIndex only while the list is missing or empty,
                // so later taps reuse the first result.
                if (mConnectColorBeanArrayList == null || mConnectColorBeanArrayList.size() <= 0) {
                    initConnectArea(mFixColorIndex);
                }
                // A tap outside the area falls through and returns false without changing
                // anything.
                if (mConnectColorBeanArrayList.contains(shapeIndex)) {
                    for (int i = 0; i < mConnectColorBeanArrayList.size(); i++) {
                        ColorBean subColorBean = mColorBeanHashMap.get(mConnectColorBeanArrayList.get(i));
                        if (subColorBean != null) {
                            // Restoring the original color is what the counters treat as correctly
                            // painted.
                            subColorBean.setDrawColor(subColorBean.getOriginalColor());
                            if (mActivity != null) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).refreshPixelViewClickState(subColorBean.getShapexIndex());
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).refreshPixelViewClickState(subColorBean.getShapexIndex());
                                }
                            }
                        }
                    }
                    invalidate();
                    if (mActivity != null) {
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).refreshPixelViewState();
                        }else if (mActivity instanceof NewEditActivity) {
                            ((NewEditActivity) mActivity).refreshPixelViewState();
                        }
                        // Many cells changed at once, so counts are rebuilt from the whole grid
                        // before finish states and the selected color's progress are pushed.
                        calculateGrayLevelTotalCount();
                        changePerColorNum();
                        setCount();
                        if (mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).boosterCourseFinish();
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    });
    /**
     * Flood and fill particle animations; onDraw draws each entry until it reports finished.
     */
    private ArrayList<AnimColorBean> mAnimColorBeanArrayList;
    /**
     * Correct fills counted while isCheckColorPaintCount is on; reaching 20 arms the tutorial
     * prompt.
     */
    private int colorPaintCount = 0;
    private boolean mIsShowBoosterCourse;
    private boolean isCheckColorPaintCount;//开启后检测当前绘制颜色是否达到最大数值
    private GestureManager mGestureManager;
    private float alphaMaxScale;
    /**
     * Only MODE_BUCKET changes behavior in this class: each draw gesture becomes a flood fill
     * instead of a single-cell fill.
     */
    private int toolMode = MODE_NORMAL;
    private static final int MODE_NORMAL = 100;
    private static final int MODE_BUCKET = 101;
    private static final int MODE_BOMB = 102;
    //双击漫水模式：1为四邻域，2为八邻域，-1和0不漫水
    private int android_double_tap;
    /**
     * Set by every non-bucket draw gesture; it suppresses error callbacks and turns on the skip
     * rules and the first-cell-only animation in fillColorToSameArea.
     */
    private boolean isContinuousFillMode;
    //判断当前染色是否曾今出现错误
    private boolean isErrorPointFilled;

    public NumView(Context context) {
        this(context, null);
    }

    public NumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity or the cast throws; mActivity is assigned before initPaint
     * because initPaint loads the typeface from its assets.
     */
    public NumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        initPaint();
        initTools();
        mAnimColorBeanArrayList = new ArrayList<>();
    }

    /**
     * Selects eight-neighbour flooding and sets isDrawColor, so every draw gesture floods from the
     * touched cell.
     */
    public void startBucketMode() {
        this.toolMode = MODE_BUCKET;
        android_double_tap = 2;
        isDrawColor = true;
    }

    /**
     * Setting the flood mode to 0 also turns off double-tap flooding until setAndroid_double_tap
     * or startBucketMode sets a mode again.
     */
    public void stopBucketMode() {
        this.toolMode = MODE_NORMAL;
        android_double_tap = 0;
    }

    public void setAndroid_double_tap(int android_double_tap) {
        this.android_double_tap = android_double_tap;
    }

    /**
     * Creates every paint once. Stroke and border paints start in the numbered-cell border color,
     * and the number paint centers text horizontally, so drawText can take the cell's center x.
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
        // Translucent gray overlay drawn over empty cells marked as clicked; 155 of 255 alpha lets
        // the number show through.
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
        mPointPaint.setColor(Color.
                parseColor("#C8C8C8"));
        // Radius of the corner dots between unnumbered cells: 1 dp converted to pixels.
        mPointRadius = Utils.dip2px(1.0f);
    }

    /**
     * The zoom pivot comes from the device size, not from the view's measured size.
     */
    private void initTools() {
        mColorBeanStack = new Stack<>();
        centerX = dw / 2;
        centerY = Utils.getDeviceHeight() / 2;
    }

    /**
     * Places the grid at its starting scale and position and creates the gesture handling; the
     * size and scale setters must already have run.
     */
    public void generateCanvas() {
        resetPosition();
    }

    /**
     * Order matters: counts are rebuilt before finish states are pushed, and the host refreshes
     * its palette last.
     */
    public void drawNum() {
        calculateGrayLevelTotalCount();
        changePerColorNum();
        if(mActivity != null) {
            if(mActivity instanceof EditActivity) {
                ((EditActivity)mActivity).refreshClickColorState();
            }else if(mActivity instanceof NewEditActivity) {
                ((NewEditActivity)mActivity).refreshClickColorState();
            }
        }
    }

    /**
     * Recomputes perColorPaintCount from scratch and reloads perColorTotalCount from the block
     * list; it does nothing while the block list is null.
     */
    public void calculateGrayLevelTotalCount() {
        if (colorBlockBeanArrayList != null) {
            for (int i = 0; i < colorBlockBeanArrayList.size(); i++) {
                // Every known color number restarts at 0 painted; a color number with no block
                // gets no key and is skipped in the scan below.
                perColorPaintCount.put(colorBlockBeanArrayList.get(i).getIndex(), 0);
                perColorTotalCount.put(colorBlockBeanArrayList.get(i).getIndex(), colorBlockBeanArrayList.get(i).getBlockCount());
            }
            // Scans every cell column by column. A cell counts if it is numbered, its number is
            // known, and its draw color equals the original and is neither transparent nor white.
            // Example: with width 2 and height 2, if only cells 0 and 3 are correctly painted in
            // color 1, color 1 ends at 2.
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int shapeIndex = width * j + i;
                    if (mColorBeanHashMap.get(shapeIndex).getDrawColor() != Color.TRANSPARENT &&
                            mColorBeanHashMap.get(shapeIndex).getDrawColor() != Color.WHITE &&
                            mColorBeanHashMap.get(shapeIndex).getOriginalColor() == (mColorBeanHashMap.get(shapeIndex).getDrawColor()) &&
                            mColorBeanHashMap.get(shapeIndex).getColorNum() != 0 &&
                            perColorPaintCount.containsKey(mColorBeanHashMap.get(shapeIndex).getColorNum())) {
                        perColorPaintCount.put(mColorBeanHashMap.get(shapeIndex).getColorNum(), perColorPaintCount.get(mColorBeanHashMap.get(shapeIndex).getColorNum()) + 1);
                    }
                }
            }
        }
    }

    /**
     * Pushes a finished flag for color numbers 1 up to the map size, so it assumes consecutive
     * numbers starting at 1. A color counts as finished when painted equals total: 12 of 12 gives
     * true, 11 of 12 gives false.
     */
    private void changePerColorNum() {
        if (perColorPaintCount != null && perColorTotalCount != null) {
            for (int i = 0; i < perColorPaintCount.size(); i++) {
                if(perColorTotalCount.get(i+1) != null && perColorPaintCount.get(i+1) != null) {
                    if(mActivity != null) {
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
     * Celebrates completion: if every block is gone and something has been painted, it shows
     * confetti and animates back to minScale, centered over 500 ms, unless the scale still equals
     * the one first recorded.
     */
    public void showFinishState() {
        if (colorBlockBeanArrayList.size() == 0 && !isPaintingAlreadyDone) {
            if (mViewInitialScale != getScaleMatrixScaleX(drawMatrix)) {
                // Factor that brings the current scale back to minScale; scale 3 with minScale
                // 0.75 gives 0.25.
                float needExpand = minScale / getScaleMatrixScaleX(drawMatrix);
                // Pan from the current matrix translation to the view center, passed with the
                // factor to the animation.
                translationX = getWidth() / 2 - getMatrixTransX(drawMatrix);
                translationY = getHeight() / 2 - getMatrixTransY(drawMatrix);
                if(mActivity != null) {
                    if(mActivity instanceof EditActivity) {
                        ((EditActivity)mActivity).showKonfett();
                    }else if(mActivity instanceof NewEditActivity) {
                        ((NewEditActivity)mActivity).showKonfett();
                    }
                }
                if (mGestureManager != null) {
                    // The animation is skipped when no scale or pan is needed.
                    if (needExpand != 1 || translationX != 0 || translationY != 0) {
                        mGestureManager.scaleToTargetScale(needExpand, translationX, translationY, centerX, centerY, 500);
                    }
                }
            }
        }
    }

    public void reset() {
        resetPosition();
        invalidate();
    }

    /**
     * Draws the visible cells and any running fill animations, then records the scale of the first
     * frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mColorBeanHashMap != null) {
            // At or below the threshold, cells are too small for numbers and are not drawn at all;
            // only pending animations are.
            if (squareSize > numShowSquareSize) {
                calculateAndFill(canvas);
            }
            //增加漫水的动画效果
            for (int i = 0; i < mAnimColorBeanArrayList.size(); i++) {
                if (!mAnimColorBeanArrayList.get(i).isFinish()) {
                    mAnimColorBeanArrayList.get(i).drawAnimColorBean(canvas);
                }
            }
        }
        // Only the first frame stores the scale; checkMin and checkMax may overwrite it later.
        if (mViewInitialScale == -1) {
            mViewInitialScale = getScaleMatrixScaleX(drawMatrix);
        }
    }

    /**
     * 初始化漫水区域
     * Initialize the flood area
     */
    private void initConnectArea(int shapeIndex) {
        // Depth-first collection of the cells connected to shapeIndex under the current flood
        // mode, without changing any colors; the result replaces the previous contents of
        // mConnectColorBeanArrayList.
        if (mConnectColorBeanArrayList == null) {
            mConnectColorBeanArrayList = new ArrayList<>();
        }
        mConnectColorBeanArrayList.clear();
        ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
        if (colorBean != null) {
            // Nothing is collected unless the seed carries the selected color number.
            if (colorBean.getColorNum() == clickNum) {
                if (mColorBeanStack == null) {
                    mColorBeanStack = new Stack<>();
                }
                mColorBeanStack.clear();
                mColorBeanStack.push(colorBean);
                while (!mColorBeanStack.empty()) {
                    ColorBean popColorBean = mColorBeanStack.pop();
                    // Several neighbours can push the same cell before it is popped; the contains
                    // check keeps each index once and stops repeated expansion.
                    if (mConnectColorBeanArrayList.contains(popColorBean.getShapexIndex())) {
                        continue;
                    }
                    // Neighbours follow android_double_tap: with mode 0 or -1 none are pushed, so
                    // the area holds only the seed.
                    findColorBeanShapeIndex(popColorBean.getShapexIndex());
                    mConnectColorBeanArrayList.add(popColorBean.getShapexIndex());
                }
            }
        }
    }

    /**
     * Every event is consumed once the matching handler exists; before resetPosition creates the
     * GestureManager, normal-state touches return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsFixState) {
            //当前整体是修正状态
            if (mFixStateGestureDetector != null) {
                mFixStateGestureDetector.onTouchEvent(event);
                return true;
            }
            return false;
        } else {
            if (mGestureManager != null) {
                mGestureManager.onTouchEvent(event);
                return true;
            }
            return false;
        }
    }

    /**
     * True when zooming by targetScale would exceed maxScale * targetRate. Scale 8 with
     * targetScale 1.35 and maxScale 9 gives 10.8 > 9. When the product is also below minScale, the
     * current scale is stored as mViewInitialScale.
     */
    private boolean checkMax(float targetScale, float targetRate) {
        if (getScaleMatrixScaleX(drawMatrix) * targetScale > maxScale * targetRate) {
            if (getScaleMatrixScaleX(drawMatrix) * targetScale < minScale) {
                mViewInitialScale = getScaleMatrixScaleX(drawMatrix);
            }
            return true;
        }
        return false;
    }

    /**
     * True when zooming by targetScale would fall below minScale, and then the current scale is
     * also stored as mViewInitialScale. Scale 1.2 with targetScale 0.65 and minScale 1 gives 0.78
     * < 1.
     */
    private boolean checkMin(float targetScale) {
        if (getScaleMatrixScaleX(drawMatrix) * targetScale < minScale) {
            if (getScaleMatrixScaleX(drawMatrix) * targetScale < minScale) {
                mViewInitialScale = getScaleMatrixScaleX(drawMatrix);
            }
            return true;
        }
        return false;
    }

    /**
     * Matrix.getValues fills a row-major 3x3 array, so index 0 is scale x, 2 is translate x, 4 is
     * scale y and 5 is translate y; this reads the same entry as getMatrixTransY.
     */
    private float getScaleMatrixTransY(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return values[5];
    }

    private float getScaleMatrixScaleX(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return values[0];
    }

    private float getMatrixTransX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[2];
    }

    private float getMatrixTransY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[5];
    }

    /**
     * Converts a touch point to a cell index and runs the single-cell fill rules on it.
     */
    private void getColorShapeIndex(int x, int y) {
        int shapeIndex = getShapeIndex(x, y);
        fillColorToSameArea(shapeIndex);
    }

    /**
     * Applies one touch to one cell. A correct number paints it with newColor and bumps the count.
     * A wrong number marks it with newColor at alpha 160, and tapping that shade again with the
     * same color erases it to white. Each change updates finish states, progress and the host's
     * pixel view. Cells that are unnumbered or already show their original color are left
     * unchanged.
     */
    private void fillColorToSameArea(int shapeIndex) {
        if (mColorBeanHashMap != null) {
            if (mColorBeanHashMap.get(shapeIndex) != null) {
                boolean isNeedAnimParticle = false;
                // Any touch on an existing cell counts as painting started, which enables
                // showFinishState.
                isPaintingAlreadyDone = false;
                ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
                // Drag rules apply only after a first counted fill; they stop a drag from toggling
                // cells it passes over.
                if (isContinuousFillMode) {
                    if (fillCountOneTime > 0) {
                        if (colorBean.getDrawColor() == colorBean.getOriginalColor()) {
                            // When a drag ends on an already-correct cell that is not its start
                            // cell, that cell still gets an animation before the method returns.
                            if (isEnd) {
                                isEnd = false;
                                if (endShapexIndex != firstShapeIndex) {
                                    AnimColorBean animColorBean = new AnimColorBean(colorBean.getShapexIndex(), squareSize, colorBean.getOriginalColor(), getAlpha());
                                    animColorBean.registForView(this);
                                    mAnimColorBeanArrayList.add(animColorBean);
                                }
                            }
                            return;
                        } else if (colorBean.getDrawColor() == newColor || colorBean.getDrawColor() == transColorToHalfTransparent(newColor)) {
                            // Cells already showing the chosen color, or its wrong-fill shade, are
                            // left as they are during a drag.
                            return;
                        } else if (colorBean.getColorNum() != 0) {

                        } else {
                            // Unnumbered cells are skipped during a drag; numbered cells that need
                            // a change fall through the empty branch above to the main rules.
                            return;
                        }
                    }
                }
                // Only numbered cells that are not yet correct are handled; others end the call
                // without counting a fill.
                if (colorBean.getColorNum() != 0 && colorBean.getDrawColor() != colorBean.getOriginalColor()) {
                    if (colorBean.getColorNum() == 0) {
                        if (colorBean.getDrawColor() == transColorToHalfTransparent(newColor)) {
                            colorBean.setDrawColor(Color.WHITE);
                        } else {
                            colorBean.setDrawColor(transColorToHalfTransparent(newColor));
                        }
                    } else if (colorBean.getDrawColor() == Color.TRANSPARENT || colorBean.getDrawColor() == Color.WHITE) {
                        // Empty cell (white or transparent): the selected number paints it
                        // correctly, and any other number gets the wrong-fill shade.
                        if (colorBean.getColorNum() == clickNum) {
                            // While checking is on, the twentieth correct fill arms the tutorial
                            // prompt that onActionUp shows.
                            if (isCheckColorPaintCount) {
                                colorPaintCount++;
                                if (colorPaintCount >= 20) {
                                    isCheckColorPaintCount = false;
                                    mIsShowBoosterCourse = true;
                                }
                            }
                            isDrawColor = true;
                            colorBean.setDrawColor(newColor);
                            // Incremental count update, so progress moves without a full grid
                            // rescan.
                            perColorPaintCount.put(colorBean.getColorNum(), perColorPaintCount.get(colorBean.getColorNum()) + 1);
                            changeNum();
                            if(mActivity != null) {
                                // Mode 0 plus the cell index mirrors this change in the host's
                                // pixel view.
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                }
                            }
                            setCount();
                            isNeedAnimParticle = true;
                            if(mActivity != null) {
                                if(mActivity instanceof EditActivity) {
                                    ((EditActivity)mActivity).changeSaveState();
                                }else if(mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity)mActivity).changeSaveState();
                                }
                            }
                            changePerColorNum();
                            //连续填充时只有第一个色块播放动画
                            if (isContinuousFillMode) {
                                if (isFirst) {
                                    isFirst = false;
                                } else {
                                    isNeedAnimParticle = false;
                                }
                            }
                        } else {
                            // Wrong fills report errorPaint at most once and never during a drag;
                            // the cell still takes the chosen color at alpha 160.
                            if (!isErrorPointFilled && isContinuousFillMode == false) {
                                if(mActivity != null) {
                                    if(mActivity instanceof EditActivity) {
                                        ((EditActivity)mActivity).errorPaint();
                                    }else if(mActivity instanceof NewEditActivity) {
                                        ((NewEditActivity)mActivity).errorPaint();
                                    }
                                }
                                isErrorPointFilled = true;
                            }
                            colorBean.setDrawColor(transColorToHalfTransparent(newColor));
                            changeNum();
                            if(mActivity != null) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                }
                            }
                            setCount();
                            if(mActivity != null) {
                                if(mActivity instanceof EditActivity) {
                                    ((EditActivity)mActivity).changeSaveState();
                                }else if(mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity)mActivity).changeSaveState();
                                }
                            }
                            changePerColorNum();
                        }
                    } else if (colorBean.getDrawColor() == colorBean.getOriginalColor()) {
                        if (newColor != colorBean.getOriginalColor()) {
                            if (perColorPaintCount.get(colorBean.getColorNum()) > 0) {
                                if (!isErrorPointFilled && isContinuousFillMode == false) {
                                    if(mActivity != null) {
                                        if(mActivity instanceof EditActivity) {
                                            ((EditActivity)mActivity).errorPaint();
                                        }else if(mActivity instanceof NewEditActivity) {
                                            ((NewEditActivity)mActivity).errorPaint();
                                        }
                                    }
                                    isErrorPointFilled = true;
                                }
                                perColorPaintCount.put(colorBean.getColorNum(), perColorPaintCount.get(colorBean.getColorNum()) - 1);
                                changeNum();
                                if(mActivity != null) {
                                    if (mActivity instanceof EditActivity) {
                                        ((EditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                    } else if (mActivity instanceof NewEditActivity) {
                                        ((NewEditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                    }
                                }
                                setCount();
                                colorBean.setDrawColor(transColorToHalfTransparent(newColor));
                                changePerColorNum();
                            }
                        }
                    } else {
                        // Already-colored cell with another number: the same wrong shade toggles
                        // back to white, and otherwise it takes the chosen color's wrong shade. A
                        // cell shaded half-transparent red, tapped again while red is chosen,
                        // turns white.
                        if (colorBean.getColorNum() != clickNum) {
                            if (colorBean.getDrawColor() == transColorToHalfTransparent(newColor)) {
                                colorBean.setDrawColor(Color.WHITE);
                            } else {
                                if (!isErrorPointFilled && isContinuousFillMode == false) {
                                    if(mActivity != null) {
                                        if(mActivity instanceof EditActivity) {
                                            ((EditActivity)mActivity).errorPaint();
                                        }else if(mActivity instanceof NewEditActivity) {
                                            ((NewEditActivity)mActivity).errorPaint();
                                        }
                                    }
                                    isErrorPointFilled = true;
                                }
                                colorBean.setDrawColor(transColorToHalfTransparent(newColor));
                            }
                            if(mActivity != null) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                }
                            }
                        } else {
                            // A previously wrong cell with the selected number is repainted
                            // correctly, with the same counting, tutorial check and animation as
                            // an empty cell.
                            if (isCheckColorPaintCount) {
                                colorPaintCount++;
                                if (colorPaintCount >= 20){
                                    isCheckColorPaintCount = false;
                                    mIsShowBoosterCourse = true;
                                }
                            }
                            isDrawColor = true;
                            colorBean.setDrawColor(newColor);
                            perColorPaintCount.put(colorBean.getColorNum(), perColorPaintCount.get(colorBean.getColorNum()) + 1);
                            changeNum();
                            if(mActivity != null) {
                                if (mActivity instanceof EditActivity) {
                                    ((EditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                } else if (mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity) mActivity).syncPixelViewBehavior(0, shapeIndex);
                                }
                            }
                            setCount();
                            isNeedAnimParticle = true;
                            if(mActivity != null) {
                                if(mActivity instanceof EditActivity) {
                                    ((EditActivity)mActivity).changeSaveState();
                                }else if(mActivity instanceof NewEditActivity) {
                                    ((NewEditActivity)mActivity).changeSaveState();
                                }
                            }
                            changePerColorNum();
                        }
                    }
                    // The particle animation registers with the view, and onDraw keeps drawing it
                    // until it reports finished.
                    if(isNeedAnimParticle) {
                        AnimColorBean animColorBean = new AnimColorBean(colorBean.getShapexIndex(), squareSize, colorBean.getOriginalColor(), getAlpha());
                        animColorBean.registForView(this);
                        mAnimColorBeanArrayList.add(animColorBean);
                    }
                    // Counted only for numbered, unfinished cells, which is what switches on the
                    // drag skip rules.
                    ++fillCountOneTime;
                }
            }
        }
    }

    /**
     * Fills one cell square with its current draw color.
     */
    private void drawColorRect(ColorBean colorBean, Canvas canvas, float left, float top) {
        drawPaint.setColor(colorBean.getDrawColor());
        canvas.drawRect(left, top, left + squareSize, top + squareSize, drawPaint);
    }

    /**
     * Skips number 0. The baseline moves down by half the font's top-to-bottom span, so the digits
     * sit near the cell center: top -30 and bottom 8 add 19 pixels.
     */
    private void drawRectText(String text, ColorBean colorBean, Canvas canvas, float textCenterX, float textCenterY) {
        int text_num = colorBean.getColorNum();
        if (text_num != 0) {
            fontMetrics = textPaint.getFontMetricsInt();
            canvas.drawText(String.valueOf(text_num), textCenterX, textCenterY + ((fontMetrics.bottom - fontMetrics.top) / 2), textPaint);
        }
    }

    /**
     * An unnumbered cell is drawn side by side: a side next to another unnumbered cell gets corner
     * dots, and a side next to a numbered cell gets a solid line. The dotted lattice therefore
     * stops where numbered regions begin, and lines run one pixel past the corner to close the
     * joint. A numbered cell gets a full outline.
     */
    private void drawRectBorder(ColorBean colorBean, Canvas canvas, float left, float top) {
        if (colorBean.getColorNum() == 0) {
            mBoarderPaint.setColor(squareNoTextBorderColor);
            if (colorBean.getColorNumLeft() == 0) {
                canvas.drawCircle(left, top, mPointRadius, mPointPaint);
                canvas.drawCircle(left, top + squareSize, mPointRadius, mPointPaint);
            } else {
                canvas.drawLine(left, top, left, top + squareSize + 1, squareStrokePaint);
            }
            if (colorBean.getColorNumRight() == 0) {
                canvas.drawCircle(left + squareSize, top, mPointRadius, mPointPaint);
                canvas.drawCircle(left + squareSize, top + squareSize, mPointRadius, mPointPaint);
            }else {
                canvas.drawLine(left + squareSize, top, left + squareSize, top + squareSize + 1, squareStrokePaint);
            }
            if (colorBean.getColorNumTop() == 0) {
                canvas.drawCircle(left, top, mPointRadius, mPointPaint);
                canvas.drawCircle(left + squareSize, top, mPointRadius, mPointPaint);
            }else {
                canvas.drawLine(left, top, left + squareSize + 1, top, squareStrokePaint);
            }
            if (colorBean.getColorNumBottom() == 0) {
                canvas.drawCircle(left, top + squareSize, mPointRadius, mPointPaint);
                canvas.drawCircle(left + squareSize, top + squareSize, mPointRadius, mPointPaint);
            }else {
                canvas.drawLine(left, top + squareSize, left + squareSize + 1, top + squareSize, squareStrokePaint);
            }
        } else {
            squareStrokePaint.setColor(squareTextBorderColor);
            canvas.drawRect(left, top, left + squareSize, top + squareSize, squareStrokePaint);
        }
    }

    private void changeNum() {
        changePerColorNum();
    }

    /**
     * Sends the selected color's painted and total counts to the host; nothing is sent until
     * clickNum has a count entry.
     */
    private void setCount() {
        if(mActivity != null) {
            if (perColorPaintCount != null && perColorPaintCount.containsKey(clickNum)) {
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).setFinishCount(perColorPaintCount.get(clickNum), perColorTotalCount.get(clickNum));
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).setFinishCount(perColorPaintCount.get(clickNum), perColorTotalCount.get(clickNum));
                }
            }
        }
    }

    /**
     * Fraction of numbered cells that show their original color: 12 of 30 gives 0.4. With nothing
     * finished it returns 0 before dividing, so a grid that is empty or all unnumbered never
     * divides by zero.
     */
    public float getCanvasCompletion() {
        int finishNum = 0;
        int totalSize = 0;
        if (mColorBeanArrayList != null) {
            if (mColorBeanArrayList.size() > 0) {
                for (int i = 0; i < mColorBeanArrayList.size(); i++) {
                    ColorBean colorBean = mColorBeanArrayList.get(i);
                    if (colorBean != null) {
                        if (colorBean.getColorNum() != 0) {
                            totalSize++;
                        }
                        if (colorBean.getColorNum() != 0 && colorBean.getDrawColor() == colorBean.getOriginalColor()) {
                            finishNum++;
                        }
                    }
                }
            }
        }
        if (finishNum > 0) {
            return (float) finishNum / totalSize;
        }
        return 0;
    }

    /**
     * Keeps the RGB channels and sets alpha to 160, the wrong-fill shade; opaque red becomes
     * argb(160, 255, 0, 0). The fill rules recognise a wrong cell by comparing against this value.
     */
    private int transColorToHalfTransparent(int color) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        int half = 160;
        return Color.argb(half, red, green, blue);
    }

    /**
     * Inverts scale and translate to get an unscaled content coordinate: x 500, translate 100 and
     * scale 2 give 200.
     */
    private int getTrueClickX(float x) {
        return (int) ((x - getScaleMatrixTransX(drawMatrix)) / getScaleMatrixScaleX(drawMatrix));
    }

    private int getTrueClickY(float y) {
        return (int) ((y - getScaleMatrixTransY(drawMatrix)) / getScaleMatrixScaleY(drawMatrix));
    }

    private float getScaleMatrixScaleY(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return values[4];
    }

    private float getScaleMatrixTransX(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return values[2];
    }

    public void setCheckColorPaintCount(boolean checkColorPaintCount) {
        isCheckColorPaintCount = checkColorPaintCount;
    }

    /**
     * Returns the grid to minScale with fixed offsets and rebuilds the GestureManager. minScale
     * and the square size must already be set.
     */
    public void resetPosition() {
        // Resetting first leaves only scale then translate; because the translate is post-applied,
        // its offsets are screen pixels and are not scaled.
        drawMatrix.reset();
        // Centers a grid one device width wide at minScale: width 1080 and minScale 0.8 give (1080
        // - 864) / 2 = 108.
        xOffset = dw - dw * minScale;
        xOffset /= 2;
        // Vertical offset built from the device height, the device width and two fixed dp amounts.
        yOffset = (Utils.getDeviceHeight() - Utils.dip2px(156.0f) - dw) / 2 + Utils.dip2px(60.0f);
        drawMatrix.postScale(minScale, minScale);
        drawMatrix.postTranslate(xOffset, yOffset);
        localRectF = new RectF(xOffset, yOffset, xOffset + dw, yOffset + dw);
        // Set only while still 0, so later resets keep the first captured value.
        if (initOffsetY == 0) {
            initOffsetY = (int) getMatrixTransY(drawMatrix);
        }
        // A new GestureManager is built on each reset around the same drawMatrix, and its
        // callbacks drive painting and zoom feedback. The last argument is the factor that makes a
        // cell one ninth of the device width, the same target as maxView; it divides by
        // initSquareSize, which must be non-zero.
        mGestureManager = new GestureManager(drawMatrix, getContext(), dw, dw, maxScale, minScale, xOffset, yOffset, new IMatrixChangeListener() {
            @Override
            public void onLongPressFirst(int motionX, int motionY) {
                // Start of a drag: it fills only if the start cell is not yet correct, and isFirst
                // lets that first fill play the animation.
                firstShapeIndex = getShapeIndex(motionX, motionY);
                // A press outside the grid has no map entry, so the drag start is recorded but
                // nothing is filled.
                if (mColorBeanHashMap.get(firstShapeIndex) == null) {
                    return;
                }
                if (mColorBeanHashMap.get(firstShapeIndex).getDrawColor() != mColorBeanHashMap.get(firstShapeIndex).getOriginalColor()) {
                    isFirst = true;
                    getColorShapeIndex(motionX, motionY);
                }
            }

            @Override
            public void onLongPressEnd(int motionX, int motionY) {
                // The end cell is filled too, and isEnd lets fillColorToSameArea animate an end
                // cell that is already correct.
                endShapexIndex = getShapeIndex(motionX, motionY);
                isEnd = true;
                getColorShapeIndex(motionX, motionY);
            }

            @Override
            public void onTranslation() {
                if (mActivity != null) {
                    if(mActivity instanceof EditActivity) {
                        ((EditActivity)mActivity).resetPreLocationIndex();
                    }else if(mActivity instanceof NewEditActivity) {
                        ((NewEditActivity)mActivity).resetPreLocationIndex();
                    }
                }
            }

            @Override
            public void onMatrixChange() {
                if (mActivity != null) {
                    // Passes the matrix and scale limits to the host, which adjusts the alpha of
                    // its own views, then resizes cells and redraws.
                    float linearScale = getScaleMatrixScaleX(drawMatrix);
                    if(mActivity instanceof EditActivity) {
                        ((EditActivity) mActivity).changeViewScaleAndAlpha(drawMatrix, alphaMaxScale, minScale, linearScale);
                    }else if(mActivity instanceof NewEditActivity) {
                        ((NewEditActivity) mActivity).changeViewScaleAndAlpha(drawMatrix, alphaMaxScale, minScale, linearScale);
                    }
                    // Keeping squareSize in step with every matrix change is what keeps hit
                    // testing and drawing aligned during gestures.
                    squareSize = initSquareSize * getScaleMatrixScaleX(drawMatrix);
                    invalidate();
                    // checkMin(1.0) is false when the scale is at or above minScale. checkMax(0.7
                    // * maxScale, 1.0) compares scale * 0.7 * maxScale with maxScale, so it is
                    // false while the scale is at most 1 / 0.7, about 1.43. The second check runs
                    // last, so at scales up to that value expanding ends up allowed, and above it
                    // expanding is disallowed.
                    if (!checkMin(1.0f)) {
                        if(mActivity instanceof EditActivity) {
                            ((EditActivity)mActivity).setCanExpand(false);
                        }else if(mActivity instanceof NewEditActivity) {
                            ((NewEditActivity)mActivity).setCanExpand(false);
                        }
                    }
                    if (!checkMax(0.7f * maxScale, 1.0f)) {
                        if(mActivity instanceof EditActivity) {
                            ((EditActivity)mActivity).setCanExpand(true);
                        }else if(mActivity instanceof NewEditActivity) {
                            ((NewEditActivity)mActivity).setCanExpand(true);
                        }
                    }
                }
            }

            @Override
            public void onDoubleTap(float motionX, float motionY) {
                // Modes -1 and 0 leave the tap unhandled; 1 and 2 flood with four or eight
                // neighbours.
                if (android_double_tap == -1) {
                    //在中间状态，采用默认值
                } else if (android_double_tap == 0) {
                    //不支持双击漫水
                } else {
                    int shapeIndex = getShapeIndex((int) motionX, (int) motionY);
                    ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
                    if (colorBean != null) {
                        // Only a numbered cell with the selected color number starts a flood; the
                        // seed itself may already be correct.
                        if (colorBean.getColorNum() != 0) {
                            if (colorBean.getColorNum() == clickNum) {
                                if (mColorBeanStack == null) {
                                    mColorBeanStack = new Stack<>();
                                }
                                mColorBeanStack.clear();
                                mColorBeanStack.push(colorBean);
                                while (!mColorBeanStack.empty()) {
                                    ColorBean popColorBean = mColorBeanStack.pop();
                                    // Painting before expanding is what ends the loop:
                                    // pushColorBeanToStack rejects cells that already show their
                                    // original color, so a cell stops being pushed once it is
                                    // painted.
                                    popColorBean.setDrawColor(popColorBean.getOriginalColor());
                                    if(mActivity != null) {
                                        if (mActivity instanceof EditActivity) {
                                            ((EditActivity) mActivity).refreshPixelViewClickState(popColorBean.getShapexIndex());
                                        }else if(mActivity instanceof NewEditActivity) {
                                            ((NewEditActivity)mActivity).refreshPixelViewClickState(popColorBean.getShapexIndex());
                                        }
                                    }
                                    findColorBeanShapeIndex(popColorBean.getShapexIndex());
                                }
                                invalidate();
                                //这部分每个点颜色状态都刷新了
                                if(mActivity != null) {
                                    if(mActivity instanceof EditActivity) {
                                        ((EditActivity)mActivity).refreshPixelViewState();
                                    }else if(mActivity instanceof NewEditActivity) {
                                        ((NewEditActivity)mActivity).refreshPixelViewState();
                                    }
                                }
                                // Many cells changed, so counts are rebuilt from the whole grid
                                // rather than adjusted one by one.
                                calculateGrayLevelTotalCount();
                                changePerColorNum();
                                setCount();
                                // The two host activities get different follow-up calls after a
                                // flood.
                                if(mActivity != null) {
                                    if(mActivity instanceof EditActivity) {
                                        ((EditActivity)mActivity).incrementSpeedUp();
                                    }else if(mActivity instanceof NewEditActivity) {
                                        ((NewEditActivity)mActivity).changeToolBucketCount();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onActionUp() {
                // The prompt armed by the twentieth correct fill appears on finger lift, and only
                // in EditActivity.
                if (mIsShowBoosterCourse) {
                    mIsShowBoosterCourse = false;
                    if(mActivity != null) {
                        if(mActivity instanceof EditActivity) {
                            ((EditActivity) mActivity).showBoosterCourseWhenOverPaintCount();
                        }
                    }
                }
            }

            @Override
            public void onDrawColor(boolean isContinuousMode, int motionX, int motionY) {
                // In bucket mode each draw gesture floods from the touched cell; otherwise it
                // records whether the gesture is a drag and fills one cell.
                if(toolMode == MODE_BUCKET) {
                    onDoubleTap(motionX,motionY);
                }else {
                    isContinuousFillMode = isContinuousMode;
                    getColorShapeIndex(motionX, motionY);
                }
            }

            @Override
            public void onHelpToolShow() {

            }
        }, Utils.getDeviceWidth() / 9.0f / initSquareSize / getScaleMatrixScaleX(drawMatrix));
    }

    /**
     * Pushes the neighbours of a cell by index arithmetic on row * width + column; indexes outside
     * the grid have no map entry and are dropped. Mode 1 pushes four neighbours, mode 2 pushes
     * eight, and any other value pushes none.
     */
    private void findColorBeanShapeIndex(int shapeIndex) {
        int top = shapeIndex - width;
        int bottom = shapeIndex + width;
        int left = shapeIndex - 1;
        int right = shapeIndex + 1;
        int bottom_left = shapeIndex + width - 1;
        int bottom_right = shapeIndex + width + 1;
        int top_left = shapeIndex - width - 1;
        int top_right = shapeIndex - width + 1;
        if (android_double_tap == 1) {
            pushColorBeanToStack(top);
            pushColorBeanToStack(bottom);
            pushColorBeanToStack(left);
            pushColorBeanToStack(right);
        } else if (android_double_tap == 2) {
            pushColorBeanToStack(top);
            pushColorBeanToStack(bottom);
            pushColorBeanToStack(left);
            pushColorBeanToStack(right);
            pushColorBeanToStack(bottom_left);
            pushColorBeanToStack(bottom_right);
            pushColorBeanToStack(top_left);
            pushColorBeanToStack(top_right);
        }
    }

    /**
     * A cell is pushed only if it exists, is numbered, is not yet correct and carries the selected
     * number.
     */
    private void pushColorBeanToStack(int shapeIndex) {
        ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
        if (colorBean != null) {
            if (colorBean.getColorNum() != 0) {
                if (colorBean.getDrawColor() != colorBean.getOriginalColor()) {
                    if (colorBean.getColorNum() == clickNum) {
                        mColorBeanStack.push(colorBean);
                    }
                }
            }
        }
    }

    /**
     * Shades a cell's stored rectangle when its number is the selected one.
     */
    private void drawRectShade(Canvas canvas, ColorBean colorBean) {
        if (colorBean.getColorNum() == clickNum) {
            canvas.drawRect(colorBean.getColorRect(), shadePaint);
        }
    }

    private void drawRectShade(Canvas canvas, float left, float top) {
        canvas.drawRect(left, top, left + squareSize, top + squareSize, shadePaint);
    }

    /**
     * Maps a color value to its color number; setNewColor uses it to decide which cells to mark.
     */
    public void setColorMapSparseIntArray(SparseIntArray colorMapSparseIntArray) {
        this.colorMapSparseIntArray = colorMapSparseIntArray;
    }

    /**
     * Changing the selection clears isDrawColor until the next correct fill or bucket start.
     */
    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
        isDrawColor = false;
    }

    /**
     * Marks every cell whose number matches the chosen color's mapping as clicked;
     * calculateAndFill shades such cells gray while they are empty. SparseIntArray returns 0 for
     * an unmapped color, which marks the unnumbered cells instead. The cell list and color map
     * must be set first.
     */
    public void setNewColor(int color) {
        this.newColor = color;
        for (int i = 0; i < mColorBeanArrayList.size(); i++) {
            if (mColorBeanArrayList.get(i).getColorNum() == colorMapSparseIntArray.get(color)) {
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
     * Derives the zoom limits from one cell size. On a 1080-pixel device with a cell of 20:
     * maxScale 180 / 20 = 9 (one sixth of the width per cell), alphaMaxScale 108 / 20 = 5.4, and
     * textScale 72 / 20 = 3.6.
     */
    public void setSquareSize(float squareSize) {
        this.squareSize = squareSize;

        this.initSquareSize = squareSize;
        maxScale = (Utils.getDeviceWidth() / 6) / initSquareSize;
        alphaMaxScale = dw / 10 / initSquareSize;
        textPaint.setTextSize(squareSize / 2);
        textScale = numShowSquareSize / initSquareSize;
    }

    public float getTextScale() {
        return textScale;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    /**
     * resetPosition scales and centers the grid with this value, so it must be set before the
     * first reset.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setmColorBeanHashMap(HashMap<Integer, ColorBean> mColorBeanHashMap) {
        this.mColorBeanHashMap = mColorBeanHashMap;
    }

    public void setmColorBeanArrayList(ArrayList<ColorBean> mColorBeanArrayList) {
        this.mColorBeanArrayList = mColorBeanArrayList;
    }

    public void setColorBlockBeanArrayList(List<ColorBlockBean> colorBlockBeanArrayList) {
        this.colorBlockBeanArrayList = colorBlockBeanArrayList;
    }

    /**
     * Drops the host reference; later calls skip the host because they check for null or use
     * instanceof, which is false for null.
     */
    public void release() {
        this.mActivity = null;
    }

    /**
     * Zooms so one cell is one ninth of the device width: 1080 / 9 = 120, with a cell of 20 at
     * scale 1.5 the factor is 120 / 20 / 1.5 = 4.
     */
    public void maxView() {
        float expand = Utils.getDeviceWidth() / 9 / initSquareSize / getScaleMatrixScaleX(drawMatrix);
        if (expand != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(expand, 0, 0, centerX, centerY, 300);
            }
        }
        if(mActivity != null) {
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(false);
            } else if (mActivity instanceof NewEditActivity) {
                ((NewEditActivity)mActivity).setCanExpand(false);
            }
        }
    }

    /**
     * Zooms back to minScale around the view center; the animation is skipped when already there.
     */
    public void minView() {
        float needExpand = minScale / getScaleMatrixScaleX(drawMatrix);
        if (needExpand != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(needExpand, 0, 0, centerX, centerY, 300);
            }
        }
        invalidate();
    }

    /**
     * Zooms out in 0.65 steps, or exactly to minScale when a step would pass it. At scale 2 with
     * minScale 1, 1.3 stays above the limit, so the factor is 0.65. At scale 1.2, 0.78 would pass
     * it, so the factor is 1 / 1.2.
     */
    public void reduceView() {
        if (getScaleMatrixScaleX(drawMatrix) <= minScale) {
            return;
        }
        float temp;
        if (!checkMin(0.65f)) {
            if(mActivity != null) {
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).setCanExpand(false);
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).setCanExpand(false);
                }
            }
            temp = 0.65f;
        } else {
            // instanceof is false for a null host, so this branch needs no null check.
            if (mActivity instanceof EditActivity) {
                ((EditActivity) mActivity).setCanExpand(true);
            } else if (mActivity instanceof NewEditActivity) {
                ((NewEditActivity) mActivity).setCanExpand(true);
            }
            temp = minScale / getScaleMatrixScaleX(drawMatrix);
        }
        if (temp != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(temp, 0, 0, centerX, centerY, 300);
            }
        }
    }

    /**
     * Zooms in by 1.35 per step, or exactly to maxScale when a step would pass it. At scale 4 with
     * maxScale 9, 5.4 fits, so the factor is 1.35. At scale 8, 10.8 would pass it, so the factor
     * is 9 / 8 = 1.125.
     */
    public void expandView() {
        if (getScaleMatrixScaleX(drawMatrix) >= maxScale) {
            return;
        }
        float temp;
        if (!checkMax(1.35f, 1.0f)) {
            if(mActivity != null) {
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).setCanExpand(true);
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).setCanExpand(true);
                }
            }
            temp = 1.35f;
        } else {
            temp = maxScale / getScaleMatrixScaleX(drawMatrix);
            if(mActivity != null) {
                if (mActivity instanceof EditActivity) {
                    ((EditActivity) mActivity).setCanExpand(false);
                } else if (mActivity instanceof NewEditActivity) {
                    ((NewEditActivity) mActivity).setCanExpand(false);
                }
            }
        }
        if (temp != 1) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(temp, 0, 0, centerX, centerY, 300);
            }
        }
    }

    /**
     * Sets every cell to its original color and redraws; counts and host state are not recomputed
     * here.
     */
    public void finishAllColor() {
        for (int i = 0; i < mColorBeanArrayList.size(); i++) {
            ColorBean colorBean = mColorBeanArrayList.get(i);
            if (colorBean != null) {
                colorBean.setDrawColor(colorBean.getOriginalColor());
            }
        }
        invalidate();
    }

    /**
     * 计算当前屏幕、当前矩阵下的需要绘制的数组集合。
     */
    private void calculateAndFill(Canvas canvas) {
        // Only cells on screen are drawn. A translation of -300 with 30-pixel cells starts at
        // column 10, and a translation at or above 0 starts at 0.
        float xOffset = getScaleMatrixTransX(drawMatrix);
        float yOffset = getScaleMatrixTransY(drawMatrix);
        int beginX = 0;
        if (xOffset <= 0) {
            beginX = (int) (Math.abs(xOffset) / squareSize);
        }
        // Two extra columns cover cells partly visible at the edges; the end is clamped to the
        // grid width, and rows below are handled the same way.
        int endX = (int) (beginX + Utils.getDeviceWidth() / squareSize + 2);
        endX = endX >= width ? width : endX;
        int beginY = 0;
        if (yOffset <= 0) {
            beginY = (int) (Math.abs(yOffset) / squareSize);
        }
        int endY = (int) (beginY + Utils.getDeviceHeight() / squareSize + 2);
        endY = endY >= height ? height : endY;
        //根据matrix计算出当前屏幕下需要绘制的小块，通过这种方式加快了绘制速度
        //By calculating which small blocks need to be drawn under the current view under matrix,
        //this method speeds up drawing
        textPaint.setTextSize(squareSize / 2);
        for (int i = beginY; i < endY; i++) {
            for (int j = beginX; j < endX; j++) {
                float left = j * squareSize + xOffset;
                float top = i * squareSize + yOffset;
                int shapeIndex = width * i + j;
                ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
                if (colorBean != null) {
                    // Empty cells get a border, a number and, when marked clicked, the gray shade.
                    // Colored cells get their fill, and a wrong color also keeps its border and
                    // number over the fill.
                    if (colorBean.getDrawColor() == Color.WHITE || colorBean.getDrawColor() == Color.TRANSPARENT) {
                        drawRectBorder(colorBean, canvas, left, top);
                        String text = String.valueOf(shapeIndex);
                        drawRectText(text, colorBean, canvas, left + squareSize / 2, top + squareSize / 2);
                        if (colorBean.isClick()) {
                            drawRectShade(canvas, left, top);
                        }
                    } else {
                        drawColorRect(colorBean, canvas, left, top);
                        if (colorBean.getDrawColor() != colorBean.getOriginalColor()) {
                            drawRectBorder(colorBean, canvas, left, top);
                            String text = String.valueOf(shapeIndex);
                            drawRectText(text, colorBean, canvas, left + squareSize / 2, top + squareSize / 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Screen point to cell index. A translation of -100, touch x 50 and 30-pixel cells give column
     * (100 + 50) / 30 = 5; with row 3 and width 40 the index is 3 * 40 + 5 = 125. Points off the
     * grid give indexes with no map entry.
     */
    private int getShapeIndex(int motionX, int motionY) {
        float xOffset = getScaleMatrixTransX(drawMatrix);
        float yOffset = getScaleMatrixTransY(drawMatrix);
        int realX;
        if (xOffset <= 0) {
            realX = (int) ((Math.abs(xOffset) + motionX) / squareSize);
        } else {
            realX = (int) ((motionX - xOffset) / squareSize);
        }
        int realY;
        if (yOffset <= 0) {
            realY = (int) ((Math.abs(yOffset) + motionY) / squareSize);
        } else {
            //当y＞0的时候，y轴不能向下移动了，默认是固定位置
            if (yOffset < initOffsetY) {
                // Above the captured offset the live translation is used; otherwise the fixed
                // initOffsetY is used.
                realY = (int) ((motionY - yOffset) / squareSize);
            } else {
                realY = (int) ((motionY - initOffsetY) / squareSize);
            }
        }
        int shapeIndex = realY * width + realX;
        return shapeIndex;
    }

    /**
     * Inverse of getShapeIndex for x: index 125 with width 40 is column 5, and at 30-pixel cells
     * with translation -100 the left edge is at 150 - 100 = 50.
     */
    public float getNewX(int shapeIndex) {
        float realX = shapeIndex % width;
        float xOffset = getScaleMatrixTransX(drawMatrix);
        if (xOffset <= 0) {
            realX *= squareSize;
            realX -= Math.abs(xOffset);
        } else {
            realX *= squareSize;
            realX += xOffset;
        }
        return realX;
    }

    /**
     * Integer division gives the row before conversion to float; the offset follows the same
     * initOffsetY rule as getShapeIndex.
     */
    public float getNewY(int shapeIndex) {
        float realY = shapeIndex / width;
        float yOffset = getScaleMatrixTransY(drawMatrix);
        if (yOffset <= 0) {
            realY *= squareSize;
            realY -= Math.abs(yOffset);
        } else {
            if (yOffset < initOffsetY) {
                realY *= squareSize;
                realY += yOffset;
            } else {
                realY *= squareSize;
                realY += initOffsetY;
            }
        }
        return realY;
    }

    /**
     * 将外部某色块定位到屏幕中
     *
     * @param colorIndex 色块index
     */
    public void jumpToConstantColorIndex(int colorIndex) {
        scaleNumViewToColorIndex(colorIndex);
    }

    /**
     * 缩放至某个点
     */
    public void scaleNumViewToColorIndex(int shapeIndex) {
        // Screen position of the cell's top-left corner, computed the same way as getNewX and
        // getNewY.
        float realX = shapeIndex % width;
        float realY = shapeIndex / width;
        float xOffset = getScaleMatrixTransX(drawMatrix);
        float yOffset = getScaleMatrixTransY(drawMatrix);
        if (xOffset <= 0) {
            realX *= squareSize;
            realX -= Math.abs(xOffset);
        } else {
            realX *= squareSize;
            realX += xOffset;
        }
        if (yOffset <= 0) {
            realY *= squareSize;
            realY -= Math.abs(yOffset);
        } else {
            if (yOffset < initOffsetY) {
                realY *= squareSize;
                realY += yOffset;
            } else {
                realY *= squareSize;
                realY += initOffsetY;
            }
        }
        float xNeedMove;
        float yNeedMove;
        // Both branches give centerX - realX, the pan that brings the cell's corner to the zoom
        // pivot; the same holds for y.
        if (realX >= centerX) {
            xNeedMove = -(realX - centerX);
        } else {
            xNeedMove = centerX - realX;
        }
        if (realY >= centerY) {
            yNeedMove = -(realY - centerY);
        } else {
            yNeedMove = centerY - realY;
        }
        if(mActivity != null) {
            if(mActivity instanceof EditActivity) {
                ((EditActivity)mActivity).setCanExpand(false);
            }else if(mActivity instanceof NewEditActivity) {
                ((NewEditActivity)mActivity).setCanExpand(false);
            }
        }
        float mScale;
        // Zooms in only while cells are smaller than 1.8 times the number threshold: a threshold
        // of 72 with 40-pixel cells gives 129.6 / 40 = 3.24.
        if (squareSize < numShowSquareSize * 1.8f) {
            mScale = numShowSquareSize * 1.8f / squareSize;
        } else {
            mScale = 1.0f;
        }
        if (mScale != 1.0f || xNeedMove != 0 || yNeedMove != 0) {
            if (mGestureManager != null) {
                mGestureManager.scaleToTargetScale(mScale, xNeedMove, yNeedMove, centerX, centerY, 300);
            }
        }
    }

    /**
     * 遍历集合，找到第一个属于当前颜色且未填充的色块，没有则返回-1
     */
    public int findNextColorIndex() {
        // Scans column by column, so the result is the topmost unfinished cell of the leftmost
        // column that has one.
        int shapeIndex = -1;
        if (mColorBeanHashMap != null) {
            if (mColorBeanHashMap.size() > 0) {
                for (int i = 0; i < width; i++) {
                    for (int j = 0; j < height; j++) {
                        int currentIndex = width * j + i;
                        ColorBean colorBean = mColorBeanHashMap.get(currentIndex);
                        if (colorBean != null) {
                            if (colorBean.getColorNum() == clickNum) {
                                if (colorBean.getDrawColor() != colorBean.getOriginalColor()) {
                                    shapeIndex = currentIndex;
                                    return shapeIndex;
                                }
                            }
                        }
                    }
                }
            }
        }
        return shapeIndex;
    }

    /**
     * Uses the same column-by-column scan as findNextColorIndex and centers on the first
     * unfinished cell of the selected color.
     */
    public void jumpToNeedColorIndex() {
        if (mColorBeanHashMap != null) {
            if (mColorBeanHashMap.size() > 0) {
                for (int i = 0; i < width; i++) {
                    for (int j = 0; j < height; j++) {
                        int shapeIndex = width * j + i;
                        ColorBean colorBean = mColorBeanHashMap.get(shapeIndex);
                        if (colorBean != null) {
                            if (colorBean.getColorNum() == clickNum) {
                                if (colorBean.getDrawColor() != colorBean.getOriginalColor()) {
                                    //找到第一个无色的点，开始跳转逻辑
                                    scaleNumViewToColorIndex(shapeIndex);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isDrawColor(){
        return isDrawColor;
    }

    /**
     * While set, only the fix-state double tap reacts to touches.
     */
    public void setFixState(boolean fixState) {
        mIsFixState = fixState;
    }

    public boolean isFixState() {
        return mIsFixState;
    }

    /**
     * Seed cell index for the fix-state area, which is built from it on the first double tap after
     * the area list is empty.
     */
    public void setFixColorIndex(int fixColorIndex) {
        mFixColorIndex = fixColorIndex;
    }
}
