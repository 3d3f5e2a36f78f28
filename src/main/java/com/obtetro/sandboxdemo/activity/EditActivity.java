/*
 * Runs the paint-by-number editor and its share screen in one activity. initData decodes the
 * template off the main thread into a palette sorted and numbered from 1 (colorBlockBeanArrayList,
 * colorMapSparseIntArray) and a PixelGameTool. Message 111 then builds the palette list,
 * PixelView, NumView and the booster presenter on the main thread. As the user paints, the views
 * call back into public methods such as changeFinishState, refreshPixelViewClickState,
 * setCanExpand and changeViewScaleAndAlpha. Timed and cross-thread UI work goes through mHandler
 * by integer codes, which are scheduled and cancelled from many places, and reward ads come back
 * through OmAdListener into message 129. Saving fades the editor out and hands over to the share
 * presenter, and "next" reloads a new template in place while startNextActivity leaves for the
 * home screen.
 */
package com.obtetro.sandboxdemo.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.OldMainActivity;
import com.obtetro.sandboxdemo.adManager.OmAdListener;
import com.obtetro.sandboxdemo.adManager.OmAdManager;
import com.obtetro.sandboxdemo.adapter.AdapterBasicColor;
import com.obtetro.sandboxdemo.appInterface.IColorOnClick;
import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.component.SingleMediaScanner;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.decoration.CustomItemDecoration;
import com.obtetro.sandboxdemo.presenter.IBoosterImpl;
import com.obtetro.sandboxdemo.presenter.IBoosterView;
import com.obtetro.sandboxdemo.presenter.IShareImpl;
import com.obtetro.sandboxdemo.presenter.IShareView;
import com.obtetro.sandboxdemo.tools.BitmapCache;
import com.obtetro.sandboxdemo.tools.BitmapTool;
import com.obtetro.sandboxdemo.tools.CommonUtils;
import com.obtetro.sandboxdemo.tools.CountDownTimeUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.LogUtils;
import com.obtetro.sandboxdemo.tools.NetworkUtils;
import com.obtetro.sandboxdemo.tools.PixelGameTool;
import com.obtetro.sandboxdemo.tools.PreferenceUtils;
import com.obtetro.sandboxdemo.tools.SPFUtils;
import com.obtetro.sandboxdemo.tools.SnackbarUtils;
import com.obtetro.sandboxdemo.tools.ToastUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.obtetro.sandboxdemo.view.BackgroundSurfaceView;
import com.obtetro.sandboxdemo.view.CustomImageView;
import com.obtetro.sandboxdemo.view.NumView;
import com.obtetro.sandboxdemo.view.PixelView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thinkingData.TDEventUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Implements the ad, booster and share callback interfaces, so the ad manager and the two
 * presenters call straight back into this activity. Most state lives in plain fields that the
 * message handler, onClick and these callbacks all read and write.
 */
