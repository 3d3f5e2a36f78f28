/*
 * Runs the paint-by-number coloring screen. It loads the template named in the launching intent
 * through the presenter, then hands the resulting PixelGameTool to a PixelView that draws the
 * picture and a NumView that draws the numbers and takes part in painting. Remaining colors are
 * listed in a horizontal RecyclerView. The activity keeps the selection state, meaning clickNum
 * and colorBlockBeanArrayList of unfinished colors, and pushes it to both views and the adapter
 * whenever a color is chosen or completed. The find and bucket tools are metered by counters; at
 * zero a tool's label reads "AD" and a tap shows a rewarded video whose completion refills the
 * tool recorded in mRewardType.
 */
package com.obtetro.sandboxdemo.activity.newEdit;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.adManager.OmAdListener;
import com.obtetro.sandboxdemo.adManager.OmAdManager;
import com.obtetro.sandboxdemo.adapter.AdapterBasicColor;
import com.obtetro.sandboxdemo.appInterface.IColorOnClick;
import com.obtetro.sandboxdemo.baseMvp.BaseMvpActivity;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.TemplateBean;
import com.obtetro.sandboxdemo.bean.UserEventBean;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.decoration.CustomItemDecoration;
import com.obtetro.sandboxdemo.tools.PixelGameTool;
import com.obtetro.sandboxdemo.tools.ToastUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.obtetro.sandboxdemo.view.CustomImageView;
import com.obtetro.sandboxdemo.view.NumView;
import com.obtetro.sandboxdemo.view.PixelView;
import com.thinkingData.TDEventUtil;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Acts as the MVP view for NewEditActivityPresenter, as the click listener for the toolbar buttons
 * and as the ad listener that receives rewarded-video callbacks; its public methods let other
 * components update selection, completion, zoom and tool counts.
 */
public class NewEditActivity extends BaseMvpActivity<NewEditActivityPresenter> implements View.OnClickListener, NewEditActivityContract.View, OmAdListener {

    /**
     * Overlay that plays the completion animation for a finished color; its onColorAnimEnd
     * callback, set in initView, removes that color from the list.
     */
    private CustomImageView mAnimCustomImageView;
    private ImageView mIvBack;
    private PixelView pixelView;
    private RecyclerView basicColorRecyclerView;
    private ConstraintLayout mEdit_total_rl;
    /**
     * Starts true and is only ever set to false, by changeFinishState when it is called with
     * isFinish false.
     */
    private boolean isFinish = true;
    private PixelGameTool pixelGameTool;
    /**
     * Unfinished color blocks in display order; index 0 is the color that is auto-selected once
     * the current one completes, and an empty list means the picture is done.
     */
    private List<ColorBlockBean> colorBlockBeanArrayList;
    private AdapterBasicColor adapterColor;
    /**
     * Number of the selected color, compared against the adapter position in the click handlers so
     * that re-tapping the current color does not trigger a redraw.
     */
    private int clickNum;
    private FrameLayout mBtnSave;
    private TextView mTvBucketCount;
    /**
     * Bucket uses left; set to 10 in initTool, decremented by changeToolBucketCount and reset to 3
     * by a bucket reward.
     */
    private int mBucketToolCount;
    private ImageView mIvBucket;
    private NumView numView;
    private KonfettiView konfettiView;
    /**
     * The five particle colors read in initView are shared by the random tint of the finish hint
     * and by the confetti in showKonfett.
     */
    private int color1;
    private int color2;
    private int color3;
    private int color4;
    private int color5;
    private TextView mFinishHintTextView;
    /**
     * One of these three words is picked at random in initView and shown by showKonfett when the
     * picture is finished.
     */
    private String[] mFinishHintStrings = new String[]{"GREAT", "BEAUTIFUL", "WELL DONE"};
    private FrameLayout mMoPubBannerView;
    private ImageView mToolScale;
    private TextView mRecordColorCount;

    protected UserEventBean mUserEventBean;

    /**
     * find tool data obj
     */

    private TextView mFindToolCanUseCountTv;
    /**
     * Number of find uses granted by a refill; it defaults to 3 when the stored value is zero.
     */
    private int mFindToolInitCount;
    private int mFindToolCanUseCount;
    /**
     * Index returned by the last findNextColorIndex call, where -1 means nothing left to find.
     */
    private int currentLocationIndex = -1;
    /**
     * Index of the last hint that was actually shown; it starts at -2 so that neither -1 nor a
     * real index can match it on the first tap.
     */
    private int preLocationIndex = -2;

