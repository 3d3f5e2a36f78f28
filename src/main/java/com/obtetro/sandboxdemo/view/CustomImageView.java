/*
 * Draws a round palette swatch for one color, with its count centered in it, around what
 * ShineButton draws, and turns taps into IColorOnClick calls through a gesture detector. onDraw
 * has two looks: while isStartAnim is set it draws a black-ringed circle with white text.
 * Otherwise isDrawColor, isClick, isFinish and isDrawSelectColor choose between number, selection
 * dot and gray ring. setClick redraws on its own; setColor, setFinish, setDrawColor and
 * setDrawSelectColor take effect on the next draw.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.appInterface.IColorOnClick;
import com.obtetro.sandboxdemo.shineView.ShineButton;
import com.obtetro.sandboxdemo.tools.Utils;

public class CustomImageView extends ShineButton {
    /**
     * count is the number painted on the swatch and passed to the click callbacks; mColor is the
     * swatch color.
     */
    private int count, mColor;
    private boolean isClick = false;
    private final float circleRadius;
    private Paint circleWhitePaint, circlePaint, circleGrayPaint, borderPaint, textPaint;

    private Rect targetRect;
    private Paint.FontMetricsInt fontMetrics;//文字基准线
    private boolean isDrawColor = true;
    private boolean isDrawSelectColor = false;
    private float centerX, centerY;
    private GestureDetectorCompat mGestureDetectorCompat;
    private IColorOnClick mIColorOnClick;
    private boolean isTouch = true;
    private boolean isFinish;
    private boolean isStartAnim;
    private PorterDuffXfermode mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public CustomImageView(Context context) {
        this(context, null);
    }


    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleWhitePaint = new Paint();
        circleWhitePaint.setColor(Color.WHITE);
        circleWhitePaint.setDither(true);
        circleWhitePaint.setStrokeWidth(1);
        circleWhitePaint.setStyle(Paint.Style.FILL);

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.FILL);

        circleGrayPaint = new Paint();
        circleGrayPaint.setStyle(Paint.Style.FILL);
        circleGrayPaint.setColor(Color.GRAY);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.circleColorView);
        // Styleable index 1 of circleColorView, defaulting to 18 px when unset.
        circleRadius = mTypedArray.getDimension(1, 18);
        mTypedArray.recycle();
        targetRect = new Rect(0, 0, 0, 0);

        //这里我们可以换成其他任意的自定义字体
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);

        mGestureDetectorCompat = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            /**
             * 单击
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The count goes out as both the first and third argument; returning true marks
                // the tap handled.
                if (mIColorOnClick != null) {
                    mIColorOnClick.onColorClick(count, mColor, count);
                }
                return true;
            }

            /**
             * 双击
             */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mIColorOnClick != null) {
                    // Same argument layout as a single tap; the false return leaves the double tap
                    // unconsumed.
                    mIColorOnClick.onColorDoubleClick(count, mColor, count);
                }
                return false;
            }
        });
    }

    public void setStartAnim(boolean startAnim) {
        isStartAnim = startAnim;
    }

    /**
     * Switches onDraw into the animation look before showAnim runs.
     */
    public void startShineAnim() {
        isStartAnim = true;
        showAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isStartAnim) {
            //重写此处：修改控件显示
            if (fontMetrics == null) {
                textPaint.setTextSize(getWidth() / 2);
                targetRect.set(0, 0, getWidth(), getHeight());
                fontMetrics = textPaint.getFontMetricsInt();
            }
            // A zero centerX marks the size as not yet read; centerY, half the height, becomes the
            // outer ring radius.
            if (centerX == 0) {
                centerX = getWidth() / 2;
                centerY = getHeight() / 2;
            }
            // Centers the text box vertically. Example: height 100 with top -40 and bottom 10
            // gives (100 + 0 - 10 + 40) / 2 = 65, so glyphs span 25 to 75, centered on 50.
            int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            // A black disc of radius half the height, then a circlePaint disc 3 px smaller, leaves
            // a 3 px black ring.
            canvas.drawCircle(getPivotX(), getPivotY(), centerY, borderPaint);
            canvas.drawCircle(getPivotX(), getPivotY(), centerY - 3, circlePaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(count), targetRect.centerX(), baseline, textPaint);
            // The second super call paints the ShineButton drawing on top of the circle and
            // number.
            super.onDraw(canvas);
            return;
        }
        //绘制区域颜色的值（非彩色画板）
        if (isDrawColor) {
            //设置数字色调
            textPaint.setTextSize(getWidth() / 2);
            // Only the blue channel picks the text contrast: 0xFF2040C0 has blue 192, so text is
            // black; 0xFFC04020 has blue 32, so white.
            if (Color.blue(mColor) > 70) {
                textPaint.setColor(Color.BLACK);
            } else {
                textPaint.setColor(Color.WHITE);
            }
            targetRect.set(0, 0, getWidth(), getHeight());
            if (fontMetrics == null) {
                fontMetrics = textPaint.getFontMetricsInt();
            }
            //计算baseline
            int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, circlePaint);
            // A selected swatch shows an 8 dp dot in the contrast color instead of the number; the
            // number shows only while not finished and count is non-zero.
            if (isClick) {
                if (Color.blue(mColor) > 70) {
                    circleWhitePaint.setColor(Color.BLACK);
                } else {
                    circleWhitePaint.setColor(Color.WHITE);
                }
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, Utils.dip2px(8), circleWhitePaint);
            } else if (!isFinish && count != 0) {
                //绘制区域数字
                canvas.drawText(String.valueOf(count), targetRect.centerX(), baseline, textPaint);
            }
        }
        //绘制选中绘画的颜色
        if (isDrawSelectColor) {
            // Gray disc, then a color disc 2 dp smaller, giving a 2 dp gray ring around a selected
            // swatch.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, circleGrayPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - Utils.dip2px(2), circlePaint);
        }
        if (centerX == 0) {
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
        }
    }

    public void setDrawSelectColor(boolean drawSelectColor) {
        isDrawSelectColor = drawSelectColor;
    }

    public void setClick(boolean click) {
        isClick = click;
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        // Gray is drawn as a 1 px outline rather than a filled disc.
        if (color == Color.GRAY) {
            circlePaint.setStyle(Paint.Style.STROKE);
        } else {
            circlePaint.setStyle(Paint.Style.FILL);
        }
        circlePaint.setColor(color);
    }

    @Override
    public void setIColorOnClick(IColorOnClick IColorOnClick) {
        mIColorOnClick = IColorOnClick;
        super.setIColorOnClick(IColorOnClick);
    }

    public IColorOnClick getIColorOnClick() {
        return mIColorOnClick;
    }

    public void setCount(int count) {
        this.count = count;
        // Also hands the count to ShineButton's index.
        super.setIndex(count);
    }

    public void setDrawColor(boolean drawColor) {
        isDrawColor = drawColor;
    }

    public int getCount() {
        return count;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to the detector, which needs the up
        // event to report a tap. false lets the parent take the touch. ShineButton's own
        // onTouchEvent is called in neither case.
        if (isTouch) {
            mGestureDetectorCompat.onTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }
}