public class EditActivity extends OldBaseActivity implements View.OnClickListener, RippleView.OnRippleCompleteListener,
        OmAdListener, IBoosterView, IShareView {

    private static final long FINISH_TV_ANIMATOR_DURATION = 300L;
    private static final String TAG = EditActivity.class.getSimpleName();

    /**
     * Bound to the main looper, so messages sent from the background load, from CountDownTimeUtils
     * and IBoosterImpl (both receive this handler) and from delayed timers all run on the UI
     * thread. The codes are bare integers also used by removeMessages calls elsewhere, so
     * renumbering a case means updating every sender and canceller.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by initData once loadColorDate and getPixelData have finished. The order
                // matters: the adapter and views need the palette and pixelGameTool, and
                // initBoosterImpl reads view state through checkBoosterToolState. An exception
                // skips the rest of this block without crashing the activity.
                case 111://数据加载完成,初始化绘画界面
                    try {
                        initColorViewPager();
                        initDrawView();
                        initBoosterImpl();
                    } catch (Exception e) {

                    }
                    break;
                // Sent by saveVideoSuccess with the clicked share view in obj. It swaps the
                // dialog's progress bar for its close button before share() runs, and share() acts
                // only for the save_in_album_rl view.
                case 112://视频保存完成,执行分享
                    if (msg.obj != null) {
                        if (mBottomSheetDialog != null) {
                            if (mSaveProgressBar != null) {
                                mSaveProgressBar.setVisibility(View.GONE);
                            }
                            if (mSaveCloseIv != null) {
                                mSaveCloseIv.setVisibility(View.VISIBLE);
                            }
                        }
                        share((View) msg.obj);
                    }
                    break;
                // Posted 300 or 500 ms after the last palette entry is removed, which gives
                // NumView's finish state time to show before the completion sequence starts.
                case 103://完成作品
                    showFinishWorkFlag();
                    break;
                // Posted 10 ms after changeFinishState starts fading the overlay in, so the shine
                // starts on a view that is already visible.
                case 104:
                    mAnimCustomImageView.startShineAnim();
                    break;
                // Posted 2 s after saveAnimation ends. A simulated Save click sends the finished
                // picture down the same path as a manual press, including that branch's guards on
                // title alpha and isClickSave.
                case 113://完成动画结束后进入分享
                    if (konfettiView != null) {
                        initAlphaOutAnimator(konfettiView, 0);
                    }
                    mSave_rl.performClick();
                    break;
                // Shows the backup interstitial only if the popup for the current reward kind is
                // still open with its progress bar visible. hideBoosterRewardWindow removes this
                // message, so closing the popups cancels a pending check.
                case 126:
                    //检测是否该显示激励备用插屏
                    if (mIsRewardBoosterDoubleTime) {
                        if (checkIsBoosterDoubleTimeRewardShow()) {
                            EditActivity.this.showRewardBackupInterstitialAd(true);
                        }
                    } else if (mIsRewardBoosterState) {
                        if (mColoringHintRewardProgressBar != null && mColoringHintRewardProgressBar.isShown()) {
                            EditActivity.this.showRewardBackupInterstitialAd(true);
                        }
                    } else {
                        if (checkIsShowFindToolReward()) {
                            EditActivity.this.showRewardBackupInterstitialAd(true);
                        }
                    }
                    break;
                // Grants whichever reward the click handler chose before the ad. The double-time
                // flag is checked before the booster flag, so if both were set, double time wins,
                // and if neither is set, the find tool is rewarded. onRewardComplete and
                // onInterstitialComplete both send this code.
                case 129:
                    //给与奖励
                    int userEventBeanReward_watched = mUserEventBean.getReward_watched();
                    userEventBeanReward_watched += 1;
                    mUserEventBean.setReward_watched(userEventBeanReward_watched);
                    TDEventUtil.recordThinkDataUserProperty("reward_watched", userEventBeanReward_watched);
                    if (mIsRewardBoosterDoubleTime) {
                        EditActivity.this.rewardUserForBoosterDoubleTime();
                    } else if (mIsRewardBoosterState) {
                        EditActivity.this.rewardUserForColorBooster();
                    } else {
                        EditActivity.this.rewardUserForFindTool();
                    }
                    break;
                //切换缩放按钮图标
                case 131:
                    if (canExpand) {
                        mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map_copy);
                    } else {
                        mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map);
                    }
                    break;
                //结束booster引导
                case 132:
                    removeMessages(141);
                    if (mBoosterCancelRl != null) {
                        mBoosterCancelRl.setVisibility(View.GONE);
                    }
                    if (mBoosterCourseAnimationIv != null) {
                        mBoosterCourseAnimationIv.clearAnimation();
                        mBoosterCourseAnimationIv.setBackground(null);
                    }
                    if (boosterCourseIvContainerLl != null) {
                        mEdit_total_rl.removeView(boosterCourseIvContainerLl);
                    }
                    //显示所有的被隐藏的控件
                    if (numView != null) {
                        initAlphaInAnimator(mEdit_title_rl, 500);
                        initAlphaInAnimator(mEditToolRl, 500);
                        initAlphaInAnimator(mMoPubBannerView, 500);
                        initAlphaInAnimator(mSelectColor_rl, 500);
                        initAlphaInAnimator(mBoosterStateRl, 500);
                        numView.setCheckColorPaintCount(false);
                        numView.setFixState(false);
                        numView.setAndroid_double_tap(0);
                    }
                    showBoosterRewardWindow(true);
                    break;
                // Posted 2 s after showShareLayout; -1 is passed as the index.
                case 134:
                    showRecommendLayout(-1);
                    break;
                // Posted 500 ms after the course fades start, so the hand animation appears once
                // the UI has faded; obj carries the ColorBean to point at.
                case 135:
                    if (msg.obj != null) {
                        showBoosterIv((ColorBean) msg.obj);
                    }
                    break;
                // Together with 138, this forms a loop while the booster is off:
                // showBoosterAnimation schedules 138 after 4 s, and hideBoosterAnimation schedules
                // 137 after 8 s.
                case 137:
                    showBoosterAnimation();
                    break;
                case 138:
                    hideBoosterAnimation();
                    break;
                // Appears 2 s after showRecommendLayout, which keeps the user on the share screen
                // briefly before "back" is offered.
                case 139:
                    if (mShareBackRl != null) {
                        mShareBackRl.setVisibility(View.VISIBLE);
                    }
                    break;
                // Shown 3 s after the course starts, so the user sees the animation before they
                // can skip it.
                case 141:
                    if (mBoosterCancelRl != null) {
                        mBoosterCancelRl.setVisibility(View.VISIBLE);
                    }
                    break;
                // Ignored unless obj is a Float and the surface view already exists, which happens
                // only after the share layout has been built.
                case 143:
                    if (mBackgroundSurfaceView != null && msg.obj instanceof Float) {
                        mBackgroundSurfaceView.setCanvasScale((Float) msg.obj);
                    }
                    break;
                // Scheduled after challengeRestInterstitialTime or normalRestInterstitialTime;
                // back, save and next remove it.
                case 145:
                    showRestPopupWindow();
                    break;
                // Messages 146 and 147 alternate: the insufficient-time animation runs 15 s, the
                // static icon shows 4 s, and the cycle repeats until setBoosterState(false)
                // removes both.
                case 146:
                    hideBoosterTimeInsufficientAnimaiton();
                    break;
                case 147:
                    showBoosterTimeInsufficientAnimation();
                    break;
                // Posted `duration` ms after the rocket float slides in, unless tapping the float
                // removes it first.
                case 201:
                    endBoosterSlideOut();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Defaults startWithReward to false, so the entry interstitial rules in initResource apply.
     */
    public static void launch(Context context, String fileName, int enterTabPosition) {
        launch(context, fileName, enterTabPosition, false);
    }

    /**
     * These extra keys are read back in initResource and startNextActivity. Passing
     * startWithReward = true suppresses the entry interstitial.
     */
    public static void launch(Context context, String fileName, int enterTabPosition, boolean startWithReward) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("file_name", fileName);
        intent.putExtra("enter_tab_position", enterTabPosition);
        intent.putExtra("start_with_reward", startWithReward);
        context.startActivity(intent);
    }

    /**
     * Blocks repeat Save taps and keeps the booster button hidden in checkBoosterToolState;
     * startNextPaintTemplate clears it.
     */
    private boolean isClickSave;
    private PixelGameTool pixelGameTool;
    /**
     * Template file name. Stripping "finish" and ".png" gives the database key, for example
     * "catfinish.png" becomes "cat".
     */
    private String bitmapContentUrl = "";
    /**
     * Starts true. changeFinishState(…, false) clears it, and Save recomputes it from whether any
     * palette entries remain.
     */
    private boolean isFinish = true;

    private static final int permissionsRequestCode = 102;

    private RelativeLayout mEdit_total_rl;
    //顶部
    private RelativeLayout mEdit_title_rl;
    private RelativeLayout mBack_rl;

    private RelativeLayout mToolLocationRl;

    private PixelView pixelView;
    private NumView numView;

    //选择颜色
    private RelativeLayout mSelectColor_rl;
    private CustomItemDecoration mItemDecoration;
    private AdapterBasicColor adapterColor;
    /**
     * Colors still to paint. Entries are removed as each color completes, the first entry becomes
     * the selection after a removal, and an empty list means the picture is done.
     */
    private ArrayList<ColorBlockBean> colorBlockBeanArrayList;
    /**
     * Maps a color value to its 1-based palette number; loadColorDate rebuilds it and hands it to
     * PixelGameTool and both views.
     */
    private SparseIntArray colorMapSparseIntArray;
    private RecyclerView basicColorRecyclerView;

    //底部栏
    private RelativeLayout mSave_rl;
    private ImageView paint_save_iv;
    private FinishValueAnimator mFinishValueAnimator;
    private Animation saveAnimation;
    private TextView mFinishHintTextView;
    private KonfettiView konfettiView;
    /**
     * Particle palette shared by the confetti and the random color of the finish hint.
     */
    private int color1, color2, color3, color4, color5;

    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Currently selected color number. The adapter callbacks compare it with colorCount to skip
     * redundant view refreshes.
     */
    private int clickNum;
    private TextView mRecordColorCount;

    private CustomImageView mAnimCustomImageView;
    private View clickHolderView;

    private boolean isGif = false;

    /**
     * Kept as parallel lists: every add to one is matched by an add to the other, and both are
     * given to SingleMediaScanner.
     */
    private ArrayList<String> fileNameStrings = new ArrayList<>();
    private ArrayList<String> fileMimeString = new ArrayList<String>();

    private ImageView mVoxelIv;
    private BackgroundSurfaceView mBackgroundSurfaceView;
    private SwitchCompat mBackgroundToogle;

    /**
     * One entry is picked at random in initResource as the finish banner text.
     */
    private String[] mFinishHintStrings = {
            "GREAT", "BEAUTIFUL", "WELL DONE"
    };

    /**
     * True only when the picture was unfinished on entry; gates the pic_finished counter and the
     * finish_pic event.
     */
    private boolean mIsRecordFinishEvent;

    private FrameLayout mMoPubBannerView;

    /**
     * From the "start_user" extra; makes startNextActivity return to FavoriteActivity and skip
     * getCanvasCompletion.
     */
    private boolean isStartUser = false;
    /**
     * Set by setCanExpand; picks maxView or minView when the scale tool is tapped.
     */
    private boolean canExpand = true;

    private long mEnterEditTime;
    private Disposable mLoadDataDisposable;
    /**
     * Shown with this activity as its click listener while the template loads. Its id has no case
     * in onClick, so taps on it do nothing until onNext or onError hides it.
     */
    private View mViewHook;
    /**
     * Set when an interstitial was ready on entry. Save skips the share-entry interstitial only
     * when this and isPerformClick are both true.
     */
    private boolean isInAdShow;
    private boolean isChallengeInterstitial;
    private boolean isClickNextInterstitial;

    @Override
    protected void onPause() {
        if (!isSave) {
            if (pixelView != null) {
                pixelView.saveBitmapToDatabase();
            }
        }
        super.onPause();
    }

    private View shareView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_edit);
        initResource();
    }

    /**
     * Order matters here. Views are found first, because initFireBaseConfig reads the banner
     * holder and the find-tool count view. The intent is parsed before the ad and challenge timers
     * use the config, and initData runs last because its background load reads bitmapContentUrl.
     */
    private void initResource() {
        mEnterEditTime = System.currentTimeMillis();
        mEdit_total_rl = (RelativeLayout) findViewById(R.id.edit_total_rl);
        // Stops early if the layout is missing its root, because almost every later step
        // dereferences views from it.
        if (mEdit_total_rl == null) {
            finish();
            return;
        }
        initView();
        initFireBaseConfig();
        //获取上个界面传递过来的参数
        if (getIntent() != null) {
            //获取文件名称
            if (getIntent().getStringExtra("file_name") != null) {
                bitmapContentUrl = getIntent().getStringExtra("file_name");
                // Checks the name both as given and without "finish", so a finished copy of a GIF
                // template is still treated as a GIF.
                if (GreenDaoUtils.isGif(bitmapContentUrl) || GreenDaoUtils.isGif(bitmapContentUrl.replace("finish", ""))) {
                    isGif = true;
                }
                // Looks up an online page first and falls back to an offline work by the same key.
                // isAlreadyFinish comes from whichever record is found.
                mPageBean = GreenDaoUtils.queryPageBeanByName(bitmapContentUrl.replace("finish", "").replace(".png", ""));
                if (mPageBean != null) {
                    isAlreadyFinish = mPageBean.getIsFinish();
                } else {
                    mUserOfflineWork = GreenDaoUtils.queryUserOfflineWorkByName(bitmapContentUrl.replace("finish", "")
                            .replace(".png", ""));
                    if (mUserOfflineWork != null) {
                        // Clears the unlock flag and persists it asynchronously every time the
                        // offline work is opened.
                        mUserOfflineWork.setIsUnLock(false);
                        GreenDaoUtils.updateAsyncTemplate(mUserOfflineWork);

                        isAlreadyFinish = mUserOfflineWork.getIsFinish();
                        if (mUserOfflineWork.getIsChallenge()) {
                            isChallengeInterstitial = true;
                            // Relies on initFireBaseConfig having already filled
                            // challengeRestInterstitialTime, which is 300000 ms when the stored
                            // value is zero.
                            mHandler.sendEmptyMessageDelayed(145, challengeRestInterstitialTime);
                        }

                    }
                }

                //如果这个作品没完成，记录进入editor event
                if (!isAlreadyFinish) {

                    // For unfinished pictures, this bumps the opened-picture property, starts
                    // timing for finish_pic and records enter_editor.
                    mIsRecordFinishEvent = true;
                    //记录用户属性
                    int pic_opened = mUserEventBean.getPic_opened();
                    pic_opened++;
                    mUserEventBean.setPic_opened(pic_opened);
                    TDEventUtil.recordThinkDataUserProperty("pic_opened", pic_opened);

                    TDEventUtil.recordEventTime("finish_pic");
                    recordColorEvent("enter_editor");
                } else {
                    mIsRecordFinishEvent = false;
                }
            }
            isStartUser = getIntent().getBooleanExtra("start_user", false);
        }
        initAnimAndOthers();

        if (OmAdManager.getInstance().hasInterstitialVideo(this)) {
            isInAdShow = true;
        }

        // The entry interstitial is skipped for no-ad purchasers and when launched after a reward.
        // The very first entry only sets the flag, so ads start from the second entry.
        if (mStarColoringInfoBean != null && !mStarColoringInfoBean.getIsPurchaseNoAd()) {
            if (getIntent() != null) {
                boolean start_with_reward = getIntent().getBooleanExtra("start_with_reward", false);
                //如果不是通过激励跳转过来的,就进行插屏显示
                if (!start_with_reward) {
                    if (mStarColoringInfoBean.getIs_first_to_template_interstitial()) {
                        Utils.showInterstitialShareInBackAd(this, "in");
                    } else {
                        mStarColoringInfoBean.setIs_first_to_template_interstitial(true);
                    }
                }

            }
        }

        initNewTool();
        //初始化konfettiView
        initKonfettiView();

        mAnimCustomImageView = (CustomImageView) findViewById(R.id.anim_civ);
        mAnimCustomImageView.setTouch(false);
        // Callback for the completion overlay. It mirrors the adapter's onColorAnimEnd: it removes
        // the finished color, selects the new first entry, and when none remain it shows the
        // finish state and posts 103 after 500 ms. The break after the removal stops the loop from
        // reading shifted indices.
        mAnimCustomImageView.setIColorOnClick(new IColorOnClick() {
            @Override
            public void onColorClick(int mClick, int mColor, int colorCount) {

            }

            @Override
            public void onColorDoubleClick(int colorIndex, int colorKey, int currentPosition) {

            }

            @Override
            public void onColorAnimEnd(int mClick, int mColor) {
                for (int i = 0; i < colorBlockBeanArrayList.size(); i++) {
                    if (colorBlockBeanArrayList.get(i).getIndex() == mClick) {
                        colorBlockBeanArrayList.remove(i);
                        //如果颜色列表还有数量,就刷新一下pixelView即可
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
                            adapterColor.notifyItemRemoved(i);
                            // Refreshes the new first item and passes the remaining count as the
                            // change payload.
                            adapterColor.notifyItemChanged(0, colorBlockBeanArrayList.size());
                        } else {
                            //全部颜色完成
                            if (numView != null) {
                                numView.showFinishState();
                                mHandler.sendEmptyMessageDelayed(103, 500);
                            }
                        }
                        break;
                    }
                }
                // Fades the overlay out over 400 ms after either outcome, ready for the next
                // color's completion.
                mAnimCustomImageView.setStartAnim(false);
                mAnimCustomImageView.animate().alpha(0f).setDuration(400).setInterpolator(new DecelerateInterpolator())
                        .start();
            }
        });

        //完成提示文字
        mFinishHintTextView = (TextView) findViewById(R.id.finish_hint_tv);
        // Math.random() returns a value in [0, 1), so this gives 0 to 2; for example, 0.7 × 3 =
        // 2.1 truncates to 2, "WELL DONE".
        int position = (int) (Math.random() * 3);
        mFinishHintTextView.setText(mFinishHintStrings[position]);

        Resources resources = getResources();
        color1 = resources.getColor(R.color.particle_1);
        color2 = resources.getColor(R.color.particle_2);
        color3 = resources.getColor(R.color.particle_3);
        color4 = resources.getColor(R.color.particle_4);
        color5 = resources.getColor(R.color.particle_5);

        int[] kofArray = new int[]{
                color1, color2, color3, color4, color5
        };

        //随机设置文字颜色
        int colorRandom = (int) (Math.random() * 5);
        mFinishHintTextView.setTextColor(kofArray[colorRandom]);

        // The save dialog is built before loading starts, so the 112 path can find its progress
        // and close views.
        initBottomDialog();
        initData();
    }

    /*
    * @Description 关闭loadData任务
    */
    private void disposableLoadData() {
        // Safe to call repeatedly; startNextActivity and onDestroy use it to cancel a load still
        // running.
        if (mLoadDataDisposable != null) {
            mLoadDataDisposable.dispose();
            mLoadDataDisposable = null;
        }
    }

    /*
    * @Description 加载数据
    */
    private void initData() {
        mViewHook = findViewById(R.id.view_hook);
        if (mViewHook != null) {
            mViewHook.setVisibility(View.VISIBLE);
            mViewHook.setOnClickListener(this);
        }

        Observable.just("start")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        loadColorDate();
                        if (bitmapContentUrl != null
                                && !TextUtils.isEmpty(bitmapContentUrl)) {
                            getPixelData();
                        }
                        return s;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so disposableLoadData can cancel the work if the activity leaves
                        // before it finishes.
                        mLoadDataDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        if (mViewHook != null) {
                            mViewHook.setVisibility(View.GONE);
                            mViewHook.setOnClickListener(null);
                        }
                        mHandler.sendEmptyMessage(111);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewHook != null) {
                            mViewHook.setVisibility(View.GONE);
                            mViewHook.setOnClickListener(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*
     * @Description 初始化配置
     */
    private void initFireBaseConfig() {
        if (mMoPubBannerView == null) {
            mMoPubBannerView = (FrameLayout) findViewById(R.id.adView_holder_rl);
        }
        int enter_count;
        if (mStarColoringInfoBean != null) {

            //记录进入绘画的作品次数
            enter_count = mStarColoringInfoBean.getEnterPaintCanvasCount();
            // Counts editor entries; startNextPaintTemplate and onDestroy compare this count with
            // 2 to turn on all advertising.
            enter_count++;
            mStarColoringInfoBean.setEnterPaintCanvasCount(enter_count);

            initBannerAd(mMoPubBannerView);
            //booster使用时长
            boosterContinueTime = mStarColoringInfoBean.getBoosterContinueTime();
            //挑战作品休息插屏时间
            challengeRestInterstitialTime = mStarColoringInfoBean.getChallenge_restInterstitialTime();
            //普通休息插屏时间
            normalRestInterstitialTime = mStarColoringInfoBean.getNormal_restInterstitialTime();
            //初始化booster时间
            boosterInitTime = mStarColoringInfoBean.getBoosterInitTime();
            clickBoosterDoubleTimeCount = mStarColoringInfoBean.getClickBoosterDoubleTimeCount();
            //初始化FindTool的数量
            mFindToolInitCount = mStarColoringInfoBean.getFindToolinitCount();
            //FindTool目前可使用的次数
            mFindToolCanUseCount = mStarColoringInfoBean.getFindToolCanUseCount();

            //在数据库中没有值的情况下,使用默认值
            if (boosterContinueTime == 0) {
                boosterContinueTime = boosterInitTime;
            }
            if (challengeRestInterstitialTime == 0) {
                challengeRestInterstitialTime = 300000;
            }
            if (normalRestInterstitialTime == 0) {
                normalRestInterstitialTime = 30000;
            }
            if (mFindToolInitCount == 0) {
                mFindToolInitCount = 20;
            }
            //初始化可用的FindTool的数量
            if (mFindToolCanUseCount == 0 && !mStarColoringInfoBean.getIsHaveWatchFindToolReward()) {
                mStarColoringInfoBean.setIsHaveWatchFindToolReward(true);
                mFindToolCanUseCount = mFindToolInitCount;
                mStarColoringInfoBean.setFindToolCanUseCount(mFindToolCanUseCount);
            }
        } else {
            initBannerAd(mMoPubBannerView);

            mFindToolInitCount = 20;
            normalRestInterstitialTime = 30000;
            challengeRestInterstitialTime = 300000;
            boosterContinueTime = 20 * 60 * 1000;
        }
        mFindToolCanUseCountTv = (TextView) findViewById(R.id.find_tool_use_count_tv);
        mFindToolCanUseCountTv.setText(String.valueOf(mFindToolCanUseCount));
    }

    private PopupWindow mRestPopupWindow;

    /**
     * Inflated once and reused. Width and height of -1 mean MATCH_PARENT, and disabled clipping
     * lets the window extend past the screen bounds. The OK button is handled by onClick.
     */
    private void showRestPopupWindow() {
        if (mRestPopupWindow == null) {
            View view = LayoutInflater.from(EditActivity.this)
                    .inflate(R.layout.popupwindow_new_rest, null);
            view.findViewById(R.id.rest_ok_tv).setOnClickListener(EditActivity.this);

            mRestPopupWindow = new PopupWindow(view, -1, -1);
            mRestPopupWindow.setClippingEnabled(false);
            //设置动画
            mRestPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
        }

        mRestPopupWindow.showAtLocation(mEdit_total_rl, Gravity.NO_GRAVITY, 0, 0);

    }

    private void hideRestPopupWindow() {
        if (mRestPopupWindow != null && mRestPopupWindow.isShowing()) {
            mRestPopupWindow.dismiss();
        }
    }


    /**
     * True when the old find-color-tool timestamp is still within boosterContinueTime; that path
     * enables the booster without a reward.
     */
    private boolean isBoosterStateEnableCompatForOldUser;
    private long boosterContinueTime;//booster持续时间
    private long challengeRestInterstitialTime;//挑战作品休息广告时间
    private long normalRestInterstitialTime;//普通作品休息广告时间
    private long boosterInitTime;//初始化booster时间
    boolean mBoosterStateEnable;
    /**
     * Booster start time in milliseconds. The countdown shows boosterContinueTime − (now − start);
     * for example, 1,200,000 − 200,000 = 1,000,000 ms remaining.
     */
    private long mBoosterEnableTime;

    /**
     * Works out the booster state from persisted timestamps. A legacy timestamp that has not
     * expired enables it. Otherwise an expired booster timestamp disables it and marks the reward
     * as due, a valid one keeps it on, and a zero one starts paint counting for the first-time
     * course. setBoosterState always runs at the end, so the button animation or countdown starts.
     * Exceptions are swallowed.
     */
    private void checkBoosterToolState() {
        try {
            if (mStarColoringInfoBean != null) {
                //兼容早前版本的用户,如果他打开过寻色工具且未超时,那么就直接给该用户booster
                mBoosterEnableTime = mStarColoringInfoBean.getOpenFindColorToolTime();
                if (mBoosterEnableTime != 0) {
                    if (System.currentTimeMillis() - mBoosterEnableTime < boosterContinueTime) {
                        isBoosterStateEnableCompatForOldUser = true;
                    }
                }

                if (isBoosterStateEnableCompatForOldUser) {
                    mBoosterStateEnable = true;
                    isShouldShowBoosterReward = false;
                    mStarColoringInfoBean.setIsFirstShowBoosterCourse(false);
                    setBoosterState(true);
                } else {
                    mBoosterEnableTime = mStarColoringInfoBean.getBoosterToolEnableTime();
                    if (mBoosterEnableTime != 0) {
                        // With ">" here and "<" in the legacy check, a booster at exactly
                        // boosterContinueTime elapsed still counts as enabled.
                        if (System.currentTimeMillis() - mBoosterEnableTime > boosterContinueTime) {
                            mBoosterStateEnable = false;
                            isShouldShowBoosterReward = true;
                        } else {
                            mBoosterStateEnable = true;
                            isShouldShowBoosterReward = false;
                        }
                    } else {
                        //如果用户第一次使用,那么就记录涂色数量以进行引导
                        if (mStarColoringInfoBean.getIsFirstShowBoosterCourse()) {
                            if (numView != null) {
                                numView.setCheckColorPaintCount(true);
                            }
                            //免广告审核时不显示
                            if (Utils.isNoAdChecking()) {
                                if (numView != null) {
                                    numView.setCheckColorPaintCount(false);
                                }
                            }
                        }
                    }
                }

                //如果还没显示过booster引导,就隐藏booster按钮
                if (mStarColoringInfoBean.getIsFirstShowBoosterCourse()) {
                    mBoosterStateRl.setVisibility(View.GONE);
                } else {
                    if (!isClickSave) {
                        mBoosterStateRl.setVisibility(View.VISIBLE);
                    }
                }
            }
            setBoosterState(mBoosterStateEnable);

        } catch (Exception e) {
        }
    }

    private AnimationDrawable mBoosterNotEnableAnimation;
    private AnimationDrawable mBoosterTimeInsufficientAnimation;

    /**
     * Delegates to the presenter, which is created when message 111 is handled.
     */
    public void showBoosterCourseWhenOverPaintCount() {
        mIBoosterImpl.checkBoosterCourseCondition();
    }

    /**
     * Writes the flag to whichever template records exist, then switches modes. Enabled means: the
     * idle animation stops, NumView gets double-tap mode 2, and a countdown of the remaining time
     * calls back into setBoosterState(false) when it ends. Disabled means: the duration and
     * doubling count reset to their initial values and are persisted, the insufficient-time loop
     * is cancelled, and the idle loop starts.
     */
    private void setBoosterState(boolean isEnable) {


        if (mPageBean != null) {
            mPageBean.setEnbale(isEnable);
        }
        if (mUserOfflineWork != null) {
            mUserOfflineWork.setEnbale(isEnable);
        }

        mBoosterStateEnable = isEnable;

        if (isEnable) {

            cancelBoosterAnimation();

            mHandler.removeMessages(137);
            mHandler.removeMessages(138);

            mBoosterStateTv.setBackgroundResource(R.drawable.booster_count_down_bg);
            if (numView != null) {
                numView.setAndroid_double_tap(2);
            }
            // The remaining time is derived from mBoosterEnableTime, so callers must set that
            // field before enabling. The last lambda starts the insufficient-time animation
            // whenever CountDownTimeUtils decides to call it.
            CountDownTimeUtils.getCountDownTimeViewInstance().countDownTime(mBoosterStateTv, mHandler, (boosterContinueTime - (System
                            .currentTimeMillis() - mBoosterEnableTime)),
                    new CountDownTimeUtils.CountDownTimeFinishListener() {
                        @Override
                        public void onCountDownTimeFinish() {
                            if (mStarColoringInfoBean != null) {
                                // Setting start_click to -1 stops the rocket float from appearing
                                // again, because startBoosterSlideIn checks for -1.
                                start_click = -1;
                                //时间到了将文字恢复为booster
                                try {
                                    mBoosterStateTv.setText(getResources().getString(R.string.booster));
                                } catch (Exception e) {

                                }

                                mStarColoringInfoBean.setBoosterState(false);
                                setBoosterState(false);
                            }
                        }
                    }, () -> showBoosterTimeInsufficientAnimation());

            mBoosterStateIv.setBackgroundResource(R.drawable.booster_00007);
        } else {
            // Expiry undoes any doublings: the next booster starts at boosterInitTime and may be
            // doubled twice again.
            boosterContinueTime = boosterInitTime;
            clickBoosterDoubleTimeCount = 0;
            if (mStarColoringInfoBean != null) {
                mStarColoringInfoBean.setBoosterContinueTime(boosterContinueTime);
                mStarColoringInfoBean.setClickBoosterDoubleTimeCount(clickBoosterDoubleTimeCount);
            }
            mHandler.removeMessages(146);
            mHandler.removeMessages(147);

            mBoosterStateTv.setBackgroundResource(R.drawable.booster_enbale_false_bg);
            if (numView != null) {
                numView.setAndroid_double_tap(0);
            }
            showBoosterAnimation();
        }
    }

    private void cancelBoosterAnimation() {
        mHandler.removeMessages(137);
        mHandler.removeMessages(138);
    }

    /**
     * 显示booster未开启时的帧动画
     */
    private void showBoosterAnimation() {
        if (mBoosterStateEnable) {
            return;
        }
        if (mBoosterStateIv != null) {
            if (mBoosterNotEnableAnimation == null) {
                mBoosterNotEnableAnimation = (AnimationDrawable) getResources()
                        .getDrawable(R.drawable.booster_animatiion);
            }
            Drawable background = mBoosterStateIv.getBackground();
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
            }
            if (mBoosterNotEnableAnimation.isRunning()) {
                mBoosterNotEnableAnimation.stop();
            }
            mBoosterStateIv.setBackground(mBoosterNotEnableAnimation);
            //执行帧动画，4秒后隐藏
            mBoosterStateIv.postDelayed(() -> {
                mBoosterNotEnableAnimation.start();
                mHandler.sendEmptyMessageDelayed(138, 4 * 1000L);
            }, 100);
        }
    }

    /**
     * Unlike the idle animation, this does not check mBoosterStateEnable, because it runs while
     * the booster is active. It plays for 15 s, then message 146 hides it.
     */
    private void showBoosterTimeInsufficientAnimation() {
        if (mBoosterStateIv != null) {
            if (mBoosterTimeInsufficientAnimation == null) {
                mBoosterTimeInsufficientAnimation = (AnimationDrawable) getResources()
                        .getDrawable(R.drawable.booster_new_animation);
            }
            Drawable background = mBoosterStateIv.getBackground();
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
            }
            if (mBoosterTimeInsufficientAnimation.isRunning()) {
                mBoosterTimeInsufficientAnimation.stop();
            }
            mBoosterStateIv.setBackground(mBoosterTimeInsufficientAnimation);
            //执行帧动画，15秒后隐藏
            mBoosterStateIv.postDelayed(() -> {
                mBoosterTimeInsufficientAnimation.start();
                mHandler.sendEmptyMessageDelayed(146, 15 * 1000L);
            }, 100);
        }
    }

    /**
     * Shows the static idle image and schedules the idle animation again after 8 s, which
     * completes the 4 s on / 8 s off cycle.
     */
    private void hideBoosterAnimation() {
        if (mBoosterStateEnable) {
            return;
        }
        if (mBoosterStateIv != null) {
            if (mBoosterNotEnableAnimation != null) {
                if (mBoosterNotEnableAnimation.isRunning()) {
                    mBoosterNotEnableAnimation.stop();
                }
            }
            mBoosterStateIv.setBackgroundResource(R.drawable.img_1107_5);

            //8秒后再次显示动画
            mHandler.sendEmptyMessageDelayed(137, 8L * 1000);
        }
    }

    /**
     * Shows the booster's active image and schedules the insufficient-time animation again after 4
     * s.
     */
    private void hideBoosterTimeInsufficientAnimaiton() {
        if (mBoosterStateIv != null) {
            if (mBoosterTimeInsufficientAnimation != null) {
                if (mBoosterTimeInsufficientAnimation.isRunning()) {
                    mBoosterTimeInsufficientAnimation.stop();
                }
            }

            mBoosterStateIv.setBackgroundResource(R.drawable.booster_00007);

            mHandler.sendEmptyMessageDelayed(147, 4 * 1000L);
        }
    }

    /**
     * Needs pixelGameTool from the background load. Save is enabled at once when the template
     * already has painted squares, so resumed work can be saved without painting first. The first
     * remaining palette entry becomes the active color on both views.
     */
    private void initDrawView() {
        if (!TextUtils.isEmpty(bitmapContentUrl)) {
            initPixelView();
            initNumView();
            initAlphaInAnimator(pixelView, 300L);
            if (pixelGameTool.getClickSquareList() != null && pixelGameTool.getClickSquareList().size() > 0) {
                changeSaveState();
            }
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
            if (isGif) {
                pixelView.setGif(true);
                pixelView.setFinish(isFinish);
                pixelView.setGifFileName(bitmapContentUrl.replace("finish", "").replace(".png", ""));
            }
        }
    }

    /**
     * 渐显动画
     */
    private void initAlphaInAnimator(View view, long time) {
        if (view == null) {
            return;
        }
        if (time == 0) {
            time = 1000;
        }
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(view, "alpha", new float[]{0f, 1f});
        objectAnimator.setDuration(time);
        objectAnimator.start();
    }

    /**
     * 渐隐动画
     */
    private void initAlphaOutAnimator(View view, long time) {
        if (view == null) {
            return;
        }
        if (time == 0) {
            time = 1000;
        }
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(view, "alpha", new float[]{1f, 0f});
        objectAnimator.setDuration(time);
        objectAnimator.start();
    }


    /**
     * 渐隐动画,结束后设置Visibility为GONE
     */
    private void initAlphaOutAnimatorByChangeVisibility(View view, long time) {
        if (view == null) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        if (time == 0) {
            time = 1000;
        }
        alphaAnimation.setDuration(time);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private int clickNextCount;
    /**
     * Counts startBoosterSlideIn calls towards the rocket float; -1 switches the float off until
     * reinit_BoosterSlide resets it to 0.
     */
    private int start_click = 0;
    /**
     * How long in milliseconds the float stays in view before message 201 slides it out.
     */
    private int duration = 6000;
    private int click_times = 0;
    boolean FrameClick = false;
    /**
     * The float first appears after FIRST_BOOSTER counted calls and, after it slides out
     * unclicked, again after SECOND_BOOSTER.
     */
    private int FIRST_BOOSTER = 5;
    private int SECOND_BOOSTER = 10;
    PopupWindow popupWindow1 = null;
    /**
     * The booster intro popup. While it is non-null, startBoosterSlideIn does nothing, and while
     * it is showing, dispatchTouchEvent intercepts touches.
     */
    PopupWindow popupWindow;

    private RelativeLayout mChangeSpeed_rl;
    private RelativeLayout mReplay_rl;

    private TextView mChangeSpeed_tv;
    private String change_speed;
    private int mTemplatePlaySpeed;

    /**
     * Runs each time the share layout is shown, which resets the speed label and
     * mTemplatePlaySpeed to 1X.
     */
    private void initTemplateControlLayout() {
        change_speed = getString(R.string.change_speed);
        mChangeSpeed_rl = (RelativeLayout) findViewById(R.id.change_speed_rl);
        mReplay_rl = (RelativeLayout) findViewById(R.id.replay_rl);
        mChangeSpeed_rl.setOnClickListener(this);
        mReplay_rl.setOnClickListener(this);

        mChangeSpeed_tv = (TextView) findViewById(R.id.change_speed_tv);
        mChangeSpeed_tv.setText(change_speed + "1X");
        mChangeSpeed_tv.setOnClickListener(this);
        mTemplatePlaySpeed = 1;
    }

    /*
    *@Description 初始化konfettiView
    */
    private void initKonfettiView() {
        // Kept hidden until showKonfett, so it draws nothing during painting.
        konfettiView = (KonfettiView) findViewById(R.id.konfetti_view);
        konfettiView.setVisibility(View.GONE);
    }

    private ImageView mExpand_iv;
    private ImageView mReduce_iv;
    private ImageView mEditToolScale;

    private void initNewTool() {
        mReduce_iv = findViewById(R.id.reduce_iv);
        mReduce_iv.setOnClickListener(this);

        mExpand_iv = findViewById(R.id.expand_iv);
        mExpand_iv.setOnClickListener(this);
    }

    //底部Banner Ad
    private void loadBannerAd() {
        if (mMoPubBannerView != null) {
            OmAdManager.getInstance().loadBannerAd(this, mMoPubBannerView);
        }
    }

    private View mBottomSheetDialogView;

    /**
     * 初始化bannerView
     *
     * @param view
     */
    private void initBannerAd(View view) {
        if (mStarColoringInfoBean != null) {
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                if (view.getLayoutParams() != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = Utils.dip2px(50);
                    view.setLayoutParams(layoutParams);
                }
                loadBannerAd();
            } else {
                if (view.getLayoutParams() != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = 0;
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private SingleMediaScanner mSingleMediaScanner;
    private RxPermissions mRxPermissions;

    /**
     * 添加完成后的动画
     */
    private void initAnimAndOthers() {
        //完成动画结束后,延迟进入分享
        saveAnimation = AnimationUtils.loadAnimation(this, R.anim.finish_jump_anim);
        saveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.sendEmptyMessageDelayed(113, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 初始化组件
     */
    private void initView() {
        basicColorRecyclerView = (RecyclerView) findViewById(R.id.color_list_view);

        mBoosterStateRl = findViewById(R.id.booster_state_rl);
        mBoosterStateRl.setOnClickListener(this);
        mBoosterStateTv = findViewById(R.id.booster_state_tv);
        mBoosterStateIv = findViewById(R.id.booster_state_iv);
        mEditToolRl = findViewById(R.id.edit_tool_rl);
        mEditToolRl.setOnClickListener(this);

        paint_save_iv = findViewById(R.id.edit_ok_iv);
        //顶部
        mEdit_title_rl = (RelativeLayout) findViewById(R.id.edit_title_layout);
        clickHolderView = findViewById(R.id.click_holder);
        clickHolderView.setOnClickListener(this);
        //返回
        mBack_rl = (RelativeLayout) findViewById(R.id.back_rl);
        mBack_rl.setOnClickListener(this);
        //选择颜色
        mSelectColor_rl = (RelativeLayout) findViewById(R.id.select_color_layout);
        mRecordColorCount = (TextView) findViewById(R.id.record_color_count);
        //保存
        mSave_rl = (RelativeLayout) findViewById(R.id.save_rl);
        mSave_rl.setOnClickListener(this);
        mSave_rl.setClickable(false);
        pixelView = (PixelView) findViewById(R.id.main_image);
        numView = (NumView) findViewById(R.id.image_num_view);

        mToolLocationRl = findViewById(R.id.edit_location_rl);
        mToolLocationRl.setOnClickListener(this);

        mEditToolScale = findViewById(R.id.edit_tool_scale);
        mEditToolScale.setOnClickListener(this);

    }

    /**
     * 点击保存后,隐藏绘画界面并显示分享界面
     */
    private void startShareLayout() {
        recordColorEvent("enter_sharing");
        hideBoosterRewardWindow();
        CountDownTimeUtils.getCountDownTimeViewInstance().destroy();

        if (mFinishHintTextView != null) {
            initAlphaOutAnimator(mFinishHintTextView, 0);
        }
        copyTagToClipboard();
        mRecordColorCount.setVisibility(View.GONE);
        // The click holder uses this activity as its click listener, but its id has no case in
        // onClick, so taps on it do nothing.
        clickHolderView.setVisibility(View.VISIBLE);

        if (mBoosterCancelRl != null) {
            initAlphaOutAnimator(mBoosterCancelRl, 0);
        }
        initAlphaOutAnimator(mBoosterStateRl, 0);
        initAlphaOutAnimator(mSave_rl, 0);
        initAlphaOutAnimator(mEditToolRl, 0);
        initAlphaOutAnimator(pixelView, 0);
        initAlphaOutAnimator(numView, 0);
        initAlphaOutAnimator(mSelectColor_rl, 0);
        initAlphaOutAnimator(mMoPubBannerView, 0);
        initAlphaOutAnimator(mEdit_title_rl, 0);

        OmAdManager.getInstance().destroyBannerAd();
        showNewShareLayout();
    }

    private ImageView mSaveCloseIv;
    private ProgressBar mSaveProgressBar;
    private TextView mSaveTextView;

    public void changeSaveState() {
        mSave_rl.setClickable(true);
        mSave_rl.setAlpha(1f);
    }

    /**
     * Called with a color number and whether that color is complete. In draw-color mode it plays
     * the completion overlay, whose onColorAnimEnd later removes the entry. Otherwise it removes
     * the entry at once, and on the last color it hides the booster button and taps Save with
     * isPerformClick set. Any call with false marks the picture unfinished.
     */
    public void changeFinishState(int finishNum, boolean finishState) {
        if (finishState) {
            for (int i = 0; i < colorBlockBeanArrayList.size(); i++) {
                if (colorBlockBeanArrayList.get(i).getIndex() == finishNum) {
                    if (numView.isDrawColor()) {
                        //开始绘画结束动画
                        mAnimCustomImageView.setCount(colorBlockBeanArrayList.get(i).getIndex());
                        mAnimCustomImageView.setColor(colorBlockBeanArrayList.get(i).getKey());
                        mAnimCustomImageView.invalidate();
                        mAnimCustomImageView.animate().alpha(1f).setDuration(200).setInterpolator(new DecelerateInterpolator())
                                .start();
                        mHandler.sendEmptyMessageDelayed(104, 10);
                    } else {
                        colorBlockBeanArrayList.remove(i);
                        if (colorBlockBeanArrayList.size() == 0) {
                            //颜色块已经全部完成，执行完成操作
                            isPerformClick = true;
                            if (mBoosterStateRl != null) {
                                mBoosterStateRl.setVisibility(View.GONE);
                            }
                            mSave_rl.performClick();
                            return;
                        }
                        clickNum = colorBlockBeanArrayList.get(0).getIndex();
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

        if (!finishState) {
            isFinish = false;
        }

    }

    /**
     * 显示剩余数量
     *
     * @param count
     * @param count_sum
     */
    public void setFinishCount(int count, int count_sum) {
        int finishCount = count_sum - count;
        String colorCountString = "" + finishCount;
        mRecordColorCount.setText(colorCountString);
    }

    /**
     * 刷新当前选中的颜色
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

    /*
    * @Description 激励完成后开启booster
    */
    private void rewardUserForColorBooster() {
        hideBoosterRewardWindow();

        //保存开启时间
        long currentTime = System.currentTimeMillis();
        if (mStarColoringInfoBean != null) {
            mStarColoringInfoBean.setBoosterToolEnableTime(currentTime);
            mStarColoringInfoBean.setBoosterState(true);
        }
        mBoosterEnableTime = currentTime;
        setBoosterState(true);
    }

    /**
     * Runs on the io thread and tries three sources: the online file, the same name under
     * "offlinework/", then the plain offline name. If none decodes, the palette fields keep their
     * previous contents. Otherwise the color histogram becomes ColorBlockBeans sorted by their
     * natural order and numbered from 1. For example, three sorted colors get indices 1, 2 and 3,
     * and each color maps to its number.
     */
    private void loadColorDate() {
        Bitmap bitmap = BitmapTool.decodeOnlineFile(bitmapContentUrl, EditActivity.this, 1);
        if (bitmap == null) {
            bitmap = BitmapTool.decodeOfflineFile("offlinework/" + bitmapContentUrl, EditActivity.this);
        }
        if (bitmap == null) {
            bitmap = BitmapTool.decodeOfflineFile(bitmapContentUrl, EditActivity.this);
        }

        //判断Bitmap数据是否正确
        if (bitmap == null) {
            return;
        }
        SparseIntArray mBitmapCalorSum = BitmapTool.getColorFromBitmap(bitmap);
        // The histogram has been copied into the SparseIntArray, so the bitmap is recycled here.
        bitmap.recycle();

        ArrayList<ColorBlockBean> colorList = new ArrayList<>();
        for (int i = 0; i < mBitmapCalorSum.size(); i++) {
            ColorBlockBean colorBlockBean = new ColorBlockBean(mBitmapCalorSum.keyAt(i), mBitmapCalorSum.valueAt(i));
            colorList.add(colorBlockBean);
        }

        Collections.sort(colorList);
        colorBlockBeanArrayList = colorList;

        //用哈希表把颜色跟相应的编号对应起来
        if (colorMapSparseIntArray == null) {
            colorMapSparseIntArray = new SparseIntArray();
        }
        colorMapSparseIntArray.clear();
        for (int i = 0; i < colorBlockBeanArrayList.size(); i++) {
            //编号从1开始
            colorBlockBeanArrayList.get(i).setIndex(i + 1);

            colorMapSparseIntArray.put(colorBlockBeanArrayList.get(i).getKey(), i + 1);
        }
    }

    /**
     * 展示颜色Adapter
     */
    private void initColorViewPager() {
        if (mItemDecoration == null) {
            mItemDecoration = new CustomItemDecoration();
            basicColorRecyclerView.addItemDecoration(mItemDecoration);
        }
        if (colorBlockBeanArrayList != null && colorBlockBeanArrayList.size() > 0) {
            adapterColor = new AdapterBasicColor(colorBlockBeanArrayList);
            adapterColor.setColorOnClick(new IColorOnClick() {
                @Override
                public void onColorClick(int mClick, int mColor, int colorCount) {
                    // Both click paths skip the refresh when the tapped color is already active. A
                    // double click still jumps to that color's next region.
                    if (clickNum != colorCount) {
                        clickNum = colorCount;
                        pixelView.setClickNum(clickNum);
                        pixelView.setNewColor(mColor);
                        numView.setClickNum(clickNum);
                        numView.setNewColor(mColor);
                        adapterColor.setClickPosition(mClick);
                        adapterColor.notifyDataSetChanged();
                    }
                }

                @Override
                public void onColorDoubleClick(int mClick, int mColor, int colorCount) {
                    if (clickNum != colorCount) {
                        clickNum = colorCount;
                        pixelView.setClickNum(clickNum);
                        pixelView.setNewColor(mColor);
                        numView.setClickNum(clickNum);
                        numView.setNewColor(mColor);
                        adapterColor.setClickPosition(mClick);
                        adapterColor.notifyDataSetChanged();
                    }
                    numView.jumpToNeedColorIndex();
                    TDEventUtil.recordThinkDataEvent("double_tap_color_find");
                }

                @Override
                public void onColorAnimEnd(int mClick, int mColor) {
                    for (int i = 0; i < colorBlockBeanArrayList.size(); i++) {
                        if (colorBlockBeanArrayList.get(i).getIndex() == mClick) {

                            colorBlockBeanArrayList.remove(i);
                            if (colorBlockBeanArrayList.size() > 0) {
                                clickNum = colorBlockBeanArrayList.get(0).getIndex();
                                pixelView.setClickNum(clickNum);
                                pixelView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                                numView.setClickNum(clickNum);
                                numView.setNewColor(colorBlockBeanArrayList.get(0).getKey());
                                pixelView.invalidate();
                                numView.invalidate();
                                adapterColor.setClickPosition(colorBlockBeanArrayList.get(0).getIndex());
                                adapterColor.notifyItemRemoved(i);
                                adapterColor.notifyItemChanged(0, colorBlockBeanArrayList.size());
                            } else {
                                // When the last color finishes with the booster off, the booster
                                // icon's background is cleared before the finish state, and
                                // message 103 follows 300 ms later.
                                if (!mBoosterStateEnable) {
                                    mBoosterStateIv.setBackground(null);
                                }

                                if (numView != null) {
                                    numView.showFinishState();
                                    mHandler.sendEmptyMessageDelayed(103, 300);
                                }
                            }
                            break;
                        }
                    }
                }
            });
            basicColorRecyclerView.setAdapter(adapterColor);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            basicColorRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * 获取像素化的相关数据
     */
    private void getPixelData() {
        pixelGameTool = new PixelGameTool();
        pixelGameTool.setColorMapSparseIntArray(colorMapSparseIntArray);
        pixelGameTool.setBitmapSource(bitmapContentUrl, EditActivity.this);
    }

    /**
     * 初始化编号显示view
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
            numView.setColorMapSparseIntArray(colorMapSparseIntArray);
        }
    }

    /**
     * 初始化像素View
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
            pixelView.setColorMapSparseIntArray(colorMapSparseIntArray);
        }
    }

    /**
     * Streams confetti at 200 particles per second for 5 s from just above the top edge across the
     * device width, each particle living 1.5 s. The hint text sits 10 dp above the banner, fades
     * in from 0.1 and pulses through FinishValueAnimator.
     */
    public void showKonfett() {
        konfettiView.setVisibility(View.VISIBLE);
        konfettiView.build()
                .addColors(new int[]{color1, color2, color3, color4, color5})
                .setDirection(0.0, 359.0)
                .setSpeed(2f, 8f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1500L)
                .addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE})
                .addSizes(new Size[]{new Size(12, 5f)})
                .setPosition(0f, Float.valueOf(Utils.getDeviceWidth()), -50f, Float.valueOf(-50f))
                .streamFor(200, 5000L);
        mFinishHintTextView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFinishHintTextView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, mMoPubBannerView.getHeight() + Utils.dip2px(10));
        mFinishHintTextView.setAlpha(0.1f);
        mFinishHintTextView.animate().alphaBy(1f).setDuration(100)
                .start();
        mFinishValueAnimator = new FinishValueAnimator();
        mFinishValueAnimator.start();
    }

    /**
     * Handles message 103. For pictures that were unfinished on entry, it counts the finish. It
     * resets zoom, shows the pixel layer at full alpha and hides the numbers. It then starts the
     * jump that leads to the automatic Save, and persists the finished flag, checking the offline
     * work before the online page.
     */
    public void showFinishWorkFlag() {
        if (mUserOfflineWork != null && mUserOfflineWork.getIsChallenge()) {
            if (mIsRecordFinishEvent) {
                mUserOfflineWork.getOfflineWorkId();
            }
        }

        //记录用户完成作品的数量
        if (mIsRecordFinishEvent) {
            int pic_finished = mUserEventBean.getPic_finished();
            pic_finished++;
            mUserEventBean.setPic_finished(pic_finished);
            TDEventUtil.recordThinkDataUserProperty("pic_finished", pic_finished);
            recordColorEvent("finish_pic");
        }
        pixelView.resetPosition();
        numView.reset();
        pixelView.setAlpha(1f);
        mEdit_title_rl.setAlpha(1f);
        numView.setAlpha(0f);

        //作品完成动画
        paint_save_iv.startAnimation(saveAnimation);
        isFinish = true;

        if (mUserOfflineWork != null) {
            mUserOfflineWork.setIsFinish(true);
            GreenDaoUtils.updateOfflineWork(mUserOfflineWork);

        } else if (mPageBean != null) {
            mPageBean.setIsFinish(true);
            GreenDaoUtils.updateOnlineBean(mPageBean);
        }

        if (isGif) {
            pixelView.setFinish(isFinish);
        }

    }

    /*
    * @Description 改变模板播放速度
    */
    private void changeTemplatePlaySpeed(int speed) {
        if (mBackgroundSurfaceView != null) {
            mBackgroundSurfaceView.setPlaySpeed(speed);
        }
    }

    /**
     * Set when a reward video or backup interstitial is shown; onInterstitialComplete grants a
     * reward only when this is set together with RewardBackupInterstitiall.
     */
    private boolean mIsRewardVideo;

    //RewardVideo广告
    private void showOrFetchRewardAd() {
        TDEventUtil.recordEventTime("reward_show");
        if (OmAdManager.getInstance().hasRewardVideo(this)) {
            mIsRewardVideo = true;
            RewardBackupInterstitiall = false;
            OmAdManager.getInstance().showRewardVideo(this, this);
        } else {
            ToastUtils.showShort(getString(R.string.no_video));
        }
    }

    /**
     * Tells a backup interstitial apart from a reward video, so a plain interstitial completing
     * does not grant a reward.
     */
    private boolean RewardBackupInterstitiall;

    /*
    * @Description 显示激励备用插屏广告
    */
    private void showRewardBackupInterstitialAd(boolean showToast) {
        hideBoosterRewardWindow();
        TDEventUtil.recordThinkDataEvent("interstitial_should_show",
                "inter_point", "reward_back_up",
                "connect", NetworkUtils.isConnect(this),
                "available", NetworkUtils.isAvailable(this),
                "type", NetworkUtils.getConnectedTypeName(this)
        );
        Utils.sendAdjustEvent("eb9tvf");

        if (OmAdManager.getInstance().hasInterstitialVideo(this)) {
            mIsRewardVideo = true;
            RewardBackupInterstitiall = true;
            OmAdManager.getInstance().showInterstitialVideo(this, this);
        } else {
            mIsRewardVideo = false;
            RewardBackupInterstitiall = false;
            SnackbarUtils.showSnackBar(mEdit_total_rl, getString(
                    R.string.no_video), -1, getString(R.string.ok), null);
        }
    }

    @Override
    public void onRewardOpen() {
        hideBoosterRewardWindow();
        if (mIsRewardVideo && !RewardBackupInterstitiall) {
            if (mIsRewardBoosterState) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "booster_enabled");
            } else if (mIsRewardBoosterDoubleTime) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "booster_double_time");
            } else {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "hint");
            }
        }
        if (RewardBackupInterstitiall) {
            TDEventUtil.recordThinkDataEvent("interstitial_show", "inter_point", "reward_back_up");
        }
    }

    @Override
    public void onRewardComplete() {
        //隐藏掉激励提示window
        hideBoosterRewardWindow();
        if (mIsRewardBoosterState) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "booster_enabled");
        } else if (mIsRewardBoosterDoubleTime) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "booster_double_time");
        } else {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "hint");
        }

        RewardBackupInterstitiall = false;
        mHandler.sendEmptyMessage(129);
    }

    @Override
    public void onInterstitialComplete() {
        if (mIsRewardVideo) {
            mIsRewardVideo = false;
            if (RewardBackupInterstitiall) {
                RewardBackupInterstitiall = false;
                mHandler.sendEmptyMessage(129);
            }
        }
    }

    /**
     * 奖励寻色工具使用次数
     */
    private void rewardUserForFindTool() {
        mFindToolCanUseCount = 1;
        if (mFindToolCanUseCountTv != null) {
            mFindToolCanUseCountTv.setText(String.valueOf(mFindToolCanUseCount));
        }

        //设置可用的FindTool的数量
        if (mStarColoringInfoBean != null) {
            mStarColoringInfoBean.setFindToolCanUseCount(mFindToolCanUseCount);
        }
    }

    /*
    * @Description 奖励booster双倍时间
    */
    private void rewardUserForBoosterDoubleTime() {
        isShouldShowBoosterReward = false;
        if (clickBoosterDoubleTimeCount == 0) {
            clickBoosterDoubleTimeCount++;
            boosterContinueTime += boosterInitTime * 2;
        } else if (clickBoosterDoubleTimeCount == 1) {
            clickBoosterDoubleTimeCount++;
            boosterContinueTime += boosterInitTime * 4;
        }
        //储存进数据库
        if (mStarColoringInfoBean != null) {
            mStarColoringInfoBean.setClickBoosterDoubleTimeCount(clickBoosterDoubleTimeCount);
            mStarColoringInfoBean.setBoosterContinueTime(boosterContinueTime);
        }
        //取消旧的倒计时
        CountDownTimeUtils.getCountDownTimeViewInstance().destroy();
        //重新设置booster为true状态
        setBoosterState(true);
    }

    @Override
    public void onComplete(RippleView rippleView) {
    }

    private boolean isPerformClick;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_rl:
                // A title at near-zero alpha means the course or share screen has faded the editor
                // out, so the faded back button ignores taps.
                if (mEdit_title_rl.getAlpha() < 0.05f) {
                    return;
                }

                mHandler.removeMessages(145);
                //记录作品Canvas完成进程
                getCanvasCompletion();

                pixelView.saveBitmapToDatabase();
                //记录已经保存图片
                isSave = true;
                if (mBackgroundSurfaceView != null) {
                    mBackgroundSurfaceView.setPlayVideo(false);
                }
                startNextActivity();
                break;
            case R.id.booster_state_rl:
                if (!mBoosterStateEnable) {
                    showBoosterRewardWindow(false);
                } else {
                    // After two doublings, the booster button opens the course instead of offering
                    // more time.
                    if (clickBoosterDoubleTimeCount == 2) {
                        showBoosterCourseWindow();
                    } else {
                        //显示双倍时间奖励
                        showBoosterDoubleTimeWindow();
                    }
                }
                break;
            case R.id.coloring_hint_second_course_rl:
                showBoosterCourseWindow();
                break;
            case R.id.coloring_hint_second_bottom_rl:
                // These flags decide which reward message 129 grants, so they must be set before
                // the ad is requested.
                mIsRewardBoosterDoubleTime = false;
                mIsRewardBoosterState = true;

                TDEventUtil.recordThinkDataEvent("reward_should_show",
                        "reward_point", "booster_enabled",
                        "connect", NetworkUtils.isConnect(this),
                        "available", NetworkUtils.isAvailable(this),
                        "type", NetworkUtils.getConnectedTypeName(this)
                );
                showOrFetchRewardAd();
                break;
            case R.id.coloring_hint_bottom_rl:
            case R.id.coloring_hint_cancel_rl:
                // Closing the course offers the booster reward again when the booster has expired.
                hideBoosterCourseWindow();
                if (isShouldShowBoosterReward) {
                    showBoosterRewardWindow(false);
                }
                break;
            //booster双倍时间
            case R.id.booster_double_time_reward_rl:
                mIsRewardBoosterDoubleTime = true;
                mIsRewardBoosterState = false;

                TDEventUtil.recordThinkDataEvent("reward_should_show",
                        "reward_point", "booster_double_time",
                        "connect", NetworkUtils.isConnect(this),
                        "available", NetworkUtils.isAvailable(this),
                        "type", NetworkUtils.getConnectedTypeName(this)
                );
                showOrFetchRewardAd();
                break;
            case R.id.booster_double_time_cancel_rl:
                hideBoosterRewardWindow();
                break;
            case R.id.edit_location_rl:
                // During no-ad checking, a count of 1 is bumped to 2 before use and returns to 1
                // after, so the count never reaches zero through use.
                boolean checking = Utils.isNoAdChecking();
                if (checking) {
                    if (mFindToolCanUseCount == 1) {
                        mFindToolCanUseCount++;
                    }
                }

                // With no uses left, the find-tool reward popup is offered instead of searching.
                if (mFindToolCanUseCount <= 0) {
                    //没有可用次数,显示激励弹窗
                    showFindToolRewardWindow();
                    return;
                }

                if (numView != null) {
                    //寻色
                    currentLocationIndex = numView.findNextColorIndex();
                    // A use is consumed only when the search finds a valid index different from
                    // the last one, so repeated taps landing on the same target are free.
                    if (currentLocationIndex != preLocationIndex && currentLocationIndex != -1) {
                        int hint_used = mUserEventBean.getHint_used();
                        hint_used++;
                        mUserEventBean.setHint_used(hint_used);
                        TDEventUtil.recordThinkDataUserProperty(
                                "hint_used", hint_used);

                        if (mPageBean != null) {
                            mPageBean.setHint_use_count(mPageBean.getHint_use_count() + 1);
                        } else if (mUserOfflineWork != null) {
                            mUserOfflineWork.setHint_use_count(mUserOfflineWork.getHint_use_count() + 1);
                        }

                        numView.jumpToNeedColorIndex();
                        preLocationIndex = currentLocationIndex;
                        // The event records the count before this use is subtracted.
                        recordHintToolEvent(mFindToolCanUseCount);

                        //每次使用完成后，减少可使用次数
                        mFindToolCanUseCount--;

                        if (mFindToolCanUseCountTv != null) {
                            mFindToolCanUseCountTv.setText("" + mFindToolCanUseCount);
                        }

                        //设置可用的FindTool的数量
                        if (mStarColoringInfoBean != null) {
                            mStarColoringInfoBean.setFindToolCanUseCount(mFindToolCanUseCount);
                        }
                    }
                }
                break;
            //重新播放模板
            case R.id.replay_rl:
                // Stops playback, rewinds all playback counters, reapplies the chosen speed and
                // starts again.
                if (mBackgroundSurfaceView != null) {
                    mBackgroundSurfaceView.setPlayVideo(false);
                    mBackgroundSurfaceView.setVideoIndex(0);
                    mBackgroundSurfaceView.setGifIndex(0);
                    mBackgroundSurfaceView.setRepeatCount(0);
                    mBackgroundSurfaceView.setContinueCount(0);
                    mBackgroundSurfaceView.setPlaySpeed(mTemplatePlaySpeed);
                    mBackgroundSurfaceView.setPlayVideo(true);
                }
                break;
            //改变模板播放速度
            case R.id.change_speed_rl:
            case R.id.change_speed_tv:
                // Cycles 1X → 2X → 4X → 8X → back to 1X.
                if (mTemplatePlaySpeed == 1) {
                    mTemplatePlaySpeed = 2;
                    mChangeSpeed_tv.setText(change_speed + "2X");
                    changeTemplatePlaySpeed(2);
                } else if (mTemplatePlaySpeed == 2) {
                    mTemplatePlaySpeed = 4;
                    mChangeSpeed_tv.setText(change_speed + "4X");
                    changeTemplatePlaySpeed(4);
                } else if (mTemplatePlaySpeed == 4) {
                    mTemplatePlaySpeed = 8;
                    mChangeSpeed_tv.setText(change_speed + "8X");
                    changeTemplatePlaySpeed(8);
                } else if (mTemplatePlaySpeed == 8) {
                    mTemplatePlaySpeed = 1;
                    mChangeSpeed_tv.setText(change_speed + "1X");
                    changeTemplatePlaySpeed(1);
                }
                break;

            //保存并进入分享界面
            case R.id.save_rl:
                // Runs once per template. It detaches the back and booster listeners during the
                // transition, cancels the booster and rest timers, derives isFinish from the
                // palette, persists it and switches to the share layout. The share-entry
                // interstitial is skipped only when this Save was automatic and an ad was already
                // ready on entry.
                if (mEdit_title_rl.getAlpha() < 0.05f) {
                    return;
                }

                //防止重复点击
                if (isClickSave) {
                    return;
                }

                mBack_rl.setOnClickListener(null);

                isClickSave = true;
                isChallengeInterstitial = false;
                isClickNextInterstitial = false;

                if (mBoosterStateRl != null) {
                    mBoosterStateRl.setOnClickListener(null);
                }

                mHandler.removeMessages(147);
                mHandler.removeMessages(146);

                mHandler.removeMessages(145);

                mHandler.removeMessages(137);
                mHandler.removeMessages(138);
                //如果颜色集合为空,那么图片就已经完成
                if (colorBlockBeanArrayList != null && colorBlockBeanArrayList.size() > 0) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }

                //统计完成的作品数量
                if (isFinish) {
                    // Counts completed pictures in preferences, for example 4 becomes 5, only when
                    // no palette entries remain.
                    int paintedCount = PreferenceUtils.getInt(EditActivity.this, "over_count", 0);
                    PreferenceUtils.setInt(EditActivity.this, "over_count", ++paintedCount);
                }

                if (mUserOfflineWork != null) {
                    mUserOfflineWork.setIsFinish(isFinish);
                    GreenDaoUtils.updateOfflineWork(mUserOfflineWork);

                } else if (mPageBean != null) {
                    mPageBean.setIsFinish(isFinish);
                    GreenDaoUtils.updateOnlineBean(mPageBean);
                }

                pixelView.setFinish(isFinish);
                numView.reset();
                numView.setAlpha(0);

                //显示分享布局
                startShareLayout();
                pixelView.saveBitmapToDatabase();
                //记录已经保存图片
                isSave = true;
                //记录Canvas完成进程
                getCanvasCompletion();
                if (mStarColoringInfoBean != null && !mStarColoringInfoBean.getIsPurchaseNoAd()) {
                    if (!isPerformClick || !isInAdShow) {
                        Utils.showInterstitialShareInBackAd(this, "shareEnter");
                    }
                }
                break;
            case R.id.save_in_album_rl:
                // Remembers the tapped view so saveVideoSuccess can pass it to message 112. When a
                // save already succeeded with the same background toggle state, it reuses that
                // save and skips re-encoding; otherwise it shows the dialog and starts image2Mp4.
                shareView = v;
                pixelView.setDrawGrayBackground(mBackgroundToogle.isChecked());

                mRxPermissions = new RxPermissions(EditActivity.this);
                mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                BitmapCache.initVideoSavePath();
                                BitmapCache.initBitmapCache();
                                recordEvent("tap_save");

                                if (shareSuccess && mBackgroundToogle.isChecked() == shareSucceedSwitchState) {
                                    share(v);
                                } else {
                                    if (mBottomSheetDialog == null) {
                                        initBottomDialog();
                                    }
                                    mBottomSheetDialog.show();

                                    //保存视频
                                    pixelView.image2Mp4();
                                }
                            }
                        });
                break;
            //保存弹窗关闭按钮
            case R.id.save_close_iv:
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                break;
            case R.id.share_next_tv:
                // Looks up the next paintable template of the same kind and reloads it in place.
                // It falls back to the home screen with the share-back flag when there is none,
                // the online file is missing locally, or the offline file name is empty.
                Object nextTemplate = null;
                if (mUserOfflineWork != null) {
                    nextTemplate = GreenDaoUtils.findNextTemplateCanPaint(mUserOfflineWork);
                } else if (mPageBean != null) {
                    nextTemplate = GreenDaoUtils.findNextTemplateCanPaint(mPageBean);
                }
                if (nextTemplate == null) {
                    startNextActivity("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_");
                } else if (nextTemplate instanceof PageBean) {
                    PageBean nextPageBean = (PageBean) nextTemplate;

                    // Keeps only the last path segment of the content URL; for example,
                    // ".../art/cat.png" becomes "cat.png".
                    bitmapContentUrl = Uri.parse(nextPageBean.getContentUrl()).getLastPathSegment();

                    if (bitmapContentUrl == null || !FileUtils.isFileExist(this, bitmapContentUrl)) {
                        //文件不存在则返回起始界面
                        startNextActivity("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_");
                    } else {
                        mPageBean = nextPageBean;
                        App.getInstance().setForSale(nextPageBean.getForSale());
                        App.getInstance().setId(CommonUtils.getIdByFileName(nextPageBean.getName()));
                        startNextPaintTemplate(bitmapContentUrl);
                        // Save is disabled again until the new template is painted.
                        mSave_rl.setClickable(false);
                    }
                } else if (nextTemplate instanceof UserOfflineWork) {
                    UserOfflineWork nextUserOfflineWork = (UserOfflineWork) nextTemplate;

                    bitmapContentUrl = nextUserOfflineWork.getFilename();

                    if (bitmapContentUrl == null || TextUtils.isEmpty(bitmapContentUrl)) {
                        startNextActivity("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_");
                    } else {
                        mUserOfflineWork = nextUserOfflineWork;

                        startNextPaintTemplate(bitmapContentUrl);
                        mSave_rl.setClickable(false);

                        if (nextUserOfflineWork.getIsChallenge()) {
                            //挑战作品,延时显示休息弹窗
                            isChallengeInterstitial = true;
                            mHandler.sendEmptyMessageDelayed(145, challengeRestInterstitialTime);
                        }
                    }
                } else {
                    startNextActivity("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_");
                }
                break;
            case R.id.voxel_iv:
                try {
                    // First targets a specific store package, then falls back to any app that
                    // handles the link. If both fail, nothing happens.
                    Uri uri = Uri.parse("https://app.adjust.com/jhxirs0");
                    //优先使用Google Play打开
                    Intent pintent = new Intent(Intent.ACTION_VIEW, uri);
                    pintent.setPackage("com.android.vending");
                    startActivity(pintent);
                } catch (Exception e) {
                    try {
                        Uri uri = Uri.parse("https://app.adjust.com/jhxirs0");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception ex) {

                    }
                }
                break;
            case R.id.share_back_ll:
                //保存弹窗显示时不做操作
                if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                    return;
                }
                if (!isSave) {
                    if (pixelView != null) {
                        pixelView.saveBitmapToDatabase();
                        //记录已经保存图片
                        isSave = true;
                    }
                }

                if (mBackgroundSurfaceView != null) {
                    mBackgroundSurfaceView.setPlayVideo(false);
                }
                recordEvent("tap_back");

                startNextActivity("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_");
                break;
            case R.id.expand_iv:
                TDEventUtil.recordThinkDataEvent("use_zoom_add");
                numView.expandView();
                break;
            case R.id.reduce_iv: //缩小
                TDEventUtil.recordThinkDataEvent("use_zoom_down");
                numView.reduceView();
                break;
            case R.id.edit_tool_scale:
                TDEventUtil.recordThinkDataEvent("use_zoom_reset");
                // canExpand decides the direction, and the icon is set straight away instead of
                // waiting for message 131.
                if (canExpand) {
                    numView.maxView();
                    mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map);
                } else {
                    numView.minView();
                    mEditToolScale.setImageResource(R.drawable.toolbar_zoom_out_map_copy);
                }
                break;
            case R.id.find_tool_cancel_rl:
                hideBoosterRewardWindow();
                break;
            case R.id.find_tool_rewarad_rl:
                mIsRewardBoosterState = false;
                mIsRewardBoosterDoubleTime = false;

                TDEventUtil.recordThinkDataEvent("reward_should_show",
                        "reward_point", "hint",
                        "connect", NetworkUtils.isConnect(this),
                        "available", NetworkUtils.isAvailable(this),
                        "type", NetworkUtils.getConnectedTypeName(this)
                );
                showOrFetchRewardAd();
                break;
            case R.id.booster_course_cancel_rl:
                // The course ends 200 ms after the tap through message 132.
                mHandler.sendEmptyMessageDelayed(132, 200);
                break;
            case R.id.rest_ok_tv:
                // The rest interstitial shows only for non-purchasers when one is ready; the popup
                // closes either way.
                TDEventUtil.recordThinkDataEvent("interstitial_should_show",
                        "inter_point", "rest");
                Utils.sendAdjustEvent("eb9tvf");
                if (!mStarColoringInfoBean.getIsPurchaseNoAd() &&
                        OmAdManager.getInstance().hasInterstitialVideo(this)) {
                    TDEventUtil.recordThinkDataEvent("interstitial_show", "inter_point", "rest");
                    OmAdManager.getInstance().showInterstitialVideo(this, this);
                }

                hideRestPopupWindow();
                break;
            case R.id.coloring_hint_second_cancel_rl:
                TDEventUtil.recordThinkDataEvent("tools_window_close", "from", "normal");
                hideBoosterRewardWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Starts at -2 so it differs from any valid index and from the -1 "not found" result.
     */
    private int preLocationIndex = -2;

    /**
     * 强制设置上个位置为初始值
     */
    public void resetPreLocationIndex() {
        preLocationIndex = -1;
    }

    private TextView mFindToolCanUseCountTv;
    private int mFindToolInitCount;
    private int mFindToolCanUseCount;
    //FindTool激励弹窗
    private PopupWindow mFindToolRewardWindow;
    private int currentLocationIndex = -1;

    /**
     * True only while the find-tool popup is open and its progress bar is visible.
     */
    private boolean checkIsShowFindToolReward() {
        if (mFindToolRewardWindow != null && mFindToolRewardWindow.isShowing()) {
            if (mFindToolPb != null) {
                return mFindToolPb.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private boolean mIsRewardBoosterState;

    private ProgressBar mFindToolPb;
    private LinearLayout mFindToolWatchLl;

    //显示寻色工具激励弹窗
    private void showFindToolRewardWindow() {
        if (mFindToolRewardWindow == null) {
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.popupwindow_find_tool, null);
            mFindToolRewardWindow = new PopupWindow(contentView, -1, -1);

            TextView find_tool_count_tv = (TextView) contentView.findViewById(R.id.find_tool_count_tv);
            //如果从来没有在FindTool中获得过奖励,那么就显示初始数量
            if (!mStarColoringInfoBean.getIsHaveWatchFindToolReward()) {
                find_tool_count_tv.setText("X " + mFindToolInitCount);
            } else {
                find_tool_count_tv.setText("X " + mStarColoringInfoBean.getHint_unlock_count_());
            }

            contentView.findViewById(R.id.find_tool_rewarad_rl).setOnClickListener(this);
            contentView.findViewById(R.id.find_tool_cancel_rl).setOnClickListener(this);

            mFindToolRewardWindow.setClippingEnabled(false);
            //设置动画
            mFindToolRewardWindow.setAnimationStyle(R.style.anim_popupWindow);

            mFindToolPb = contentView.findViewById(R.id.find_tool_reward_pb);
            mFindToolWatchLl = contentView.findViewById(R.id.find_tool_ll);
        }
        mFindToolWatchLl.setVisibility(View.VISIBLE);
        mFindToolPb.setVisibility(View.GONE);

        mFindToolRewardWindow.showAtLocation(mEdit_total_rl, Gravity.NO_GRAVITY, 0, 0);
    }

    private void hideFindToolRewardWindow() {
        if (mFindToolRewardWindow != null && mFindToolRewardWindow.isShowing()) {
            mFindToolRewardWindow.dismiss();
        }
    }

    private LinearLayout mBoosterDoubleTimeGetLl;
    private ProgressBar mBoosterDoubleTimePb;
    private PopupWindow mBoosterDoubleTimeWindow;
    //点击booster双倍时间的次数
    private int clickBoosterDoubleTimeCount;

    /**
     * 显示booster双倍时间弹窗
     */
    private void showBoosterDoubleTimeWindow() {
        if (mBoosterDoubleTimeWindow == null) {
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.popupwindow_booster_double_time, null);
            mBoosterDoubleTimeWindow = new PopupWindow(contentView, -1, -1);


            contentView.findViewById(R.id.booster_double_time_reward_rl).setOnClickListener(this);
            contentView.findViewById(R.id.booster_double_time_cancel_rl).setOnClickListener(this);

            mBoosterDoubleTimeGetLl = contentView.findViewById(R.id.booster_double_time_get_ll);
            mBoosterDoubleTimePb = contentView.findViewById(R.id.booster_double_time_pb);
            mBoosterDoubleTimeWindow.setClippingEnabled(false);
            mBoosterDoubleTimeWindow.setAnimationStyle(R.style.anim_popupWindow);
        }

        mBoosterDoubleTimeGetLl.setVisibility(View.VISIBLE);
        mBoosterDoubleTimePb.setVisibility(View.GONE);

        mBoosterDoubleTimeWindow.showAtLocation(mEdit_total_rl, Gravity.NO_GRAVITY, 0, 0);
    }

    private void hideBoosterDoubleTimeWindow() {
        if (mBoosterDoubleTimeWindow != null && mBoosterDoubleTimeWindow.isShowing()) {
            mBoosterDoubleTimeWindow.dismiss();
        }
    }

    private boolean mIsRewardBoosterDoubleTime;

    /**
     * Reuses this activity for the next template. It restores the listeners Save removed, cancels
     * share-screen timers, counts the entry, resets the save flags and fades the share views out
     * and the editor back in. initData then reloads through message 111, and finally it either
     * shows an interstitial or, for purchasers, schedules the rest popup.
     */
    private void startNextPaintTemplate(String url) {

        TDEventUtil.recordThinkDataEvent("next_pick");

        if (mBack_rl != null) {
            mBack_rl.setOnClickListener(this);
        }

        clickNextCount++;

        mHandler.removeMessages(143);
        mHandler.removeMessages(139);
        mHandler.removeMessages(134);
        if (mBoosterStateRl != null) {
            mBoosterStateRl.setOnClickListener(this);
        }

        if (mStarColoringInfoBean != null) {
            int enterPaintCanvasCount = mStarColoringInfoBean.getEnterPaintCanvasCount();
            enterPaintCanvasCount++;
            mStarColoringInfoBean.setEnterPaintCanvasCount(enterPaintCanvasCount);
            // For example, a count going from 2 to 3 turns on all advertising, reloading the
            // banner if that flag was still off.
            if (enterPaintCanvasCount > 2 && !mStarColoringInfoBean.getIsShouldShowAllAdvertisement()) {
                initBannerAd(mMoPubBannerView);
                //显示所有的广告
                mStarColoringInfoBean.setIsShouldShowAllAdvertisement(true);
            }

        }
        bitmapContentUrl = url;

        isClickSave = false;
        isSave = false;
        shareSuccess = false;

        mRecordColorCount.setVisibility(View.VISIBLE);
        clickHolderView.setVisibility(View.GONE);

        if (mBackgroundSurfaceView != null) {
            mBackgroundSurfaceView.setPlayVideo(false);
        }
        initAlphaOutAnimatorByChangeVisibility(mBackgroundSurfaceView, 0);
        initAlphaOutAnimatorByChangeVisibility(mShareTotalRl, 0);
        initAlphaInAnimator(mBoosterStateRl, 0);
        initAlphaInAnimator(mSave_rl, 0);
        initAlphaInAnimator(mEditToolRl, 0);
        initAlphaInAnimator(mSelectColor_rl, 0);
        initAlphaInAnimator(mMoPubBannerView, 0);
        initAlphaInAnimator(mEdit_title_rl, 0);

        numView.setTextScale(0);
        numView.setAlpha(0.1f);
        // The pixel layer stays hidden until initDrawView fades it in after the reload.
        pixelView.setAlpha(0f);

        initData();

        mIsRewardVideo = false;
        //重置booster滑动提示
        reinit_BoosterSlide();

        if (App.getInstance() != null) {
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                Utils.showInterstitialShareInBackAd(this, "next_pick");
            } else {
                isClickNextInterstitial = true;
                mHandler.sendEmptyMessageDelayed(145, normalRestInterstitialTime);
            }
        }
    }

    private PopupWindow mBoosterRewardPopupWindow;
    private LinearLayout mColoringHintGetLl;
    private ProgressBar mColoringHintRewardProgressBar;
    private TextView boosterRewardTitleTv;

    /**
     * Set when an expired booster is found; closing the course, by button or back key, offers the
     * reward again while this is true.
     */
    private boolean isShouldShowBoosterReward;

    /**
     * @param isFirst 为true时显示"发现"标题,否则显示"开启"标题
     */
    final void showBoosterRewardWindow(boolean isFirst) {
        if (Utils.isNoAdChecking()) {
            return;
        }

        if (mBoosterRewardPopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_booster_reward,
                    null);

            mBoosterRewardPopupWindow = new PopupWindow(view, -1, -1);

            mColoringHintGetLl = view.findViewById(R.id.color_hint_reward_get_ll);
            mColoringHintRewardProgressBar = view.findViewById(R.id.coloring_hint_reward_pb);

            view.findViewById(R.id.coloring_hint_second_bottom_rl).setOnClickListener(this);
            view.findViewById(R.id.coloring_hint_second_cancel_rl).setOnClickListener(this);
            view.findViewById(R.id.coloring_hint_second_course_rl).setOnClickListener(this);

            mBoosterRewardPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
            mBoosterRewardPopupWindow.setClippingEnabled(false);

            //booster标题
            boosterRewardTitleTv = view.findViewById(R.id.booster_title_tv);
        }

        if (boosterRewardTitleTv != null) {
            if (isFirst) {
                boosterRewardTitleTv.setText(R.string.you_discovered);
            } else {
                boosterRewardTitleTv.setText(R.string.enable);
            }
        }

        if (mColoringHintRewardProgressBar != null) {
            mColoringHintRewardProgressBar.setVisibility(View.GONE);
        }
        if (mColoringHintGetLl != null) {
            mColoringHintGetLl.setVisibility(View.VISIBLE);
        }

        mBoosterRewardPopupWindow.showAtLocation(mEdit_total_rl, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Closes all four reward and course popups and cancels a pending backup-ad check, so it serves
     * as the general "close reward UI" step.
     */
    private void hideBoosterRewardWindow() {
        mHandler.removeMessages(126);
        hideFindToolRewardWindow();
        hideBoosterCourseWindow();
        hideBoosterDoubleTimeWindow();
        if (mBoosterRewardPopupWindow != null && mBoosterRewardPopupWindow.isShowing()) {
            mBoosterRewardPopupWindow.dismiss();
        }
    }


    private PopupWindow mBoosterCoursePopupWindow;

    //取消booster引导按钮
    private RelativeLayout mBoosterCancelRl;
    private ImageView mBoosterCourseAnimationIv;
    private ImageView mBoosterCourseIv;

    /**
     * The hint animation is created and attached on the first show and restarted on each later
     * show.
     */
    private void showBoosterCourseWindow() {
        if (mBoosterCoursePopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_booster_course, null);
            mBoosterCoursePopupWindow = new PopupWindow(view, -1, -1);
            mBoosterCoursePopupWindow.setClippingEnabled(false);
            mBoosterCoursePopupWindow.setAnimationStyle(R.style.anim_popupWindow);

            view.findViewById(R.id.coloring_hint_bottom_rl).setOnClickListener(this);
            mBoosterCourseIv = view.findViewById(R.id.coloring_hint_course_iv);
            view.findViewById(R.id.coloring_hint_cancel_rl).setOnClickListener(this);
        }
        mBoosterCoursePopupWindow.showAtLocation(mEdit_total_rl, Gravity.NO_GRAVITY, 0, 0);
        if (mColoringHintAnimationDrawable == null) {
            mColoringHintAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.edit_color_hint_animation);
            mBoosterCourseIv.setBackground(mColoringHintAnimationDrawable);
        }
        mColoringHintAnimationDrawable.start();
    }

    private void hideBoosterCourseWindow() {
        if (mBoosterCoursePopupWindow != null && mBoosterCoursePopupWindow.isShowing()) {
            mBoosterCoursePopupWindow.dismiss();
        }
    }

    /**
     * Makes getCanvasCompletion record at most once; nothing in this class resets it.
     */
    private boolean isSaveCompletion;
    private boolean isAlreadyFinish;
    //绘画完成度
    private float mCanvasCompletion;

    /**
     * 记录作品完成进度
     */
    private void getCanvasCompletion() {
        if (isAlreadyFinish) {
            return;
        }

        if (isSaveCompletion) {
            return;
        }

        mCanvasCompletion = numView.getCanvasCompletion();
        isSaveCompletion = true;

        //当作品完成度为1的时候,记录作品完成个数
        if (mCanvasCompletion >= 1 && mStarColoringInfoBean != null) {
            long android_paint_count = mStarColoringInfoBean.getAndroid_paint_count();
            android_paint_count++;
            mStarColoringInfoBean.setAndroid_paint_count(android_paint_count);
            int android_paint_bonus_count = mStarColoringInfoBean.getAndroid_bonus_paint_count();
            android_paint_bonus_count++;
            mStarColoringInfoBean.setAndroid_bonus_paint_count(android_paint_bonus_count);
            int android_bonus_interval = mStarColoringInfoBean.getAndroid_bonus_interval_count();
            android_bonus_interval++;
            mStarColoringInfoBean.setAndroid_bonus_interval_count(android_bonus_interval);
            if (!mStarColoringInfoBean.getIsShouldShowAllAdvertisement()) {
                mStarColoringInfoBean.setIsShouldShowAllAdvertisement(true);
            }

            int showRateUsCount = mStarColoringInfoBean.getShowRateUsCount();
            showRateUsCount++;
            mStarColoringInfoBean.setShowRateUsCount(showRateUsCount);
        }
    }

    /**
     * 涂完某一个点后,通知pixelView
     *
     * @param addShapeIndex
     */
    public void refreshPixelViewClickState(int addShapeIndex) {
        if (pixelView != null) {
            pixelView.addShapeIndex(addShapeIndex);
        }
    }

    private boolean shareSucceedSwitchState;

    /**
     * 开始播放绘画过程
     */
    private void startPlayVideo() {
        mBackgroundSurfaceView.setVisibility(View.VISIBLE);
        mBackgroundSurfaceView.setSquareSize((int) pixelGameTool.getSquareSize());
        mBackgroundSurfaceView.setWidth(pixelGameTool.getWidth());
        mBackgroundSurfaceView.setmColorBeanArrayList(pixelGameTool.getColorBeanArrayList());
        mBackgroundSurfaceView.setClickSquareList(pixelView.getClickSquareList());
        mBackgroundSurfaceView.setFinish(isFinish);
        mBackgroundSurfaceView.setGif(isGif);
        mBackgroundSurfaceView.setGifFileName(bitmapContentUrl.replace("finish", "").replace(".png", ""));
        mBackgroundSurfaceView.setmColorBeanHashMap(pixelGameTool.getmColorBeanHashMap());
    }

    /**
     * True only while the double-time popup is open and its progress bar is visible.
     */
    private boolean checkIsBoosterDoubleTimeRewardShow() {
        if (mBoosterDoubleTimeWindow != null && mBoosterDoubleTimeWindow.isShowing()) {
            if (mBoosterDoubleTimePb != null) {
                return mBoosterDoubleTimePb.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private LinearLayout mShareVideoLl;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRestPopupWindow != null && mRestPopupWindow.isShowing()) {
                return false;
            }
            if (mFindToolRewardWindow != null && mFindToolRewardWindow.isShowing()) {
                mFindToolRewardWindow.dismiss();
                return true;
            }
            if (mBoosterDoubleTimeWindow != null && mBoosterDoubleTimeWindow.isShowing()) {
                mBoosterDoubleTimeWindow.dismiss();
                return true;
            }
            if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                return false;
            }
            if (numView != null && numView.isFixState()) {
                return false;
            }
            if (mBoosterCoursePopupWindow != null && mBoosterCoursePopupWindow.isShowing()) {
                mBoosterCoursePopupWindow.dismiss();
                if (isShouldShowBoosterReward) {
                    showBoosterRewardWindow(false);
                }
                return true;
            }
            pixelView.saveBitmapToDatabase();
            isSave = true;
            if (mBackgroundSurfaceView != null) {
                mBackgroundSurfaceView.setPlayVideo(false);
            }
            if (mShareTotalRl != null && mShareTotalRl.getVisibility() == View.VISIBLE) {
                startNextActivity("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_");
            } else {
                startNextActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int actionMasked = action & MotionEvent.ACTION_MASK;
        if (popupWindow != null && popupWindow.isShowing()) {
            if (ev.getX() > mBoosterStateRl.getLeft() && ev.getX() < mBoosterStateRl.getRight()) {
                if (ev.getY() > mBoosterStateRl.getTop() && ev.getY() < mBoosterStateRl.getBottom()) {
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        show3minuteTest();
                    }
                }
            }
            return super.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posted so the button's layout values are ready. The popup is 1/1.6 of the device width, for
     * example 1080 / 1.6 = 675 px, and centred under the button. A 55 dp icon popup sits to the
     * right of the button. Setting popupWindow also stops further slide-ins.
     */
    private void openBoosterIntroPopWin(View mBoosterStateRl) {
        mBoosterStateRl.post(() -> {
            //创建内容view
            View popWindow = LayoutInflater.from(this).inflate(R.layout.activity_booster_intro_pop, null);
            int width = (int) (Utils.getDeviceWidth() / 1.6);
            //booster介绍弹窗
            popupWindow = new PopupWindow(popWindow, width, Utils.dip2px(80));
            popupWindow.showAtLocation(mBoosterStateRl, Gravity.NO_GRAVITY,
                    (int) (mBoosterStateRl.getX() - width / 2 + mBoosterStateRl.getWidth() / 2)
                    , mBoosterStateRl.getBottom() + Utils.dip2px(15));
            popupWindow.setOutsideTouchable(false);

            //弹窗旁的提示图标
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.img_1107_1);
            popupWindow1 = new PopupWindow(iv, Utils.dip2px(55), Utils.dip2px(55));
            popupWindow1.showAtLocation(mBoosterStateRl, Gravity.NO_GRAVITY,
                    mBoosterStateRl.getRight() +
                            Utils.dip2px(5),
                    mBoosterStateRl.getTop() + Utils.dip2px(25));
            popupWindow1.setOutsideTouchable(false);
        });
    }

    /**
     * Resets the count to 0 and the threshold to FIRST_BOOSTER. It only clears the popup reference
     * and does not dismiss the popup.
     */
    public void reinit_BoosterSlide() {
        start_click = 0;
        click_times = FIRST_BOOSTER;
        FrameClick = false;
        popupWindow = null;
    }

    /**
     * Each call while the booster is off and no intro popup exists counts towards click_times. At
     * the threshold, the float slides in over 1 s to translationX = x/2 + y/2; for example, 1080/2
     * + 200/2 = 640. Tapping it slides it back and opens the intro popup, and after that,
     * start_click = -1 stops further floats.
     */
    public void startBoosterSlideIn() {

        if (!mBoosterStateEnable && popupWindow == null) {
            if (start_click != -1 && !mStarColoringInfoBean.getIsFirstShowBoosterCourse()) {
                start_click++;
                if (start_click >= click_times) {
                    start_click = -1;
                    mHandler.sendEmptyMessageDelayed(201, duration);
                    final FrameLayout layout = findViewById(R.id.booster_animation_startslide);
                    layout.setVisibility(View.VISIBLE);
                    int x = Utils.getDeviceWidth();
                    int y = layout.getLayoutParams().width;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout, "translationX", (0), (x / 2 + y / 2));
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout, "alpha", 0.3f, 1.0f);
                    animator1.setStartDelay(100);
                    animator2.setStartDelay(100);
                    animatorSet.playTogether(animator1, animator2);
                    animatorSet.setDuration(1000);
                    animatorSet.start();
                    if (click_times == FIRST_BOOSTER) {
                        TDEventUtil.recordThinkDataEvent("rocket_float_show", "times", "1");
                    } else {
                        TDEventUtil.recordThinkDataEvent("rocket_float_show", "times", "2");
                    }
                    layout.setOnClickListener(view -> {
                        if (!mBoosterStateEnable) {
                            if (click_times == FIRST_BOOSTER) {
                                TDEventUtil.recordThinkDataEvent("rocket_float_clicked", "times", "1");
                            } else {
                                TDEventUtil.recordThinkDataEvent("rocket_float_clicked", "times", "2");
                            }
                            start_click = 0;
                            layout.clearAnimation();
                            mHandler.removeMessages(201);
                            AnimatorSet animatorSet1 = new AnimatorSet();
                            ObjectAnimator animator3 = ObjectAnimator.ofFloat(layout, "translationX", (x / 2 + y / 2), (0));
                            ObjectAnimator animator4 = ObjectAnimator.ofFloat(layout, "alpha", 1.0f, 0f);
                            animatorSet1.playTogether(animator3, animator4);
                            animatorSet1.setDuration(400);
                            animatorSet1.start();
                            animatorSet1.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    openBoosterIntroPopWin(mBoosterStateRl);
                                    start_click = -1;
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Slides the float on to x + y, for example 1080 + 200 = 1280, which is past the right edge.
     * An unclicked first float raises the threshold to SECOND_BOOSTER, and the second switches
     * floats off.
     */
    private void endBoosterSlideOut() {
        final FrameLayout layout = findViewById(R.id.booster_animation_startslide);
        int x = Utils.getDeviceWidth();
        int y = layout.getLayoutParams().width;
        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(layout, "translationX", (x / 2 + y / 2), (x + y));
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(layout, "alpha", 1.0f, 0f);
        animator3.setStartDelay(100);
        animator4.setStartDelay(100);
        animatorSet1.playTogether(animator3, animator4);
        animatorSet1.setDuration(1000);
        animatorSet1.start();
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                layout.clearAnimation();
                if (click_times == SECOND_BOOSTER) {
                    start_click = -1;
                }
                if (click_times == FIRST_BOOSTER) {
                    start_click = 0;
                    click_times = SECOND_BOOSTER;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        attemptRecordBoosterStartEvent("fly");
    }

    private void hintStartEvent() {

    }

    /**
     * Grants the booster for 180,000 ms, which is 3 minutes, without an ad, going through the same
     * path as a reward.
     */
    private void show3minuteTest() {
        mStarColoringInfoBean.setBoosterContinueTime(180000);
        boosterContinueTime = mStarColoringInfoBean.getBoosterContinueTime();
        hideBoosterRewardWindow();
        rewardUserForColorBooster();
    }

    /**
     * Counts on the online page when present, otherwise on the offline work.
     */
    public void incrementSpeedUp() {
        if (mPageBean != null) {
            mPageBean.setSpeedUsedCount(mPageBean.getSpeedUsedCount() + 1);
        } else if (mUserOfflineWork != null) {
            mUserOfflineWork.setSpeedUsedCount(mUserOfflineWork.getSpeedUsedCount() + 1);
        }
    }

    /**
     * Below Android M it returns true without checking. From M up, it requests any permissions not
     * yet granted and returns false, so the caller must wait for the result.
     */
    public boolean initPermission(String[] permissions, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(activity, permissions[i]);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                startRequestPermission(mPermissionList, activity);
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    private static void startRequestPermission(List<String> mPermissionList, Activity activity) {
        if (!mPermissionList.isEmpty()) {
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            for (String permission : permissions) {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            ActivityCompat.requestPermissions(activity, permissions, permissionsRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionsRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                    }
                }
            }
        }
    }

    /**
     * Does the same load as initData's map step, but on a plain thread and without error handling;
     * it posts 111 when done.
     */
    class LoadDateThread extends Thread {
        @Override
        public void run() {
            super.run();

            loadColorDate();
            if (bitmapContentUrl != null && !TextUtils.isEmpty(bitmapContentUrl)) {
                getPixelData();
            }
            mHandler.sendEmptyMessage(111);
        }
    }

    //完成提示文字的缩放动画
    class FinishValueAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public FinishValueAnimator() {
            this.setFloatValues(1f, 1.2f, 1f);
            this.setDuration(300L);
            this.addUpdateListener(this);
            this.setInterpolator(new DecelerateInterpolator());
            this.addListener(this);
        }


        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedValue = (float) animation.getAnimatedValue();
            if (mFinishHintTextView != null) {
                mFinishHintTextView.setScaleX(animatedValue);
                mFinishHintTextView.setScaleY(animatedValue);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mFinishValueAnimator != null) {
                mFinishValueAnimator.cancel();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private AnimationDrawable mColoringHintAnimationDrawable;

    @Override
    public void showBoosterCourse(ColorBean colorBean) {
        if (colorBean != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //跳转到引导的颜色位置并显示引导
                    if (numView != null && pixelView != null) {
                        clickNum = colorBean.getColorNum();
                        pixelView.setClickNum(clickNum);
                        numView.setClickNum(clickNum);
                        if (colorBlockBeanArrayList != null && clickNum < colorBlockBeanArrayList.size()) {
                            numView.setNewColor(colorBean.getOriginalColor());
                            pixelView.setNewColor(colorBean.getOriginalColor());
                            adapterColor.setClickPosition(clickNum);
                        }
                        numView.jumpToConstantColorIndex(colorBean.getShapexIndex());
                        numView.invalidate();
                        pixelView.invalidate();
                        adapterColor.notifyDataSetChanged();
                        hideTopAndBottomUIAndShowCourse(colorBean);
                    }
                }
            });
        }
    }

    //隐藏界面控件并显示booster引导
    private void hideTopAndBottomUIAndShowCourse(ColorBean colorBean) {
        //初始化BoosterCancel
        mBoosterCancelRl = findViewById(R.id.booster_course_cancel_rl);
        mBoosterCancelRl.setOnClickListener(this);

        mHandler.sendEmptyMessageDelayed(141, 3 * 1000);

        if (numView != null) {
            numView.setFixColorIndex(colorBean.getShapexIndex());
            numView.setFixState(true);

            numView.setAndroid_double_tap(2);
            //隐藏UI界面
            long duration = 500L;
            initAlphaOutAnimator(mEdit_title_rl, duration);
            initAlphaOutAnimator(mEditToolRl, duration);
            initAlphaOutAnimator(mMoPubBannerView, duration);
            initAlphaOutAnimator(mSelectColor_rl, duration);
            initAlphaOutAnimator(mBoosterStateRl, duration);

            //播放引导动画
            Message message = Message.obtain();
            message.what = 135;
            message.obj = colorBean;
            mHandler.sendMessageDelayed(message, 500);
        }
    }

    //booster引导动画容器
    private LinearLayout boosterCourseIvContainerLl;

    /**
     * Builds the hand animation and its caption as an overlay at the shape's on-screen position
     * reported by NumView; message 132 removes it.
     */
    private void showBoosterIv(ColorBean colorBean) {
        boosterCourseIvContainerLl = new LinearLayout(this);
        boosterCourseIvContainerLl.setGravity(Gravity.CENTER);
        boosterCourseIvContainerLl.setOrientation(LinearLayout.VERTICAL);
        //添加图片
        mBoosterCourseAnimationIv = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        boosterCourseIvContainerLl.addView(mBoosterCourseAnimationIv, layoutParams);
        //添加文字说明
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams1.topMargin = 20;
        tv.setText(getString(R.string.double_tap));
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv.setTextSize(15);
        boosterCourseIvContainerLl.addView(tv, layoutParams1);

        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.booster_course_animation);
        mBoosterCourseAnimationIv.setBackground(anim);
        anim.start();

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = (int) numView.getNewX(colorBean.getShapexIndex());
        layoutParams2.topMargin = (int) numView.getNewY(colorBean.getShapexIndex());
        mEdit_total_rl.addView(boosterCourseIvContainerLl, layoutParams2);
    }


    /**
     * Ends the course 200 ms later through message 132, the same path as the cancel button.
     */
    public void boosterCourseFinish() {
        mHandler.sendEmptyMessageDelayed(132, 200);
    }


    /**
     * The presenter is created once; showShareLayout below is its IShareView callback that builds
     * the share views.
     */
    private void showNewShareLayout() {
        if (mIShareImpl == null) {
            mIShareImpl = new IShareImpl(this, mStarColoringInfoBean);
        }
        mIShareImpl.startShareLayout();
    }

    //初始化分享界面
    @Override
    public void showShareLayout() {
        if (mShareTotalRl == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_share_view);
            viewStub.setLayoutResource(SPFUtils.getIsNewUiUser(EditActivity.this)
                    ? R.layout.edit_new_share : R.layout.edit_share);
            viewStub.inflate();

            //分享总布局
            mShareTotalRl = (RelativeLayout) findViewById(R.id.share_total_rl);
            mShareTotalRl.setOnClickListener(this);
        }

        //初始化模板播放控制
        initTemplateControlLayout();

        //保存到相册
        findViewById(R.id.save_in_album_rl).setOnClickListener(this);

        mVoxelIv = (ImageView) findViewById(R.id.voxel_iv);

        //后退键
        mShareBackRl = (RelativeLayout) findViewById(R.id.share_back_ll);
        mShareBackRl.setOnClickListener(this);

        mNativeAdContainer = findViewById(R.id.save_native_ad_container);

        //如果是平板设备
        if (Utils.isTabletDevice(this)) {

            mNativeAdContainer.setScaleX(2);
            mNativeAdContainer.setScaleY(2);

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.share_video_play_ll);
            linearLayout.setScaleY(1.8f);
            linearLayout.setScaleX(1.8f);
        }

        if (mStarColoringInfoBean != null) {
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                mNativeAdContainer.setVisibility(View.VISIBLE);
                initShareNativeAd(mNativeAdContainer);
            } else {
                mNativeAdContainer.setVisibility(View.GONE);
            }
        } else {
            mNativeAdContainer.setVisibility(View.VISIBLE);
            initShareNativeAd(mNativeAdContainer);
        }

        if (mShareVideoLl == null) {
            mShareVideoLl = findViewById(R.id.share_video_fl);
            mShareVideoLl.setOnClickListener(this);
        }
        //surfaceView
        if (mBackgroundSurfaceView == null) {
            mBackgroundSurfaceView = findViewById(R.id.gray_pixel_surface);
        }
        //背景图的开关
        if (mBackgroundToogle == null) {
            mBackgroundToogle = findViewById(R.id.background_toogle);
            mBackgroundToogle.setOnCheckedChangeListener((group, isChecked) -> {
                if (isChecked) {
                    mStarColoringInfoBean.setIsDrawBackground(true);
                    mBackgroundSurfaceView.setDrawGrayBackground(true);
                } else {
                    mStarColoringInfoBean.setIsDrawBackground(false);
                    mBackgroundSurfaceView.setDrawGrayBackground(false);
                }
            });
        }
        // Checking the toggle runs its listener when the state changes, which persists the flag
        // and tells the surface to draw the background.
        mBackgroundToogle.setChecked(true);

        if (mStarColoringInfoBean != null) {
            mStarColoringInfoBean.setIsDrawBackground(true);
        }

        if (Utils.isNoAdChecking()) {
            mNativeAdContainer.setVisibility(View.GONE);
        } else {
            mVoxelIv.setImageResource(R.drawable.voxelad);
            mVoxelIv.setOnClickListener(this);
        }

        startPlayVideo();


        initAlphaInAnimator(mShareTotalRl, 0);

        mHandler.sendEmptyMessageDelayed(134, 2000);
    }

    @Override
    public void showRecommendLayout(int index) {
        initRecommendAnimator(index);
        mHandler.sendEmptyMessageDelayed(139, 2000);
    }

    /**
     * Pulses the view between 1 and 1.03 scale every second, reversing forever; this
     * ScaleAnimation constructor takes the pivots as absolute pixel positions.
     */
    private void startScaleAnimation(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.03f, 1f, 1.03f
                , view.getPivotX(), view.getPivotY());
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(scaleAnimation);

    }

    private void initRecommendAnimator(int index) {
        mShareNextLl = findViewById(R.id.share_next_tv);
        if (mShareNextLl != null) {
            mShareNextLl.setOnClickListener(this);
        }

    }

    private LinearLayout mShareNextLl;

    /**
     * Reports from the online page when present, otherwise from the offline work; with neither,
     * nothing is recorded.
     */
    private void recordColorEvent(String eventName) {
        if (mPageBean != null) {
            TDEventUtil.recordThinkDataEvent(eventName,
                    TDEventUtil.assemblePicProperty(mPageBean));
        } else if (mUserOfflineWork != null) {
            TDEventUtil.recordThinkDataEvent(eventName,
                    TDEventUtil.assemblePicProperty(mUserOfflineWork));
        }

    }

    //寻色工具的使用
    private void recordHintToolEvent(int count) {
        if (mPageBean != null) {
            TDEventUtil.recordThinkDataEvent("use_hint",
                    TDEventUtil.assembleToolProperty(mPageBean, count, "nomal"));
        } else if (mUserOfflineWork != null) {
            TDEventUtil.recordThinkDataEvent("use_hint",
                    TDEventUtil.assembleToolProperty(
                            mUserOfflineWork, count, "nomal"));
        }
    }

    /**
     * Logs the booster use and increments the persisted open count, then reports that count as a
     * user property.
     */
    private void recordBoosterStartEvent(String source) {
        if (mPageBean != null) {
            TDEventUtil.recordThinkDataEvent("use_rocket",
                    TDEventUtil.assembleToolProperty(mPageBean, 0, source));
        } else if (mUserOfflineWork != null) {
            TDEventUtil.recordThinkDataEvent("use_rocket",
                    TDEventUtil.assembleToolProperty(
                            mUserOfflineWork, 0, source));
        }

        int normal_use_count = GreenDaoUtils.queryUserEvnetBean().getBooster_oppend();
        normal_use_count++;
        GreenDaoUtils.queryUserEvnetBean().setBooster_oppend(normal_use_count);
        TDEventUtil.recordThinkDataUserProperty(this, "rocket_used", GreenDaoUtils.queryUserEvnetBean().getBooster_oppend());
    }


    /*
    * @Description 记录尝试获取booster事件
    */
    private void attemptRecordBoosterStartEvent(String source) {
        if (mPageBean != null) {
            TDEventUtil.recordThinkDataEvent("get_rocket_try",
                    TDEventUtil.assembleToolProperty(mPageBean, 0, source));
        } else if (mUserOfflineWork != null) {
            TDEventUtil.recordThinkDataEvent("get_rocket_try",
                    TDEventUtil.assembleToolProperty(
                            mUserOfflineWork, 0, source));
        }
    }

    private void recordEvent(String eventKey) {
        TDEventUtil.recordThinkDataEvent(eventKey);
    }

    /**
     * The fill runs only when count is 0.
     */
    public void syncPixelViewBehavior(int count, int colorcount) {
        if (count == 0) {
            pixelView.fillColorToSameArea(colorcount);
            pixelView.invalidate();
        }
    }

    public void refreshPixelViewState() {
        if (pixelView != null) {
            pixelView.drawPixel();
            pixelView.invalidate();
        }
    }

    /**
     * Set after any explicit save, so onPause and onSaveInstanceState do not save twice; the next
     * template resets it.
     */
    private boolean isSave;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (!isSave) {
                pixelView.saveBitmapToDatabase();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.Loge("CJY==lifecycle", "onDestroy");
        disposableLoadData();
        OmAdManager.getInstance().destroyBannerAd();
        hideRestPopupWindow();
        hideBoosterRewardWindow();
        mHandler.removeCallbacksAndMessages(null);

        if (mStarColoringInfoBean != null && mStarColoringInfoBean.getEnterPaintCanvasCount() > 2
                && !mStarColoringInfoBean.getIsShouldShowAllAdvertisement()) {
            mStarColoringInfoBean.setIsShouldShowAllAdvertisement(true);
        }

        if (mBottomSheetDialog != null) {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
                mBottomSheetDialog = null;
            }
        }

        if (pixelView != null) {
            pixelView.release();
        }
        if (numView != null) {
            numView.release();
        }
        if (mIBoosterImpl != null) {
            mIBoosterImpl.clear();
        }

        if (mIShareImpl != null) {
            mIShareImpl.clear();
        }

        //取消booster倒计时
        CountDownTimeUtils.getCountDownTimeViewInstance().destroy();

        super.onDestroy();
    }

    /**
     * Acts only for the save-to-album view. It records the toggle state so the next tap can skip
     * re-encoding, and creates and runs the media scanner only the first time.
     */
    public void share(View v) {
        if (mSaveTextView != null) {
            mSaveTextView.setText(getString(R.string.save_success));
        }
        if (v.getId() == R.id.save_in_album_rl) {
            shareSuccess = true;
            shareSucceedSwitchState = mBackgroundToogle.isChecked();
            savePaintBitmapToAlbum();
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.show();
            }
            if (mSingleMediaScanner == null) {
                mSingleMediaScanner = new SingleMediaScanner(this,
                        fileNameStrings, fileMimeString);
                mSingleMediaScanner.scanFile();
            }
        }
    }

    /**
     * Runs once the video is saved. It may show an interstitial, adds the mp4 path with its MIME
     * type to the scan lists, and posts 112 so the dialog update happens on the main thread.
     */
    public void saveVideoSuccess() {
        if (mStarColoringInfoBean != null) {
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                Utils.showInterstitialShareInBackAd(EditActivity.this, "save");
            }
        }
        if (pixelGameTool.getBitmapFileName() != null && !TextUtils.isEmpty(pixelGameTool.getBitmapFileName())) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pixel Art/",
                    pixelGameTool.getBitmapFileName() + ".mp4");
            fileNameStrings.add(file.getAbsolutePath());
            fileMimeString.add("video/mp4");
        }
        if (shareView != null) {
            Message message = Message.obtain();
            message.what = 112;
            message.obj = shareView;
            mHandler.sendMessage(message);
        }
    }

    //涂错时震动
    public void errorPaint() {
        if (mStarColoringInfoBean != null) {
            if (mStarColoringInfoBean.getIsOpenVibration()) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
            }
        }
    }

    private void copyTagToClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(getString(R.string.app_name));
    }

    private boolean shareSuccess;

    /**
     * 保存图片到相册
     */
    private void savePaintBitmapToAlbum() {
        if (pixelGameTool.getBitmapFileName() != null && !TextUtils.isEmpty(pixelGameTool.getBitmapFileName())) {
            Utils.saveImageToGallery(pixelView.getAlbumBitmap(), pixelGameTool.getBitmapFileName());
            File file = new File(Environment.getExternalStorageDirectory() + "/Pixel Art/",
                    pixelGameTool.getBitmapFileName() + ".jpg");
            fileNameStrings.add(file.getAbsolutePath());
            fileMimeString.add("image/jpeg");
        }
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
        mHandler.sendEmptyMessage(131);
    }

    /**
     * 初始化保存弹窗
     */
    private void initBottomDialog() {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            if (mBottomSheetDialogView == null) {
                mBottomSheetDialogView = LayoutInflater
                        .from(this).inflate(R.layout.bottom_save_dialog, null);
                mSaveCloseIv = mBottomSheetDialogView.findViewById(R.id.save_close_iv);
                mSaveCloseIv.setOnClickListener(this);

                mSaveProgressBar = mBottomSheetDialogView.findViewById(R.id.save_progress_bar);
                mSaveTextView = mBottomSheetDialogView.findViewById(R.id.save_tv);
            }
        }
        mBottomSheetDialog.setContentView(mBottomSheetDialogView);
        //避免意外退出
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
    }

    private RelativeLayout mBoosterStateRl;
    private TextView mBoosterStateTv;
    private ImageView mBoosterStateIv;

    private View mEditToolRl;

    private IBoosterImpl mIBoosterImpl;
    private IShareImpl mIShareImpl;

    /**
     * The presenter receives mHandler along with the pixel data; the booster state is checked only
     * when color data exists.
     */
    private void initBoosterImpl() {
        if (pixelGameTool.getColorBeanArrayList() != null) {
            mIBoosterImpl = new IBoosterImpl(this, mStarColoringInfoBean,
                    pixelGameTool.getColorBeanArrayList(),
                    pixelGameTool.getmColorBeanHashMap(),
                    pixelGameTool.getWidth(),
                    mHandler);
            //检查当前booster的状态
            checkBoosterToolState();
        }
    }

    private RelativeLayout mNativeAdContainer;

    private void initShareNativeAd(ViewGroup container) {
    }

    /**
     * Flags the return intent to show an interstitial unless the user bought no-ads; without a
     * config bean, no flag is added.
     */
    private void checkIsShowInterstitialBack(Intent intent) {
        if (mStarColoringInfoBean != null && mStarColoringInfoBean.getIsPurchaseNoAd()) {
            return;
        }
        System.currentTimeMillis();
        if (mStarColoringInfoBean != null) {
            intent.putExtra("show_edit_back_interstitial", true);
        }
    }

    /**
     * Cancels any load and credits half of the next taps to the template start position, for
     * example 5 taps adds 2. It picks Favorite, new Main or old Main as the target and sets the
     * first extra key to true. It also passes enter_tab_position back, defaulting to -1.
     */
    public void startNextActivity(String... extras) {

        disposableLoadData();
        recordColorEvent("quit_editor");
        if (App.getInstance() != null) {
            App.getInstance().setTemplateFirstPosition(App.getInstance().getTemplateFirstPosition() + clickNextCount / 2);
        }
        Intent intent;
        if (isStartUser) {
            intent = new Intent(EditActivity.this, FavoriteActivity.class);
        } else {
            getCanvasCompletion();
            if (SPFUtils.getIsNewUiUser(EditActivity.this)) {
                intent = new Intent(EditActivity.this, MainActivity.class);
            } else {
                intent = new Intent(EditActivity.this, OldMainActivity.class);
            }
        }
        checkIsShowInterstitialBack(intent);
        if (extras != null && extras.length > 0) {
            intent.putExtra(extras[0], true);
        }
        intent.putExtra("EditActivity", "EditActivity");
        if (getIntent() != null) {
            intent.putExtra("enter_tab_position", getIntent()
                    .getIntExtra("enter_tab_position", -1));
        }
        startActivity(intent);
        finish();
    }

    /**
     * 根据缩放比例切换像素图与编号图的透明度
     *
     * @param matrix
     * @param alpha
     * @param baseScale
     * @param cureentScale
     */
    public void changeViewScaleAndAlpha(Matrix matrix, float alpha, float baseScale, float cureentScale) {
        pixelView.setMatrix(matrix);
        float curScale = (cureentScale - numView.getTextScale()) * (1f / (alpha - numView.getTextScale()));
        pixelView.setAlpha(0.7f - curScale);
        numView.setAlpha(0.2f + curScale);
        mEdit_title_rl.setAlpha(1f - (1f / (2 - baseScale)) * (cureentScale - baseScale));
    }

    private RelativeLayout mShareBackRl;
    private RelativeLayout mShareTotalRl;

    /**
     * Online template record. Most event and counter code checks it before mUserOfflineWork, while
     * finish persistence checks the offline work first.
     */
    private PageBean mPageBean;

    private UserOfflineWork mUserOfflineWork;

}