    /**
     * tool obj
     */
    private static final int MODE_NONE = 100;
    /**
     * MODE_NONE and MODE_BUCKET are the values onClick toggles mToolState between.
     */
    private static final int MODE_BUCKET = 101;
    private static final int MODE_BOMB = 102;
    /**
     * Reward ids are stored in mRewardType before a video is shown, so that onRewardComplete knows
     * which tool to refill.
     */
    private static final int REWARD_TOOL_FIND = 3001;
    private static final int REWARD_TOOL_BUCKET = 3002;
    private static final int REWARD_TOOL_BOMB = 3003;
    private ImageView mEditToolScale;
    /**
     * Chooses whether the zoom button maximizes or minimizes the NumView; it is changed only
     * through setCanExpand.
     */
    private boolean canExpand = true;
    private int mToolState = MODE_NONE;
    private int mRewardType;
    public StarColoringInfoBean mStarColoringInfoBean;

    /**
     * initData reads the "file_name" extra and strips ".png" from it, so this extra must be set.
     */
    public static void launch(Context context, String bitmapFileName, boolean isStartWithReward) {
        Intent intent = new Intent(context, NewEditActivity.class);
        intent.putExtra("file_name", bitmapFileName);
        intent.putExtra("start_with_reward", isStartWithReward);
        context.startActivity(intent);
    }

    @Override
    protected NewEditActivityPresenter createPresenter() {
        return new NewEditActivityPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_new_edit;
    }

    /**
     * Binds the views and wires their click listeners, then picks a random finish word and tint
     * and installs the overlay's animation-end handler. None of this depends on template data,
     * which arrives later.
     */
    @Override
    protected void initView() {
        mEdit_total_rl = findViewById(R.id.edit_total_rl);
        mIvBack = findViewById(R.id.iv_back);

        pixelView = findViewById(R.id.main_image);
        numView = findViewById(R.id.image_num_view);
        basicColorRecyclerView = findViewById(R.id.color_list_view);
        mBtnSave = findViewById(R.id.edit_ok_iv);
        mAnimCustomImageView = findViewById(R.id.anim_civ);
        konfettiView = findViewById(R.id.konfetti_view);
        // Confetti stays hidden until showKonfett makes it visible.
        konfettiView.setVisibility(View.GONE);
        mTvBucketCount = findViewById(R.id.tool_bucket_use_count_tv);
        mIvBucket = findViewById(R.id.tool_bucket);
        mIvBucket.setOnClickListener(this);
        mToolScale = findViewById(R.id.edit_tool_scale);
        mMoPubBannerView = findViewById(R.id.adView_holder_rl);
        mRecordColorCount = findViewById(R.id.record_color_count);
        mFinishHintTextView = findViewById(R.id.finish_hint_tv);

        findViewById(R.id.tool_find).setOnClickListener(this);

        mFindToolCanUseCountTv = findViewById(R.id.find_tool_use_count_tv);

        // Math.random() is in [0, 1), so the index is 0 to 2; for example, 0.7 × 3 = 2.1 truncates
        // to 2, which gives "WELL DONE".
        int randomFinishHintNameIndex = (int) (Math.random() * 3);

        mFinishHintTextView.setText(mFinishHintStrings[randomFinishHintNameIndex]);

        Resources resources = getResources();
        color1 = resources.getColor(R.color.particle_1);
        color2 = resources.getColor(R.color.particle_2);
        color3 = resources.getColor(R.color.particle_3);
        color4 = resources.getColor(R.color.particle_4);
        color5 = resources.getColor(R.color.particle_5);

        int[] colors = {color1, color2, color3, color4, color5};

        // The same truncation yields 0 to 4, which matches the five entries of colors.
        int colorIndex = (int) (Math.random() * 5);

        mFinishHintTextView.setTextColor(colors[colorIndex]);

        mEditToolScale = findViewById(R.id.edit_tool_scale);

        mEditToolScale.setOnClickListener(this);
        findViewById(R.id.reduce_iv).setOnClickListener(this);
        findViewById(R.id.expand_iv).setOnClickListener(this);

        // The overlay is display-only, so touch is off and the click callbacks below are left
        // empty; only the animation end matters.
        mAnimCustomImageView.setTouch(false);
        mAnimCustomImageView.setIColorOnClick(new IColorOnClick() {
            @Override
            public void onColorDoubleClick(int colorIndex, int colorKey, int position) {

            }

            @Override
            public void onColorClick(int colorIndex, int colorKey, int position) {

            }

            // Fires after the shine animation that changeFinishState starts. It drops the finished
            // color, selects the new first color in both views and the adapter, or shows the
            // finish state when none remain, and then fades the overlay out over 400 ms.
            @Override
            public void onColorAnimEnd(int colorIndex, int colorKey) {
                for (int index = 0; index < colorBlockBeanArrayList.size(); index++) {
                    if (colorBlockBeanArrayList.get(index).getIndex() == colorIndex) {
                        //当前点击的色块达成
                        colorBlockBeanArrayList.remove(index);

                        // Selecting index 0 after the removal means the next unfinished color is
                        // chosen automatically; for example, if colors 2, 5 and 7 remain and 2
                        // completes, 5 becomes the selection.
                        if (colorBlockBeanArrayList.size() > 0) {

                            clickNum = colorBlockBeanArrayList.get(0).getIndex();
                            if (pixelView != null && numView != null) {
                                pixelView.setClickNum(clickNum);
                                pixelView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                                numView.setClickNum(clickNum);
                                numView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                                pixelView.invalidate();
                                numView.invalidate();
                            }
                            adapterColor.setClickPosition(colorBlockBeanArrayList.get(0).getIndex());
                            adapterColor.notifyItemRemoved(index);
                            adapterColor.notifyItemChanged(0, colorBlockBeanArrayList.size());

                        } else {
                            if (numView != null) {
                                numView.showFinishState();
                            }
                        }

                        // Stops after the first match, because the list has just shrunk and later
                        // indices have shifted.
                        break;
                    }
                }
                // The overlay is reset before fading so that it is ready for the next completion.
                mAnimCustomImageView.setStartAnim(false);
                mAnimCustomImageView.animate().alpha(0f)
                        .setDuration(400)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
            }
        });

    }

