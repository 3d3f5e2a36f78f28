/*
 * Walks the user through a paged tool guide in a full-screen popup. Each page sets the indicator
 * dots, icon, texts and a looping raw video. The step field drives all of it: the arrow buttons
 * change it, onclickBtn redraws the page for it, and step 4 dismisses the popup. The VideoView is
 * created in code, added to a card container and released on dismiss, after which page changes
 * skip the video work.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;

/**
 * 工具介绍弹窗
 */
public class ToolGuidePopWindow extends PopupWindow {

    private Context context;
    private ImageView mNextView;
    /**
     * Page number from 1 to 3, with 4 meaning finished; onclickBtn does nothing for any other
     * value.
     */
    private int step = 1;   //引导的第几页步骤
    private TextView mTitle;
    private ImageView mIcon;
    private TextView mSubTitle;
    private ImageView mIconLeft;
    private View mIndex1;
    private View mIndex2;
    private View mIndex3;
    private VideoView videoView;
    private CardView mVideoContainerView;

    public ToolGuidePopWindow(Context context) {
        this.context = context;
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.pop_tool_guide_t, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoContainerView=view.findViewById(R.id.shape_bg);
        mIconLeft = view.findViewById(R.id.iv_left);
        mIcon = view.findViewById(R.id.iv_icon);
        mTitle = view.findViewById(R.id.tv_title);
        mSubTitle = view.findViewById(R.id.tv_sub_title);
        mNextView = view.findViewById(R.id.iv_next);
        mIndex1 = view.findViewById(R.id.view_index_1);
        mIndex2 = view.findViewById(R.id.view_index_2);
        mIndex3 = view.findViewById(R.id.view_index_3);

        // Created with the application context instead of the popup's context, and added by hand
        // to the card, which the dismiss listener empties again.
        videoView=new VideoView(App.getInstance());
        mVideoContainerView.addView(videoView,new FrameLayout.LayoutParams(-1,-1));
        // Restarting on completion and turning on looping makes every later playback repeat
        // without another callback.
        videoView.setOnCompletionListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });

        // Called once so the first page and its video appear before any button is pressed.
        onclickBtn();

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // swallow clicks on the background
        view.findViewById(R.id.view_bg).setOnClickListener(v -> {

        });

        // The decrement maps 3 to 2, so going back always lands on page 1 or 2.
        mIconLeft.setOnClickListener(v -> {
            step--;
            if (step == 3)
                step = 2;
            onclickBtn();
        });

        // The increment maps 3 to 4, so pressing next on page 2 reaches the finished state and
        // dismisses.
        mNextView.setOnClickListener(v -> {
            step++;
            if (step == 3)
                step = 4;
            onclickBtn();
        });

        // Stops playback, drops the listeners and nulls the field, so the null checks in
        // onclickBtn skip the video after dismissal.
        setOnDismissListener(() -> {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.setOnPreparedListener(null);
                videoView.setOnCompletionListener(null);
                videoView=null;
            }
            if(mVideoContainerView!=null) mVideoContainerView.removeAllViews();
        });
    }

    /**
     * Applies the page for the current step. Each video case builds an android.resource URI from
     * the package name and a raw resource id, then restarts playback.
     */
    private void onclickBtn() {
        switch (step) {
            case 1:
                // Page 1 has nothing before it, so the back button is hidden; page 2 shows it
                // again.
                mIconLeft.setVisibility(View.GONE);
                stepOneState();
                if (videoView != null) {
                    String videoPath = "android.resource://" + context.getPackageName() + "/" + R.raw.guide_bucket;
                    videoView.setVideoURI(Uri.parse(videoPath));
                    videoView.start();
                }
                break;
            case 2:
                mIconLeft.setVisibility(View.VISIBLE);
                stepTwoState();
                if (videoView != null) {
                    String videoPath = "android.resource://" + context.getPackageName() + "/" + R.raw.guide_bomb;
                    videoView.setVideoURI(Uri.parse(videoPath));
                    videoView.start();
                }
                break;
            case 3:
                stepThreeState();
                if (videoView != null) {
                    String videoPath = "android.resource://" + context.getPackageName() + "/" + R.raw.guide_brush;
                    videoView.setVideoURI(Uri.parse(videoPath));
                    videoView.start();
                }
                break;
            case 4:
                // dismiss fires the dismiss listener set in initView, which releases the video.
                dismiss();
                break;
        }
    }

    private void stepOneState() {
        mIndex1.setBackgroundResource(R.drawable.shape_bg_guide_index_1);
        mIndex2.setBackgroundResource(R.drawable.shape_bg_guide_index_2);
        mIndex3.setBackgroundResource(R.drawable.shape_bg_guide_index_2);

        // Page 1 shows the next arrow, while the later pages switch it to the done icon, which
        // fits next dismissing from page 2.
        mNextView.setImageResource(R.drawable.next);
        mIcon.setImageResource(R.drawable.icon_bucket_1);
        mTitle.setText(context.getString(R.string.string_19));
        mSubTitle.setText(context.getString(R.string.string_20));
    }

    private void stepTwoState() {
        mIndex1.setBackgroundResource(R.drawable.shape_bg_guide_index_2);
        mIndex2.setBackgroundResource(R.drawable.shape_bg_guide_index_1);
        mIndex3.setBackgroundResource(R.drawable.shape_bg_guide_index_2);

        mNextView.setImageResource(R.drawable.icon_done);

        mIcon.setImageResource(R.drawable.icon_bomb_1);
        mTitle.setText(context.getString(R.string.string_21));
        mSubTitle.setText(context.getString(R.string.string_22));

    }

    private void stepThreeState() {
        mIndex1.setBackgroundResource(R.drawable.shape_bg_guide_index_2);
        mIndex2.setBackgroundResource(R.drawable.shape_bg_guide_index_2);
        mIndex3.setBackgroundResource(R.drawable.shape_bg_guide_index_1);

        mNextView.setImageResource(R.drawable.icon_done);

        mIcon.setImageResource(R.drawable.icon_brush_1);
        // Page 3 hides the back button itself, unlike page 2, which relies on onclickBtn to show
        // it.
        mIconLeft.setVisibility(View.GONE);

        mTitle.setText(context.getString(R.string.string_24));
        mSubTitle.setText(context.getString(R.string.string_25));
    }

}
