/*
 * A colour button that plays a one-shot burst of rays around itself and then reports its colour
 * index and adapter position to an IColorOnClick listener. showAnim adds a ShineView overlay to
 * the root view. When the overlay's animation ends, the overlay calls back into onAnimEnd, which
 * forwards the two stored numbers.
 */
package com.obtetro.sandboxdemo.shineView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.obtetro.sandboxdemo.appInterface.IColorOnClick;

/**
 * 颜色按钮：showAnim 在按钮周围播放一次闪光(ShineView + ShineAnimator)，
 * 结束后把按钮的颜色序号交给 IColorOnClick.onColorAnimEnd。
 */
public class ShineButton extends AppCompatImageView {
    /**
     * Optional; when it is null the animation still plays, but nobody is notified.
     */
    private IColorOnClick mIColorOnClick;
    /**
     * Stored values are reported unchanged, so the setters must be called before showAnim for the
     * callback to carry current numbers.
     */
    private int mIndex;
    private int mAdapterPosition;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIColorOnClick(IColorOnClick IColorOnClick) {
        mIColorOnClick = IColorOnClick;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setAdapterPosition(int adapterPosition) {
        mAdapterPosition = adapterPosition;
    }

    public void showAnim() {
        // The overlay must be attached before showAnimation runs, because ShineView reads its
        // parent's window position. A full-size overlay lets the rays extend past the button's own
        // bounds.
        if (getRootView() instanceof ViewGroup) {
            ShineView shineView = new ShineView(getContext(), this);
            ((ViewGroup) getRootView()).addView(shineView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shineView.showAnimation();
        } else {
            // With no ViewGroup root there is nowhere to draw, so the end callback is still fired
            // at once and callers always hear back.
            onAnimEnd();
        }
    }

    /**
     * Package-private because only ShineView calls it, after it has removed itself.
     */
    void onAnimEnd() {
        if (mIColorOnClick != null) {
            mIColorOnClick.onColorAnimEnd(mIndex, mAdapterPosition);
        }
    }
}