    @Override
    protected void initData() {
        // mUserEventBean must be loaded before any find hint or reward completes, because both
        // increment its counters.
        mUserEventBean = GreenDaoUtils.queryUserEvnetBean();

        // initTool runs before the template is requested, so the tool labels and the banner are
        // set up even before the picture is drawn.
        initTool();

        TemplateBean templateBean = new TemplateBean();
        // A name such as "star_01.png" becomes "star_01" for the TemplateBean lookup.
        templateBean.setName(getIntent().getStringExtra("file_name").replace(".png", ""));
        if (mPresenter != null) {
            // Requests the template's pixel data; bindPaintData is the View-contract method
            // through which a PixelGameTool arrives.
            mPresenter.getPixelBitmapData(templateBean);
        }
    }

    /**
     * init tool for counts
     */
    private void initTool() {
        // The loaded bean is the source of the find-tool counts and of the no-ad purchase flag
        // read by initBannerAd, so it must be set before that call.
        mStarColoringInfoBean = GreenDaoUtils.queryStarColoringInfoBean();
        int enterPaintCount = mStarColoringInfoBean.getEnterPaintCanvasCount();
        // Counts one more entry to the canvas on the bean.
        mStarColoringInfoBean.setEnterPaintCanvasCount(enterPaintCount + 1);

        mFindToolInitCount = mStarColoringInfoBean.getFindToolinitCount();
        mFindToolCanUseCount = mStarColoringInfoBean.getFindToolCanUseCount();

        //find tool 特殊场景处理

        if (mFindToolInitCount == 0) {
            mFindToolInitCount = 3;
        }

        // Grants one free full set of find uses the first time the count is empty, then marks the
        // free set as used so that later empty counts go through a rewarded video instead; for
        // example, with the default of 3, the user gets 3 hints.
        if (mFindToolCanUseCount == 0 && (!mStarColoringInfoBean.getIsHaveWatchFindToolReward())) {
            mStarColoringInfoBean.setIsHaveWatchFindToolReward(true);

            mFindToolCanUseCount = mFindToolInitCount;

            mStarColoringInfoBean.setFindToolCanUseCount(mFindToolCanUseCount);
        }

        // The bucket count is not read from storage; it starts at 10 on every entry.
        mBucketToolCount = 10;

        initBannerAd();

        if (mBucketToolCount == 0) {
            mTvBucketCount.setText("AD");
        } else {
            mTvBucketCount.setText(String.valueOf(mBucketToolCount));
        }

        // Zero uses shows "AD", which signals that the next tap plays a video instead of giving a
        // hint.
        if (mFindToolCanUseCount == 0) {
            mFindToolCanUseCountTv.setText("AD");
        } else {
            mFindToolCanUseCountTv.setText(String.valueOf(mFindToolCanUseCount));
        }
    }

