/*
 * Card view that shrinks to 94% while pressed and scales back on release or cancel, firing its
 * click only for a tap. A release with no movement beyond 20 px from the press point posts a
 * delayed message. The click then runs on the main thread once the 150 ms restore animation has
 * had time to run.
 */
package com.obtetro.sandboxdemo.newUi.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

public class ScaleCardView extends CardView {

    private static final int SCALE_TIME = 150;
    private static final int MIN_TRANS_DISTANCE = 20;

    /**
     * Message code 149 is the delayed tap posted from ACTION_UP; handling it clears the view
     * animation and then fires the click.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 149) {
                clearAnimation();
                performClick();
            }
        }
    };

    private float pointX;
    private float pointY;
    private boolean isMoved;

    public ScaleCardView(Context context) {
        this(context, null);
    }

    public ScaleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointX = event.getX();
                pointY = event.getY();
                isMoved = false;
                animate().scaleX(0.94f)
                        .scaleY(0.94f)
                        .setDuration(SCALE_TIME)
                        .start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Passing 20 px on either axis marks the gesture as a drag, and the flag stays set
                // until the next press.
                if (Math.abs(event.getX() - pointX) > MIN_TRANS_DISTANCE || Math.abs(event.getY() - pointY) > MIN_TRANS_DISTANCE) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                animate().scaleX(1f)
                        .scaleY(1f)
                        .setDuration(SCALE_TIME)
                        .start();
                if (!isMoved) {
                    // The delay equals SCALE_TIME, so the click lands after the card has scaled
                    // back to full size.
                    mHandler.sendEmptyMessageDelayed(149, SCALE_TIME);
                }
                break;
            // Cancel restores the size but posts no click.
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f)
                        .scaleY(1f)
                        .setDuration(SCALE_TIME)
                        .start();
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN, and it bypasses
        // the superclass's own click handling.
        return true;
    }

}