    private void initBannerAd() {
        // The banner is shown and loaded only when the user has not bought the no-ad option;
        // otherwise its holder is hidden.
        if (mMoPubBannerView != null) {
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                mMoPubBannerView.setVisibility(View.VISIBLE);

                OmAdManager.getInstance().loadBannerAd(this, mMoPubBannerView);

            } else {
                mMoPubBannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * bind paint data
     *
     * @param pixelGameTool data object
     */
    @Override
    public void bindPaintData(PixelGameTool pixelGameTool) {
        // initColorViewPager must run before initDrawView, because it creates adapterColor and the
        // draw views depend on the list read here.
        this.pixelGameTool = pixelGameTool;
        colorBlockBeanArrayList = pixelGameTool.getColorBlockBeanList();

        initColorViewPager();
        initDrawView();
    }

    /**
     * Configures both views, fades the picture in over 300 ms, enables saving when squares were
     * already painted, and draws both canvases. It then applies the first unfinished color as the
     * active color.
     */
    private void initDrawView() {

        initPixelView();
        initNumView();

        initAlphaInAnimator(pixelView, 300);
        // A non-empty click list means earlier progress exists, so the save button is made usable
        // right away.
        if (pixelGameTool.getClickSquareList() != null && pixelGameTool.getClickSquareList().size() > 0) {
            changeSaveState();
        }

        // Each view generates its canvas before drawing into it.
        pixelView.generateCanvas();
        pixelView.drawPixel();

        numView.generateCanvas();

        numView.drawNum();

        if (colorBlockBeanArrayList.size() > 0) {
            pixelView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
            numView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
            numView.invalidate();
            pixelView.invalidate();
        }
    }

    /**
     * Copies the geometry, colors, lookups and painted squares from pixelGameTool into PixelView,
     * starting with color number 1 selected.
     */
    private void initPixelView() {
        if (pixelView != null) {
            pixelView.setClickNum(1);
            pixelView.setmColorBeanArrayList(pixelGameTool.getColorBeanArrayList());
            pixelView.setSquareSize((int) pixelGameTool.getSquareSize());
            pixelView.setBitmapFileName(pixelGameTool.getBitmapFileName());
            pixelView.setClickSquareList(pixelGameTool.getClickSquareList());
            pixelView.setMinScale(pixelGameTool.getMinScale());
            pixelView.setWidth(pixelGameTool.getWidth());
            pixelView.setHeight(pixelGameTool.getHeight());
            pixelView.setmColorBeanHashMap(pixelGameTool.getmColorBeanHashMap());
            pixelView.setColorMapSparseIntArray(pixelGameTool.getColorMapSparseIntArray());
        }
    }

    /**
     * NumView gets the same setup as PixelView plus the list of unfinished color blocks, and it
     * also starts on color number 1.
     */
    private void initNumView() {
        if (numView != null) {
            numView.setClickNum(1);
            numView.setColorBlockBeanArrayList(colorBlockBeanArrayList);
            numView.setmColorBeanArrayList(pixelGameTool.getColorBeanArrayList());
            numView.setSquareSize(pixelGameTool.getSquareSize());
            numView.setMinScale(pixelGameTool.getMinScale());
            numView.setWidth(pixelGameTool.getWidth());
            numView.setHeight(pixelGameTool.getHeight());
            numView.setmColorBeanHashMap(pixelGameTool.getmColorBeanHashMap());
            numView.setColorMapSparseIntArray(pixelGameTool.getColorMapSparseIntArray());
        }
    }

    /**
     * init color list
     */
    private void initColorViewPager() {
        // The decoration is added before the empty check, so it is added even when no adapter is
        // created.
        basicColorRecyclerView.addItemDecoration(new CustomItemDecoration());
        if (colorBlockBeanArrayList != null && colorBlockBeanArrayList.size() > 0) {
            // An adapter is created only when at least one unfinished color exists; with an empty
            // or null list the color bar stays without an adapter.
            adapterColor = new AdapterBasicColor(colorBlockBeanArrayList);
            //选色监听
            adapterColor.setColorOnClick(new IColorOnClick() {
                @Override
                public void onColorDoubleClick(int colorIndex, int colorKey, int position) {
                    //定位到该色码的目标区域
                    if (clickNum != position) {
                        clickNum = position;
                        pixelView.setClickNum(position);
                        pixelView.setNewColor(colorKey);
                        numView.setClickNum(position);
                        numView.setNewColor(colorKey);
                        adapterColor.setClickPosition(colorIndex);
                        adapterColor.notifyDataSetChanged();
                    }

                    // The jump runs even when the color was already selected, so double-tapping
                    // the current color still moves to one of its squares.
                    numView.jumpToNeedColorIndex();
                    TDEventUtil.recordThinkDataEvent("double_tap_color_find");
                }

                @Override
                public void onColorClick(int colorIndex, int colorKey, int position) {
                    // 选中颜色
                    if (clickNum != position) {
                        clickNum = position;
                        pixelView.setClickNum(position);
                        pixelView.setNewColor(colorKey);
                        numView.setClickNum(position);
                        numView.setNewColor(colorKey);

                        adapterColor.setClickPosition(colorIndex);
                        adapterColor.notifyDataSetChanged();
                    }
                }

                @Override
                public void onColorAnimEnd(int colorIndex, int colorKey) {
                    // Same completion handling as the overlay's handler in initView, except that
                    // the overlay is not faded here.
                    for (int index = 0; index < colorBlockBeanArrayList.size(); index++) {
                        if (colorBlockBeanArrayList.get(index).getIndex() == colorIndex) {
                            //当前点击的色块达成
                            colorBlockBeanArrayList.remove(index);

                            if(colorBlockBeanArrayList.size() > 0) {
                                clickNum = colorBlockBeanArrayList.get(0).getIndex();
                                pixelView.setClickNum(clickNum);
                                pixelView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                                numView.setClickNum(clickNum);
                                numView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                                pixelView.invalidate();
                                numView.invalidate();

                                adapterColor.setClickPosition(colorBlockBeanArrayList.get(0).getIndex());
                                adapterColor.notifyItemRemoved(index);
                                // Refreshes the new first item so that its highlighted state is
                                // redrawn after the removal.
                                adapterColor.notifyItemChanged(0, colorBlockBeanArrayList.size());
                                break;
                            } else {
                                if (numView != null) {
                                    numView.showFinishState();
                                }
                                break;
                            }
                        }
                    }
                }
            });

            basicColorRecyclerView.setAdapter(adapterColor);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            basicColorRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * show rewardVideo ad, or a toast when no video is available
     */

    public void showRewardVideo() {
        // Starts timing the reward_show event before the availability check, so the timing starts
        // even when no video can be shown.
        TDEventUtil.recordEventTime("reward_show");
        if (OmAdManager.getInstance().hasRewardVideo(this)) {
            // This activity is passed as the listener, so onRewardComplete receives the result;
            // callers must set mRewardType first.
            OmAdManager.getInstance().showRewardVideo(this, this);
        } else {
            ToastUtils.showShort(getString(R.string.no_video));
        }
    }

    @Override
    public void onRewardOpen() {
    }

    @Override
    public void onInterstitialComplete() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bucket:
                // The bucket button toggles; while bucket mode is on, any tap turns it off without
                // using a count.
                if (mToolState == MODE_NONE) {
                    // With uses left, bucket mode is turned on in NumView and the icon changes;
                    // changeToolBucketCount does the decrement, not this tap.
                    if (mBucketToolCount > 0) {
                        mToolState = MODE_BUCKET;
                        mIvBucket.setImageResource(R.drawable.icon_bucket_on);

                        if (numView != null) {
                            numView.startBucketMode();
                        }

                    } else {
                        //查看视频广告
                        mRewardType = REWARD_TOOL_BUCKET;

                        showRewardVideo();

                    }
                } else {
                    mToolState = MODE_NONE;
                    mIvBucket.setImageResource(R.drawable.icon_bucket);

                    if (numView != null) {
                        numView.stopBucketMode();
                    }
                }

                break;
            case R.id.edit_tool_scale:
                TDEventUtil.recordThinkDataEvent("use_zoom_reset");
                if (numView != null) {
                    // canExpand picks the action, and the icon is swapped to the one for the
                    // opposite action.
                    if (canExpand) {
                        numView.maxView();
                        mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map);
                    } else {
                        numView.minView();
                        mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map_copy);
                    }
                }
                break;

            case R.id.tool_find:

                // An empty find count asks the presenter to show its find-tool reward and also
                // starts the rewarded video tagged REWARD_TOOL_FIND.
                if (mFindToolCanUseCount <= 0) {
                    if (mPresenter != null) {
                        mPresenter.showFindToolReward();
                    }

                    mRewardType = REWARD_TOOL_FIND;
                    showRewardVideo();
                } else {
                    if (numView != null) {
                        // Returns the index of the next square still to paint, or -1 when none is
                        // found.
                        currentLocationIndex = numView.findNextColorIndex();

                        //nothing found, or the same index as the last hint
                        if (currentLocationIndex == preLocationIndex || currentLocationIndex == -1) {
                            return;
                        } else { //found not finished
                            // Counts hints used across sessions in the user-event bean and mirrors
                            // the total to the analytics user property.
                            int hintUsedCount = mUserEventBean.getHint_used() + 1;
                            mUserEventBean.setHint_used(hintUsedCount);
                            TDEventUtil.recordThinkDataUserProperty("hint_used", hintUsedCount);

                            numView.jumpToNeedColorIndex();

                            preLocationIndex = currentLocationIndex;

                            recordHintToolEvent(mFindToolCanUseCount);

                            // For example, with 3 uses, three successful hints leave 2, 1 and then
                            // 0, at which point the label reads "AD" and the next tap takes the
                            // reward path.
                            mFindToolCanUseCount = mFindToolCanUseCount - 1;

                            if (mFindToolCanUseCountTv != null) {
                                if (mFindToolCanUseCount == 0) {
                                    mFindToolCanUseCountTv.setText("AD");
                                } else {
                                    mFindToolCanUseCountTv.setText(String.valueOf(mFindToolCanUseCount));
                                }
                            }

                            if (mStarColoringInfoBean != null) {
                                // Writes the new count back to the bean so that it carries over;
                                // this happens only when a hint was actually shown.
                                mStarColoringInfoBean.setFindToolCanUseCount(mFindToolCanUseCount);
                            }
                        }
                    }
                }

                break;

            case R.id.reduce_iv: { //小
                TDEventUtil.recordThinkDataEvent("use_zoom_down");
                if (numView != null) {
                    numView.reduceView();
                }
            }

            break;

            case R.id.expand_iv: { //大
                TDEventUtil.recordThinkDataEvent("use_zoom_add");
                if (numView != null) {
                    numView.expandView();
                }
            }

            break;
        }
    }

    /**
     * Reward video complete callback:
     * records the event and rewards the tool that requested the video
     */
    @Override
    public void onRewardComplete() {
        // Each completed video increments reward_watched in the user-event bean and in analytics
        // before the tool is refilled.
        TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "hint");
        int rewardWatchedNum = mUserEventBean.getReward_watched() + 1;
        mUserEventBean.setReward_watched(rewardWatchedNum);
        TDEventUtil.recordThinkDataUserProperty("reward_watched", rewardWatchedNum);

        // Only find and bucket rewards are handled; any other mRewardType value grants nothing.
        if (mRewardType == REWARD_TOOL_FIND) {
            rewardUserForFindTool();
        } else if (mRewardType == REWARD_TOOL_BUCKET) {
            rewardUserForToolBucket();
        }

    }

    private void rewardUserForToolBucket() {

        // A bucket reward sets the count to 3 rather than adding to it.
        mBucketToolCount = 3;

        if (mTvBucketCount != null) {
            mTvBucketCount.setText(String.valueOf(mBucketToolCount));
        }


    }

    private void rewardUserForFindTool() {
        // A find reward restores the full initial count, 3 by default, and stores it on the bean.
        mFindToolCanUseCount = mFindToolInitCount;

        if (mFindToolCanUseCountTv != null) {
            mFindToolCanUseCountTv.setText(String.valueOf(mFindToolCanUseCount));
        }

        if (mStarColoringInfoBean != null) {
            mStarColoringInfoBean.setFindToolCanUseCount(mFindToolCanUseCount);
        }
    }

    private void recordHintToolEvent(int canCount) {
    }

    /**
     * Makes the save button usable and fully opaque.
     */
    public void changeSaveState() {
        mBtnSave.setClickable(true);
        mBtnSave.setAlpha(1.0f);
    }

    /**
     * Fades a view from transparent to opaque over the given number of milliseconds, with 0
     * meaning 1000 ms. A null view is ignored, and a GONE view is made visible first so that the
     * fade can be seen.
     */
    private void initAlphaInAnimator(View view, long duration) {
        if (view == null) {
            return;
        }

        if (duration == 0) {
            duration = 1000;
        }
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(duration);
        alpha.start();
    }

    /**
     * refresh click color index
     */
    public void refreshClickColorState() {
        if (colorBlockBeanArrayList != null && colorBlockBeanArrayList.size() > 0) {
            pixelView.setClickNum(colorBlockBeanArrayList.get(0).getIndex());
            pixelView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
            numView.setClickNum(colorBlockBeanArrayList.get(0).getIndex());
            numView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
            pixelView.invalidate();
            numView.invalidate();
            adapterColor.setClickPosition(colorBlockBeanArrayList.get(0).getIndex());
            adapterColor.notifyDataSetChanged();
        }
    }

    /**
     * mode change and isFinish change
     *
     * @param squareClickNum color index
     * @param isFinish       isFinish
     */
    public void changeFinishState(int squareClickNum, boolean isFinish) {
        if (isFinish) {
            for (int index = 0; index < colorBlockBeanArrayList.size(); index++) {
                if (colorBlockBeanArrayList.get(index).getIndex() == squareClickNum) {
                    // When NumView is drawing colors, removal is deferred: the overlay shows the
                    // color's number and key, fades in over 200 ms and starts its shine 10 ms
                    // later, and the overlay's onColorAnimEnd later removes the block.
                    if (numView.isDrawColor()) {
                        mAnimCustomImageView.setCount(colorBlockBeanArrayList.get(index).getIndex());
                        mAnimCustomImageView.setColor(colorBlockBeanArrayList.get(index).getKey());

                        mAnimCustomImageView.invalidate();
                        mAnimCustomImageView.animate().alpha(1f)
                                .setDuration(200)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        mAnimCustomImageView.postDelayed(() -> {
                            mAnimCustomImageView.startShineAnim();
                        }, 10);
                    } else {
                        //当前点击的色块达成
                        colorBlockBeanArrayList.remove(index);

                        if (colorBlockBeanArrayList.size() == 0) {
                            // Returning when the last color completes leaves the views on their
                            // previous selection.
                            return;
                        } else {
                            clickNum = colorBlockBeanArrayList.get(0).getIndex();
                        }
                        pixelView.setClickNum(clickNum);
                        pixelView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                        numView.setClickNum(clickNum);
                        numView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                        pixelView.invalidate();
                        numView.invalidate();

                        adapterColor.setClickPosition(colorBlockBeanArrayList.get(0).getIndex());
                        adapterColor.notifyDataSetChanged();
                    }
                }

            }
        }
        // isFinish false marks the picture as unfinished on this activity; a true argument never
        // sets the field back.
        if (!isFinish) {
            this.isFinish = false;
        }
    }


    /**
     * show confett view
     */
    public void showKonfett() {
        // Streams confetti in the five particle colors in every direction from a strip spanning
        // the device width just above the top edge. It emits 200 particles per second for 5
        // seconds, and each particle fades out after 1.5 seconds.
        konfettiView.setVisibility(View.VISIBLE);
        konfettiView.build()
                .addColors(new int[]{
                        color1,
                        color2,
                        color3,
                        color4,
                        color5
                })
                .setDirection(0.0d, 359.0d)
                .setSpeed(2f, 8f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1500L)
                .addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE})
                .addSizes(new Size[]{
                        new Size(12, 5f)
                })
                .setPosition(0f, Float.valueOf(Utils.getDeviceWidth()), -50f, Float.valueOf(-50f))
                .streamFor(200, 5000L);

        //当彩纸飘散的时候 放大Great字符
        mFinishHintTextView.setVisibility(View.VISIBLE);
        // The cast assumes the hint's parent is a RelativeLayout. The bottom margin keeps the word
        // above the banner plus 10 dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFinishHintTextView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, mMoPubBannerView.getHeight() + Utils.dip2px(10));
        mFinishHintTextView.setAlpha(0.1f);
        mFinishHintTextView.animate().alphaBy(1f).setDuration(100).start();
        // Pulses the word to 120 % and back over 300 ms while it fades in from 0.1 alpha.
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder(mFinishHintTextView, propertyValuesHolderX, propertyValuesHolderY);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * refresh pixel view click state
     *
     * @param squareClickNum index
     */
    public void refreshPixelViewClickState(int squareClickNum) {
        if (pixelView != null) {
            // Adds the tapped square index to PixelView's record of painted shapes, without
            // redrawing it.
            pixelView.addShapeIndex(squareClickNum);
        }
    }

    /**
     * refresh pixel view state
     */
    public void refreshPixelViewState() {
        if (pixelView != null) {
            // Redraws the pixel canvas and then invalidates, so that the new content reaches the
            // screen.
            pixelView.drawPixel();
            pixelView.invalidate();
        }
    }

    /**
     * sync other pixel view behavior
     *
     * @param behavior     mode
     * @param squareNumber index
     */
    public void syncPixelViewBehavior(int behavior, int squareNumber) {
        // Only behavior 0, fill same area, is mirrored onto PixelView; any other value is ignored.
        if (behavior == 0) {
            pixelView.fillColorToSameArea(squareNumber);
            pixelView.invalidate();
        }
    }

    /**
     * 设置完成的数据信息
     *
     * @param selectedCount finished color count
     * @param allCount      common color number
     */
    public void setFinishCount(int selectedCount, int allCount) {
        // Shows colors left, not colors done; for example, allCount 120 and selectedCount 45
        // display "75".
        String selectNumber = (allCount - selectedCount) + "";
        if (mRecordColorCount != null) {
            mRecordColorCount.setText(selectNumber);
        }
    }

    public void resetPreLocationIndex() {
        // Setting the value to -1, the "not found" value, means any real index differs from it, so
        // the next find tap can hint the same square again.
        preLocationIndex = -1;
    }

    /**
     * Applies the shared zoom matrix to PixelView and crossfades it with NumView according to
     * scale. It also fades the back and save buttons as the picture zooms in.
     */
    public void changeViewScaleAndAlpha(Matrix scaleMatrix, float maxMinDiffer, float alphaScale, float scale) {
        pixelView.setMatrix(scaleMatrix);
        float textScale = numView.getTextScale();
        //比例
        float scaleRatio = 1 / (maxMinDiffer - textScale) * (scale - textScale);
        pixelView.setAlpha(0.7f - scaleRatio);
        numView.setAlpha(0.2f + scaleRatio);

        // alphaValve is 1 − (scale − alphaScale) / (2 − alphaScale); with alphaScale 1 and scale
        // 1.5 it is 0.5, and at scale == alphaScale the buttons are fully opaque.
        float alphaValve = 1.0f - 1 / (2 - alphaScale) * (scale - alphaScale);

        mIvBack.setAlpha(alphaValve);
        mBtnSave.setAlpha(alphaValve);
    }

    /**
     * Updates the zoom mode and shows the icon matching the button's next action, the same icons
     * that onClick sets after a min or max.
     */
    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
        if (canExpand) {
            mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map_copy);
        } else {
            mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map);
        }
    }

    public void changeToolBucketCount() {
        // Counts one bucket use and floors the count at 0; for example, 1 becomes 0 and the label
        // switches to "AD", and a call at 0 stays at 0.
        mBucketToolCount = mBucketToolCount - 1;
        if (mBucketToolCount < 1) {
            mBucketToolCount = 0;
            if (mTvBucketCount != null) {
                mTvBucketCount.setText("AD");
            }
        } else {
            if (mTvBucketCount != null) {
                mTvBucketCount.setText(String.valueOf(mBucketToolCount));
            }
        }
    }

    public void errorPaint() {
    }
}
