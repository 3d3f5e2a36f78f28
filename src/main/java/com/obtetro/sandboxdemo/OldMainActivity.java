/*
 * Runs the main library screen: a side drawer menu, a tabbed ViewPager of LibraryFragment pages,
 * and a reward-ad flow that unlocks templates. Tab tags in newTagStringList and pages in
 * fragmentArrayList are built together, so index i of one matches index i of the other. A reward
 * request sets mREWARD_point plus one of isUpdate, isBonus or isChallenge, then showMainRewardAd
 * shows a reward video or, after a wait, a backup interstitial. Ad completion callbacks post
 * message 129 to templateHandler, which saves the unlock and then calls rewardUser to grant the
 * item and refresh the pages. Popup windows are built on first use, and onDestroy dismisses them
 * and drops pending messages.
 */
package com.obtetro.sandboxdemo;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.FavoriteActivity;
import com.obtetro.sandboxdemo.activity.OldBaseActivity;
import com.obtetro.sandboxdemo.activity.SettingActivity;
import com.obtetro.sandboxdemo.adManager.OmAdListener;
import com.obtetro.sandboxdemo.adManager.OmAdManager;
import com.obtetro.sandboxdemo.adapter.AdapterViewPagerFragment;
import com.obtetro.sandboxdemo.bean.IUpdatePojo;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.UpdateBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.fragment.LibraryFragment;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.presenter.IShareCommendManager;
import com.obtetro.sandboxdemo.tools.CommonUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.LogUtils;
import com.obtetro.sandboxdemo.tools.NetworkUtils;
import com.obtetro.sandboxdemo.tools.SnackbarUtils;
import com.obtetro.sandboxdemo.tools.SpeedUpTimeCountDownUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.thinkingData.TDEventUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles its own view clicks and the OmAdManager ad callbacks. It shares state with
 * OldBaseActivity fields such as mStarColoringInfoBean and mUserEventBean, whose setters count
 * unlocks and watched videos.
 */
public class OldMainActivity extends OldBaseActivity implements View.OnClickListener, OmAdListener {

    private static final String TAG = "CJY==";
    /**
     * Tab tags in page order; index i names the category of fragmentArrayList index i.
     */
    private ArrayList<String> newTagStringList;
    /**
     * isUpdate, isBonus and isChallenge choose the branch rewardUser takes; mIsReward is true
     * while a reward video or its backup interstitial is being shown.
     */
    private boolean isUpdate, isBonus, isChallenge, mIsReward;
    private DrawerLayout mMain_total_rl;//抽屉布局
    private Toolbar mToolbar;
    private TextView mUpdateSpeedUpCountTv, mUpdateSpeedUpCountDownTv, mChallengeSpeedUpCountDownTv;
    private TabLayout mTabLayout;
    private int mTabSimpleColor, mTabIndicatorColor;
    private AlertDialog mExitDialog;
    private ViewPager mLibraryViewPager;
    /**
     * Pages of the pager, kept parallel to newTagStringList.
     */
    private ArrayList<LibraryFragment> fragmentArrayList;
    private LibraryFragment libraryFragment;
    private String purchaseSku;
    private View main_title_ll;
    private LinearLayout mMenuArtWork, mMenuRateUs, mMenuNoAd, mMenuPremiums, mMenuSetting;
    private ImageView mMenuRateUsIV, mMenuNoAdIv, mMenuPremiumsIv, mRateUsIv, mNoAdIv, mPremiumsIv;
    private RelativeLayout mRecommendContainerRl;
    /**
     * Display challenge shown in the challenge speed-up window and rewarded when its get button is
     * tapped.
     */
    private UserOfflineWork mChallengeSpeedUpRewardWork;
    /**
     * Popups built on first use; onKeyDown and clearResource dismiss them.
     */
    private PopupWindow mRateUsPopupWindow, exitAdPopupWindow, mUpdateSpeedUpWindow, mChallengeSpeedUpWindow;
    private Snackbar mRewardSnackBar;
    /**
     * Card type stored by initCommendLayout and compared with the PixelArtConstants recommend
     * values when the card is tapped.
     */
    private int mRecommendId;
    private ImageView mSpeedUpUpdateThumbnailIv;
    private ImageView mChallengeSpeedUpThumbnailIv;
    private RelativeLayout mRateUsWindowCancelRl;
    /**
     * Placement of the pending reward ad; it is set before showMainRewardAd and read by the
     * analytics and refresh code.
     */
    private REWARD_POINT mREWARD_point;
    private TextView main_app_name;
    /**
     * Update pictures offered by the speed-up window, loaded once and then reused.
     */
    private ArrayList<PageBean> mSpeedUpUpdatePageBeanList;

    /**
     * Runs on the main looper, so every code below is handled on the UI thread even when it is
     * sent from elsewhere. The codes chain the reward flow: 117, 119 and 115 pick a placement and
     * request an ad, 125 and 126 drive the fallback wait, 129 saves the unlock and 122 grants it.
     */
    private Handler templateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Decides whether to show the rate-us window or a purchase promo, keyed on the
                // stored count.
                case 144:
                    checkIsShowRateUs();
                    break;
                case 129:
                    // Drops any other queued 129 so that one burst of completion messages unlocks
                    // the item only once.
                    templateHandler.removeMessages(129);
                    recordRewardEvent(REWARD_EVENT.REWARD_FINISH);
                    // The item to unlock is the shared object stored in App before the ad was
                    // requested. Because it is marked unlocked and not for sale here, before
                    // rewardUser runs, rewardUser's plain-unlock branch passes the cleared sale
                    // state on to App.
                    rewardObject = App.getInstance().getCommonObject();
                    if (rewardObject instanceof PageBean) {
                        ((PageBean) rewardObject).setForSale(false);
                        ((PageBean) rewardObject).setIsUnLock(true);
                        //解锁
                        GreenDaoUtils.upDataOnlineWork((PageBean) rewardObject);
                    } else if (rewardObject instanceof UserOfflineWork) {
                        ((UserOfflineWork) rewardObject).setIsforsale(false);
                        ((UserOfflineWork) rewardObject).setIsUnLock(true);
                        GreenDaoUtils.updateOfflineWork((UserOfflineWork) rewardObject);
                    }
                    // Granting is deferred to message 122 so it runs after this unlock has been
                    // written.
                    templateHandler.sendEmptyMessage(122);
                    break;
                // Selects the update placement and requests the ad.
                case 117:
                    mREWARD_point = REWARD_POINT.UPDATE;
                    showMainRewardAd();
                    break;
                // Selects the bonus placement and requests the ad.
                case 119:
                    mREWARD_point = REWARD_POINT.BONUS;
                    showMainRewardAd();
                    break;
                // Selects the challenge placement and requests the ad; this also overrides
                // CHALLENGE_SPEED set by the speed-up button.
                case 115:
                    mREWARD_point = REWARD_POINT.CHALLENGE;
                    showMainRewardAd();
                    break;
                // Grants the reward after message 129 has stored the unlock.
                case 122:
                    rewardUser();
                    break;
                // Fallback step one: no reward video was ready 3 seconds earlier, so the wait
                // window's cancel control appears and the interstitial fallback is scheduled.
                case 125:
                    if (mMainRewardCancelRl != null) {
                        mMainRewardCancelRl.setVisibility(View.VISIBLE);
                    }
                    // mBackupInterstitialDelay is in seconds; for example, a value of 5 schedules
                    // message 126 after 5000 ms.
                    sendEmptyMessageDelayed(126, mBackupInterstitialDelay * 1000);
                    break;
                // Fallback step two. It is skipped if the user cancelled or an ad opened, because
                // both of those remove messages 125 and 126.
                case 126:
                    showRewardBackupInterstitiallAd(true);
                    break;
            }
        }
    };

    /**
     * True only while the ad on screen is an interstitial standing in for a missing reward video.
     * Together with mIsReward, it tells onRewardOpen and onInterstitialComplete which path is
     * active.
     */
    boolean RewardBackupInterstitiall = false;

    /**
     * Reward lifecycle stages, each carrying an event name string; they are passed to
     * recordRewardEvent at the request, show and finish points.
     */
    enum REWARD_EVENT {
        REWARD_SHOULD_SHOW("reward_should_show"), REWARD_SHOW("reward_show"), REWARD_FINISH("reward_show_finish");
        String value;

        REWARD_EVENT(String value) {
            this.value = value;
        }
    }

    private void checkUnLockCardCount() {
        if (mStarColoringInfoBean != null) {
            mStarColoringInfoBean.getUnLockCardCount();
        }
    }

    /**
     * Builds the screen in this order: the content view first, so the lookups in initResource and
     * initMenuItem find their views, then views and tabs, the menu, the ad manager, and finally
     * the home-entry analytics.
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);
        // initResource runs initView, which assigns mMain_total_rl; initMenuItem registers its
        // drawer listener on that field, so this order must hold.
        initResource();
        initMenuItem();
        checkUnLockCardCount();
        initAd();
        // Sends the user's stored artwork count as a user property on each screen build.
        TDEventUtil.recordThinkDataEvent("enter_home");
        TDEventUtil.recordThinkDataUserProperty("artWork_count", GreenDaoUtils.queryUserPageCount());
    }

    /**
     * Wires the five drawer rows to onClick and keeps references to their icons and animation
     * overlays. The drawer listener restores the default icons and stops the highlights every time
     * the drawer closes.
     */
    private void initMenuItem() {
        mMain_total_rl.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Undoes any promo highlight started by checkIsShowRateUs, so the menu looks
                // normal the next time it opens.
                mNoAdIv.setImageResource(R.drawable.img_1211_14);
                mRateUsIv.setImageResource(R.drawable.img_1211_15);
                mPremiumsIv.setImageResource(R.drawable.img_1211_13);
                clearMenuResource();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        main_app_name = findViewById(R.id.main_app_name);
        main_title_ll = findViewById(R.id.main_title_ll);
        mMenuArtWork = findViewById(R.id.menu_my_work_ll);
        mMenuRateUs = findViewById(R.id.menu_rate_us_ll);
        mMenuNoAd = findViewById(R.id.menu_no_ad_ll);
        mMenuPremiums = findViewById(R.id.menu_premiums_ll);
        mMenuSetting = findViewById(R.id.menu_setting_ll);
        //点击动画
        mMenuRateUsIV = findViewById(R.id.menu_rate_us_animation_iv);
        mMenuNoAdIv = findViewById(R.id.menu_no_ad_animation_iv);
        mMenuPremiumsIv = findViewById(R.id.menu_premiums_animation_iv);
        //图标
        mRateUsIv = findViewById(R.id.rate_us_iv);
        mNoAdIv = findViewById(R.id.no_ad_iv);
        mPremiumsIv = findViewById(R.id.premiums_iv);

        mMenuArtWork.setOnClickListener(this);
        mMenuRateUs.setOnClickListener(this);
        mMenuNoAd.setOnClickListener(this);
        mMenuPremiums.setOnClickListener(this);
        mMenuSetting.setOnClickListener(this);
        updateMenuItem();
    }

    /**
     * Removes the highlight backgrounds from three menu rows and stops and hides their pulsing
     * overlays. Each view is null-checked, so this can run before initMenuItem has found them.
     */
    private void clearMenuResource() {
        if (mMenuRateUs != null) {
            mMenuRateUs.setBackgroundResource(0);
        }
        if (mMenuNoAd != null) {
            mMenuNoAd.setBackgroundResource(0);
        }
        if (mMenuPremiums != null) {
            mMenuPremiums.setBackgroundResource(0);
        }
        if (mMenuRateUsIV != null) {
            mMenuRateUsIV.clearAnimation();
            mMenuRateUsIV.setVisibility(View.GONE);
        }
        if (mMenuNoAdIv != null) {
            mMenuNoAdIv.clearAnimation();
            mMenuNoAdIv.setVisibility(View.GONE);
        }
        if (mMenuPremiumsIv != null) {
            mMenuPremiumsIv.clearAnimation();
            mMenuPremiumsIv.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the pending one-shot layout listener so the lambda can unregister itself after its
     * first call.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener;

    /**
     * Starts an endless pulse on a hidden overlay view once it has been laid out. A view that is
     * already visible is left alone, so repeat calls do not restart the animation.
     */
    private void startScaleAnimation(View view) {
        if (view == null) {
            return;
        }
        // The pivot needs the view's real size, which exists only after layout, so the start waits
        // for the first layout callback that making the view visible triggers.
        if (view.getVisibility() == View.GONE) {
            view.addOnLayoutChangeListener(mOnLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // Scales from full size to 80% around the view's pivot. With a 1000 ms duration
                // and REVERSE repeat, each shrink-and-grow cycle takes 2 seconds.
                ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, v.getPivotX(), v.getPivotY());
                animation.setDuration(1000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setInterpolator(new AccelerateInterpolator());
                v.startAnimation(animation);
                // Removes itself so later layouts do not stack new animations on the view.
                v.removeOnLayoutChangeListener(mOnLayoutChangeListener);
            });
            // Making the view visible triggers the layout pass that fires the listener registered
            // above.
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the views and marks the retention milestones from the install time. When the intent
     * extras ask for it, it also shows the interstitial for returning from the editor.
     */
    private void initResource() {
        initView();
        if (mStarColoringInfoBean != null) {
            if (mStarColoringInfoBean.getIsRecordRetentionEvent()) {
                // Milestones apply only when the stored install time is non-zero.
                long user_first_install_app_time = mStarColoringInfoBean.getUser_first_install_app_time();
                if (user_first_install_app_time != 0) {
                    long currentTime = System.currentTimeMillis();
                    long intervalTime = currentTime - user_first_install_app_time;
                    // One day is 86,400,000 ms, so this window is (86,400,000, 172,800,000). For
                    // example, 30 hours after install is 108,000,000 ms and sets the day-one flag.
                    // These products stay under Integer.MAX_VALUE, so the int arithmetic does not
                    // overflow.
                    if (intervalTime > 24 * 60 * 60 * 1000 && intervalTime < (24 * 60 * 60 * 1000 * 2)) {
                        if (!mStarColoringInfoBean.getIsRecordOneEvent()) {
                            mStarColoringInfoBean.setIsRecordOneEvent(true);
                        }
                    }
                    // Day-seven window: (604,800,000, 691,200,000) ms, strictly between 7 and 8
                    // days after install; the flag is set at most once.
                    if (intervalTime > (24 * 60 * 60 * 1000 * 7) && intervalTime < (24 * 60 * 60 * 1000 * 8)) {
                        if (!mStarColoringInfoBean.getIsRecordSevenEvent()) {
                            mStarColoringInfoBean.setIsRecordSevenEvent(true);
                        }
                    }
                }
            }
            //编辑页返回前弹广告
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                // Users who bought ad removal skip this ad. The second extra picks the label
                // passed to Utils: shareBack when it is true, out otherwise.
                if (getIntent() != null && getIntent().getBooleanExtra("show_edit_back_interstitial", false)) {
                    boolean shareBackInterstitial = getIntent().getBooleanExtra("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_", false);
                    if (shareBackInterstitial) {
                        Utils.showInterstitialShareInBackAd(this, "shareBack");
                    } else {
                        Utils.showInterstitialShareInBackAd(this, "out");
                    }
                }
            }
        } else {
            // Without a loaded info bean there is no purchase state to check, so the decision
            // rests on the intent extras alone.
            if (getIntent() != null && getIntent().getBooleanExtra("show_edit_back_interstitial", false)) {
                boolean shareBackInterstitial = getIntent().getBooleanExtra("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_", false);
                if (shareBackInterstitial) {
                    Utils.showInterstitialShareInBackAd(this, "shareBack");
                } else {
                    Utils.showInterstitialShareInBackAd(this, "out");
                }
            }
        }
    }

    /**
     * Passes this activity to the ad manager's initAd; it runs from initLayout, before any ad
     * request in this class.
     */
    private void initAd() {

        OmAdManager.getInstance().initAd(this);
    }

    /**
     * Finds the toolbar, drawer, pager and tabs, builds the pages and links the tabs to the pager.
     * mTabLayout is found before setUpViewPager so the tab mode chosen there can be applied.
     */
    private void initView() {
        main_app_name = findViewById(R.id.main_app_name);
        main_title_ll = findViewById(R.id.main_title_ll);
        ImageView ivMyWork = findViewById(R.id.iv_my_work);
        if (ivMyWork != null) {
            ivMyWork.setOnClickListener(this);
        }
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        mMain_total_rl = (DrawerLayout) findViewById(R.id.activity_main_drawer);

        mLibraryViewPager = (ViewPager) findViewById(R.id.library_view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.main_tabs);
        // Builds the tags and pages and sets the adapter, which setupWithViewPager below needs.
        setUpViewPager();
        // Colors are resolved once and cached; a zero field means not yet loaded.
        if (mTabIndicatorColor == 0) {
            mTabIndicatorColor = getResources().getColor(R.color.tab_indicator_color);
        }
        if (mTabSimpleColor == 0) {
            mTabSimpleColor = getResources().getColor(R.color.tab_simple_color);
        }
        // setupWithViewPager recreates the tabs from the adapter, so custom tab views must be
        // applied after it.
        mTabLayout.setupWithViewPager(mLibraryViewPager);
        // Colors the custom title of the selected tab and resets the one being left; tabs without
        // a custom view are ignored.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View tabCustomView = tab.getCustomView();
                    if (tabCustomView != null) {
                        TextView textView = tabCustomView.findViewById(R.id.tab_title_tv);
                        textView.setTextColor(mTabIndicatorColor);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View tabCustomView = tab.getCustomView();
                    if (tabCustomView != null) {
                        TextView textView = tabCustomView.findViewById(R.id.tab_title_tv);
                        textView.setTextColor(mTabSimpleColor);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Replaces each tab's content with the custom layout and gives the saved page its selected
        // color.
        setUpTabCustomView(mTabLayout);
        initToolbar();
        // The restore row only records an analytics event in onClick.
        findViewById(R.id.menu_restore_ll).setOnClickListener(this);
    }

    /**
     * Shows or hides the dot on the tab at position; an out-of-range position gives a null tab and
     * is ignored. The dot's animation is cleared before hiding so a pulse stops with it.
     */
    public void setUpTabBadge(boolean show, int position) {
        if (mTabLayout != null) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
            if (tabAt != null) {
                View tabCustomView = tabAt.getCustomView();
                if (tabCustomView != null) {
                    ImageView dotIv = tabCustomView.findViewById(R.id.tab_dot_iv);
                    if (show) {
                        dotIv.setVisibility(View.VISIBLE);
                    } else {
                        if (dotIv.getAnimation() != null) {
                            dotIv.clearAnimation();
                        }
                        dotIv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Reads tab titles from newTagStringList by tab index, so the list must have at least
     * getTabCount() entries. This holds while the tabs come from fragmentArrayList, which is built
     * alongside it.
     */
    public void setUpTabCustomView(TabLayout mTabLayout) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View parentView;
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    // Detaches any earlier custom view from its parent before a new one is
                    // inflated, so the old view is not left attached when tabs are customized
                    // again.
                    parentView = (View) tabCustomView.getParent();
                    if (parentView != null) {
                        ((ViewGroup) parentView).removeView(tabCustomView);
                    }
                }
                tab.setCustomView(R.layout.tablayout_tab);
                tabCustomView = tab.getCustomView();
                TextView textView = tabCustomView.findViewById(R.id.tab_title_tv);
                ImageView tab_dot_iv = tabCustomView.findViewById(R.id.tab_dot_iv);
                String tagName = newTagStringList.get(i);
                // The bonus tag is displayed with the collection string. The tag itself stays
                // unchanged in the list because other code matches on it.
                if (tagName.equalsIgnoreCase(getString(R.string.bounds))) {
                    textView.setText(getString(R.string.collection));
                } else {
                    textView.setText(tagName);
                }
                // Sets the tab's dot from stored progress.
                scheduleTabLayoutDotVisible(tagName, tab_dot_iv);
                if (App.getInstance() != null) {
                    // Only the saved page's title gets the selected color here; the others keep
                    // the layout default until a selection event recolors them.
                    if (i == App.getInstance().getLibraryPagerPosition()) {
                        textView.setTextColor(mTabIndicatorColor);
                    }
                }
            }
        }
    }

    /**
     * Sets a tab's dot from stored data. On the challenge tab it shows while no challenge template
     * has been taken and more exist; on the bonus tab it shows when a bonus can be unlocked. On
     * the update tab it shows when offline updates are on and the update list is not empty, and
     * always when they are off. Other tags are left untouched. It expects mStarColoringInfoBean to
     * be loaded for the challenge and update tags.
     */
    private void scheduleTabLayoutDotVisible(String tagName, ImageView tab_dot_iv) {
        if (tab_dot_iv == null) {
            return;
        }
        if (tagName.equalsIgnoreCase(getString(R.string.category_challenge))) {
            // If no template has been taken and none remain, the dot keeps the visibility it
            // already had.
            if (!mStarColoringInfoBean.getIsHaveGetChallengeTemplate()) {
                if (GreenDaoUtils.queryHaveMoreChallengeTemplate()) {
                    tab_dot_iv.setVisibility(View.VISIBLE);
                }
            } else {
                tab_dot_iv.setVisibility(View.GONE);
            }
        } else if (tagName.equalsIgnoreCase(getString(R.string.bounds))) {
            if (GreenDaoUtils.isBonusCanUnLock()) {
                tab_dot_iv.setVisibility(View.VISIBLE);
            } else {
                tab_dot_iv.setVisibility(View.GONE);
            }
        } else if (tagName.equalsIgnoreCase(getString(R.string.category_update))) {
            if (mStarColoringInfoBean.getAndroid_getOfflineUpdate()) {
                ArrayList<PageBean> list = GreenDaoUtils.queryUpdatePageBeanList();
                if (list.size() > 0) {
                    tab_dot_iv.setVisibility(View.VISIBLE);
                } else {
                    tab_dot_iv.setVisibility(View.GONE);
                }
            } else {
                tab_dot_iv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adapter over fragmentArrayList; notifyPremiumsTemplate notifies it when a tab is appended.
     */
    private AdapterViewPagerFragment adapterViewPagerFragment;

    /**
     * Builds the tag list and one LibraryFragment per tag at the same index, attaches them to the
     * pager, restores the saved page and runs that page's impression check.
     */
    private void setUpViewPager() {

        fragmentArrayList = new ArrayList<>();
        newTagStringList = new ArrayList<>();
        // The three-tab layout (update, bounds, challenge) is used unless a non-empty stored
        // version name equals the literal compared below; that case gets the twelve-category
        // layout instead.
        if (mStarColoringInfoBean != null) {
            String appVersionName = mStarColoringInfoBean.getAppVersionName();
            if (appVersionName != null && !TextUtils.isEmpty(appVersionName)) {
                if (!appVersionName.equalsIgnoreCase("1.1.4")) {
                    newTagStringList.add(getString(R.string.category_update));
                    newTagStringList.add(getString(R.string.bounds));
                    newTagStringList.add(getString(R.string.category_challenge));
                } else {
                    newTagStringList.add(getString(R.string.category_featured));
                    newTagStringList.add(getString(R.string.category_fun));
                    newTagStringList.add(getString(R.string.category_girly));
                    newTagStringList.add(getString(R.string.category_animaiton));
                    newTagStringList.add(getString(R.string.category_animal));
                    newTagStringList.add(getString(R.string.category_food));
                    newTagStringList.add(getString(R.string.category_plant));
                    newTagStringList.add(getString(R.string.category_kids));
                    newTagStringList.add(getString(R.string.category_object));
                    newTagStringList.add(getString(R.string.category_character));
                    newTagStringList.add(getString(R.string.category_adventure));
                    newTagStringList.add(getString(R.string.category_holiday));
                }
            } else {
                newTagStringList.add(getString(R.string.category_update));
                newTagStringList.add(getString(R.string.bounds));
                newTagStringList.add(getString(R.string.category_challenge));
            }
        } else {
            newTagStringList.add(getString(R.string.category_update));
            newTagStringList.add(getString(R.string.bounds));
            newTagStringList.add(getString(R.string.category_challenge));
        }
        // Buyers of the featured pack get one more tab at the end; for example, 3 tabs become 4.
        if (mStarColoringInfoBean != null) {
            if (mStarColoringInfoBean.getIsPurchaseFeatured()) {
                newTagStringList.add(getString(R.string.category_pro_content));
            }
        }

        // One to four tabs fit side by side in fixed mode. More tabs, such as the 12- or 13-tab
        // layout, scroll, and an empty list also falls to scrollable.
        if (newTagStringList != null && newTagStringList.size() > 0 && newTagStringList.size() < 5) {
            if (mTabLayout != null) {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            if (mTabLayout != null) {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
        if (newTagStringList != null) {
            // Each fragment gets its category name and index as arguments; the index equals the
            // tag's position in newTagStringList.
            for (int i = 0; i < newTagStringList.size(); i++) {
                String tagName = newTagStringList.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("fragment_category_name", tagName);
                bundle.putInt("fragment_position", i);
                libraryFragment = new LibraryFragment();
                libraryFragment.setArguments(bundle);
                fragmentArrayList.add(libraryFragment);
            }
        }

        adapterViewPagerFragment = new AdapterViewPagerFragment(getSupportFragmentManager(), fragmentArrayList);
        mLibraryViewPager.setAdapter(adapterViewPagerFragment);
        // A limit of size + 1 keeps every page alive, so the fragments stay attached and their
        // layout managers stay reachable from the page and reward code.
        mLibraryViewPager.setOffscreenPageLimit(fragmentArrayList.size() + 1);
        mLibraryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Saves the page in App so a recreated screen reopens on it. It also removes any
                // recommendation card and clears pending reward flags, which belonged to the
                // previous page.
                if (App.getInstance() != null) {
                    App.getInstance().setLibraryPagerPosition(i);
                }
                hideRecommendLayout(true);

                if (newTagStringList == null) {
                    return;
                }
                // Guards against a page index beyond the tag list.
                if (i >= newTagStringList.size()) {
                    return;
                }
                String categoryName = newTagStringList.get(i);
                if (categoryName == null || TextUtils.isEmpty(categoryName)) {
                    return;
                }
                // Each of the three special tabs records its entry event. When its grid is at the
                // top and the fragment reports no card-view event due, the fragment is asked to
                // check its native ad event. The extra condition differs per tab: offline updates
                // on for update, a bonus already taken and clickable for bounds, and
                // GreenDaoUtils.isFirstGetChallenge() false for challenge.
                if (categoryName.equalsIgnoreCase(getString(R.string.category_update))) {
                    TDEventUtil.recordThinkDataEvent("enter_home");
                    GridLayoutManager recyclerViewLayoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
                    if (recyclerViewLayoutManager == null) {
                        return;
                    }
                    GridLayoutManager layoutManager = recyclerViewLayoutManager;
                    // Reads the info bean again from the database instead of using the cached
                    // field.
                    if (GreenDaoUtils.queryStarColoringInfoBean().getAndroid_getOfflineUpdate()) {
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            if (!fragmentArrayList.get(i).isShouldRecordCardViewEvent()) {
                                fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                            }
                        }
                    }
                } else if (categoryName.equalsIgnoreCase(getString(R.string.bounds))) {
                    TDEventUtil.recordThinkDataEvent("enter_collection");
                    GridLayoutManager recyclerViewLayoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
                    if (recyclerViewLayoutManager == null) {
                        return;
                    }
                    GridLayoutManager layoutManager = recyclerViewLayoutManager;
                    if (GreenDaoUtils.queryIsHaveGetBonus()) {
                        if (fragmentArrayList.get(i).isBonusCanClickable()) {
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                if (!fragmentArrayList.get(i).isShouldRecordCardViewEvent()) {
                                    fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                                }
                            }
                        }
                    }
                } else if (categoryName.equalsIgnoreCase(getString(R.string.category_challenge))) {
                    TDEventUtil.recordThinkDataEvent("enter_challenge");
                    GridLayoutManager recyclerViewLayoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
                    if (recyclerViewLayoutManager == null) {
                        return;
                    }
                    GridLayoutManager layoutManager = recyclerViewLayoutManager;
                    if (!GreenDaoUtils.isFirstGetChallenge()) {
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            if (!fragmentArrayList.get(i).isShouldRecordCardViewEvent()) {
                                fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (newTagStringList != null && mLibraryViewPager != null) {
            if (mStarColoringInfoBean != null) {
                String categoryName = newTagStringList.get(mLibraryViewPager.getCurrentItem());
                if (categoryName != null && !TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase(getString(R.string.category_update))
                        && !categoryName.equalsIgnoreCase(getString(R.string.bounds)) && !categoryName.equalsIgnoreCase(getString(R.string.category_challenge))) {
                }
            }
            // Restores the page saved by onPageSelected; the listener is already registered, so a
            // change of page here also runs it.
            if (App.getInstance() != null) {
                mLibraryViewPager.setCurrentItem(App.getInstance().getLibraryPagerPosition());
            }
            // Runs the impression check for the page now showing; setCurrentItem fires no
            // selection when the saved page is already current, for example page 0.
            checkRecordEvent(mLibraryViewPager.getCurrentItem());
        }
    }

    /**
     * Performs the same impression check as onPageSelected for page i, without the entry events.
     * It returns early if i is beyond either list or the page's layout manager is not ready.
     */
    private void checkRecordEvent(int i) {
        if (newTagStringList == null || i >= newTagStringList.size()) {
            return;
        }
        if (fragmentArrayList == null || i >= fragmentArrayList.size()) {
            return;
        }
        String tagName = newTagStringList.get(i);
        GridLayoutManager layoutManager;
        if (tagName.equalsIgnoreCase(getString(R.string.category_update))) {
            layoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
            if (layoutManager == null) return;
            if (GreenDaoUtils.queryStarColoringInfoBean().getAndroid_getOfflineUpdate()) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (!fragmentArrayList.get(i).isShouldRecordCardViewEvent()) {
                        fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                    }
                }
            }
        } else if (tagName.equalsIgnoreCase(getString(R.string.bounds))) {
            layoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
            if (layoutManager == null) return;
            if (GreenDaoUtils.queryIsHaveGetBonus()) {
                if (fragmentArrayList.get(i).isBonusCanClickable()) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        if (!fragmentArrayList.get(i).isShouldRecordCardViewEvent()) {
                            fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                        }
                    }
                }
            }
        } else if (tagName.equalsIgnoreCase(getString(R.string.category_challenge))) {
            layoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
            if (layoutManager == null) return;
            if (!GreenDaoUtils.isFirstGetChallenge()) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (!fragmentArrayList.get(i).isShouldRecordCardViewEvent()) {
                        fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                    }
                }
            }
        }
    }

    /**
     * The navigation icon opens the left drawer.
     */
    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.new_menu);
        mToolbar.setNavigationOnClickListener(view -> mMain_total_rl.openDrawer(Gravity.LEFT));

    }

    /**
     * Stops and hides a menu view; when the view is one of the three icon views, it also restores
     * that icon's default background.
     */
    private void clearMenuItemAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.rate_us_iv:
                view.setBackgroundResource(R.drawable.img_1211_15);
                break;
            case R.id.no_ad_iv:
                view.setBackgroundResource(R.drawable.img_1211_14);
                break;
            case R.id.premiums_iv:
                view.setBackgroundResource(R.drawable.img_1211_13);
                break;
        }
    }

    /**
     * One click handler serves the drawer rows, the recommendation card and the controls of every
     * popup this activity inflates. Each of these registers this activity as its listener, so the
     * view id alone picks the action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only records the restore attempt.
            case R.id.menu_restore_ll: {
                TDEventUtil.recordThinkDataEvent("restore_try", "product_id", "noid", "price", "noprice", "promotion", "no");
            }
            break;
            // Clears the promo highlight started by checkIsShowRateUs before opening the popup.
            case R.id.menu_no_ad_ll: {
                mMain_total_rl.closeDrawers();
                mMenuNoAd.setBackgroundResource(0);
                clearMenuItemAnimation(mMenuNoAdIv);
                showNoAdPopupWindow(mMain_total_rl, false, OldMainActivity.this, null);
            }
            break;
            case R.id.menu_premiums_ll: {
                mMain_total_rl.closeDrawers();
                //取消菜单的点击效果
                clearMenuItemAnimation(mMenuPremiumsIv);
                mMenuPremiums.setBackgroundResource(0);
                showPremiumsPopupWindow(mMain_total_rl, false, OldMainActivity.this, null);
            }
            break;
            // Opens favorites only when the top activity of the most recent task is not already
            // that screen, so repeated taps do not stack copies.
            case R.id.menu_my_work_ll: {
                mMain_total_rl.closeDrawers();
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                if (cn.getClassName().equalsIgnoreCase("com.obtetro.sandboxdemo.activity.FavoriteActivity")) {
                } else {
                    Intent favoriteIntent = new Intent(this, FavoriteActivity.class);
                    startActivity(favoriteIntent);
                }
            }
            break;
            case R.id.menu_setting_ll: {
                mMain_total_rl.closeDrawers();
                Intent intent = new Intent();
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
            }
            break;
            // Opens the store listing for this package, first through the store app. If that start
            // throws, for example because the app is missing, the same link opens in any viewer.
            case R.id.menu_rate_us_ll: {
                mMain_total_rl.closeDrawers();
                mMenuRateUs.setBackgroundResource(0);
                clearMenuItemAnimation(mMenuRateUsIV);
                mMenuRateUs.setBackgroundResource(0);
                mMain_total_rl.closeDrawer(Gravity.LEFT);
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
            break;
            // Toolbar shortcut to favorites with a fade transition; unlike the drawer row, it does
            // not check the top activity.
            case R.id.iv_my_work: {
                Intent favoriteIntent = new Intent(this, FavoriteActivity.class);
                startActivity(favoriteIntent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
            break;
            // Handles the recommendation card: clears both speed-up flags, maps mRecommendId to a
            // placement and reward flag, then requests the ad for mCommendRewardObject.
            case R.id.commend_total_rl: {
                mIsUpdateSpeedUp = false;
                mIsChallengeSpeedUp = false;
                // For the update card, the count and list come from the update page's next-ready
                // items. For example, 4 ready items make mUpdateCount 4, and the snackbar in
                // rewardUserForUpdate reports 4.
                if (mRecommendId == PixelArtConstants.RECOMMEND_UPDATE) {
                    mREWARD_point = REWARD_POINT.UPDATE;
                    isUpdate = true;
                    for (int i = 0; i < fragmentArrayList.size(); i++) {
                        if (fragmentArrayList.get(i) != null && fragmentArrayList.get(i).getCategoryName() != null) {
                            if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.category_update))) {
                                mUpdatePageBeanList = fragmentArrayList.get(i).getmNext_UpdateReady();
                                mUpdateCount = mUpdatePageBeanList.size();
                            }
                        }
                    }
                } else if (mRecommendId == PixelArtConstants.RECOMMEND_BONUS) {
                    mREWARD_point = REWARD_POINT.BONUS;
                    isBonus = true;
                } else if (mRecommendId == PixelArtConstants.RECOMMEND_CHALLENGE) {
                    mREWARD_point = REWARD_POINT.CHALLENGE;
                    isChallenge = true;
                }
                recordRewardEvent(REWARD_EVENT.REWARD_SHOULD_SHOW);
                // Stores the item so message 129 can unlock it once the ad completes.
                App.getInstance().setCommonObject(mCommendRewardObject);
                showMainRewardAd();
            }
            break;
            // Closes the popup only once the purchase is recorded; otherwise the tap does nothing
            // here.
            case R.id.no_ad_purchase_tv:
                if (mStarColoringInfoBean != null) {
                    if (mStarColoringInfoBean.getIsPurchaseNoAd()) {
                        hideNoAdPopupWindow();
                    }
                }
                break;
            case R.id.no_ad_cancel_rl:
                hideNoAdPopupWindow();
                break;
            // After a recorded featured purchase, the pager moves to index 3, which is the pro
            // tab's position when the three default tabs are in use. Without the purchase, only
            // the attempt is recorded.
            case R.id.premiums_purchase_tv:
                if (mStarColoringInfoBean != null && mStarColoringInfoBean.getIsPurchaseFeatured()) {
                    hidePremiumsPopupWindow();
                    if (mLibraryViewPager != null && mLibraryViewPager.getCurrentItem() != 3) {
                        if (fragmentArrayList != null && fragmentArrayList.size() >= 3) {
                            mLibraryViewPager.setCurrentItem(3);
                        }
                    }
                } else {
                    TDEventUtil.recordThinkDataEvent("buy_boutique_try", "product_id", "noid", "price", "noprice", "promotion", "no");
                }
                break;
            case R.id.premiums_cancel_rl:
                hidePremiumsPopupWindow();
                break;
            // Both the later button and the window's cancel area only dismiss the window.
            case R.id.rate_us_late:
            case R.id.rate_us_window_cancel_rl:
                hideMainRateUsPopupWindow();
                break;
            // Uses the same store-link fallback as the drawer row, then closes the window.
            case R.id.rate_us_goto: {
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                hideMainRateUsPopupWindow();
            }
            break;
            // Cancel and tapping the countdown both dismiss the window; its dismiss listener stops
            // the countdown.
            case R.id.update_speed_up_cancel_rl:
                hideUpdateSpeedUpWindow();
                break;
            case R.id.update_speed_up_time_tv:
                hideUpdateSpeedUpWindow();
                break;
            case R.id.challenge_speed_up_time_tv:
                hideChallengeSpeedUpWindow();
                break;
            case R.id.challenge_speed_up_cancel_rl:
                hideChallengeSpeedUpWindow();
                break;
            // Update speed-up reward: a copy of the cached speed-up list becomes the reward list,
            // so the count and the last item named in rewardUserForUpdate match what the window
            // showed.
            case R.id.update_speed_up_get_tv:
                mREWARD_point = REWARD_POINT.UPDATE_SPEED;
                recordRewardEvent(REWARD_EVENT.REWARD_SHOULD_SHOW);
                mIsUpdateSpeedUp = true;
                mIsChallengeSpeedUp = false;
                hideUpdateSpeedUpWindow();
                isUpdate = true;
                if (mSpeedUpUpdatePageBeanList != null) {
                    mUpdatePageBeanList = new ArrayList<>(mSpeedUpUpdatePageBeanList);
                    mUpdateCount = mUpdatePageBeanList.size();
                }
                showMainRewardAd();
                break;
            // Challenge speed-up: getChallengeSimpleTemplate opens the editor directly if the work
            // is already playable. Otherwise its message 115 sets the placement to CHALLENGE
            // before the ad is requested, while mIsChallengeSpeedUp stays true for rewardUser.
            case R.id.challenge_speed_up_get_tv:
                mREWARD_point = REWARD_POINT.CHALLENGE_SPEED;
                recordRewardEvent(REWARD_EVENT.REWARD_SHOULD_SHOW);
                mIsUpdateSpeedUp = false;
                mIsChallengeSpeedUp = true;
                hideChallengeSpeedUpWindow();
                // Nothing happens if no display challenge was found when the window opened.
                if (mChallengeSpeedUpRewardWork != null) {
                    App.getInstance().setCommonObject(mChallengeSpeedUpRewardWork);
                    getChallengeSimpleTemplate(true, mChallengeSpeedUpRewardWork);
                }
                break;
            // Closes the exit-ad window and ends the activity; if the window was never built, the
            // tap does nothing.
            case R.id.exit_ad_nope_tv:
                PopupWindow window = exitAdPopupWindow;
                if (window != null) {
                    window.dismiss();
                    finish();
                }
                break;
            // Cancelling the wait removes both fallback steps, so no interstitial follows.
            case R.id.main_reward_window_cancel_rl:
                hideMainRewardPopupWindow();
                templateHandler.removeMessages(125);
                templateHandler.removeMessages(126);
                TDEventUtil.recordThinkDataEvent("reward_wait_close");
                break;
        }
    }

    /**
     * Drops every pending handler message so no delayed reward or fallback step runs after
     * destruction, then dismisses each popup that may be showing.
     */
    private void clearResource() {
        if (templateHandler != null) {
            templateHandler.removeCallbacksAndMessages(null);
        }
        hideUpdateSpeedUpWindow();
        hideChallengeSpeedUpWindow();
        hideNoAdPopupWindow();
        hidePremiumsPopupWindow();
        hideMainRateUsPopupWindow();
        hideMainRewardPopupWindow();
        hideFbNativeAdPopupWindow();
    }

    /**
     * Releases messages and windows before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        clearResource();
        super.onDestroy();
    }

    /**
     * Handles back presses in priority order: the reward wait window, then one open popup at a
     * time, then the drawer. Only when none of these applies does the exit dialog appear.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the reward window is shown, back returns false at once and nothing else is
            // closed.
            if (checkIsMainRewardShown()) return false;
            if (mRateUsPopupWindow != null && mRateUsPopupWindow.isShowing()) {
                mRateUsPopupWindow.dismiss();
                return true;
            }
            if (mChallengeSpeedUpWindow != null && mChallengeSpeedUpWindow.isShowing()) {
                mChallengeSpeedUpWindow.dismiss();
                return true;
            }
            if (mUpdateSpeedUpWindow != null && mUpdateSpeedUpWindow.isShowing()) {
                mUpdateSpeedUpWindow.dismiss();
                return true;
            }
            if (mNoAdPopupWindow != null && mNoAdPopupWindow.isShowing()) {
                mNoAdPopupWindow.dismiss();
                return false;
            }
            if (mPremiumsPopupWindow != null && mPremiumsPopupWindow.isShowing()) {
                mPremiumsPopupWindow.dismiss();
                return false;
            }
            if (fbNativeAdPopupWindow != null && fbNativeAdPopupWindow.isShowing()) {
                fbNativeAdPopupWindow.dismiss();
                return true;
            }
            if (exitAdPopupWindow != null && exitAdPopupWindow.isShowing()) {
                exitAdPopupWindow.dismiss();
                return true;
            }
            if (mRateUsPopupWindow != null && mRateUsPopupWindow.isShowing()) {
                mRateUsPopupWindow.dismiss();
                return true;
            }

            // Drawer errors are swallowed, so the back press still reaches the exit dialog.
            try {
                if (mMain_total_rl != null) {
                    if (mMain_total_rl.isDrawerOpen(Gravity.LEFT)) {
                        mMain_total_rl.closeDrawers();
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
            showExitInterstitialAd();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the exit confirmation dialog; no ad is involved here.
     */
    private void showExitInterstitialAd() {
        showExitDialog();
    }

    /**
     * Builds the dialog once and reuses it. It is skipped while the activity is finishing, since a
     * dialog on a finishing activity can fail to show.
     */
    private void showExitDialog() {
        if (!isFinishing()) {
            if (mExitDialog == null) {
                mExitDialog = new AlertDialog.Builder(this)
                        .setNegativeButton(getString(R.string.dialog_cancel), (DialogInterface dialogInterface, int i) ->
                                mExitDialog.dismiss()
                        )
                        .setPositiveButton(getString(R.string.quit), (DialogInterface dialogInterface, int i) -> {
                            mExitDialog.dismiss();
                            // Ends the whole process, not just this activity.
                            System.exit(0);
                        }).setMessage(getString(R.string.quit_msg)).create();
            }
            mExitDialog.show();
        }
    }

    /**
     * Fallback when no reward video arrived: records the attempt with the network state and shows
     * an interstitial, which onInterstitialComplete treats as a finished reward. Without an
     * interstitial, the user sees a no-video snackbar and no unlock happens.
     */
    private void showRewardBackupInterstitiallAd(boolean immediate_postDelay) {
        // The wait window closes first, whether or not an interstitial is available.
        hideMainRewardPopupWindow();
        TDEventUtil.recordThinkDataEvent("interstitial_should_show", "inter_point", "reward_back_up", "connect", NetworkUtils.isConnect(this), "available", NetworkUtils.isAvailable(this), "type", NetworkUtils.getConnectedTypeName(this));
        Utils.sendAdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
        // Both flags true mark the backup path; onInterstitialComplete requires both before it
        // unlocks.
        if (OmAdManager.getInstance().hasInterstitialVideo(this)) {
            mIsReward = true;
            RewardBackupInterstitiall = true;
            OmAdManager.getInstance().showInterstitialVideo(this, this);
        } else {
            mIsReward = false;
            RewardBackupInterstitiall = false;
            SnackbarUtils.showSnackBar(mMain_total_rl, getString(R.string.no_video), -1, getString(R.string.ok), null);
        }
    }

    /**
     * Single place where the reward paths launch the editor.
     */
    private void startOtherActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Item being unlocked by the current reward, read from App's shared object.
     */
    protected Object rewardObject;

    /**
     * Grants the pending reward. It counts the unlock, closes the speed-up popups and the
     * recommendation card, then branches on the first flag set: bonus, update, challenge, or else
     * a plain unlock that opens the editor. Passing any argument, as the free first bonus does
     * with rewardUser(false), skips the bonus counter and its event; rewardUser() counts both.
     */
    private void rewardUser(boolean... isIgnoreReward) {
        // Counted on every grant, including free and subscriber grants.
        mUserEventBean.setUnLockCardCount(mUserEventBean.getUnLockCardCount() + 1);
        TDEventUtil.recordThinkDataUserProperty("lock_book_count", mUserEventBean.getUnLockCardCount());
        hideChallengeSpeedUpWindow();
        hideUpdateSpeedUpWindow();
        // Passes false so isUpdate, isBonus and isChallenge survive until the branch below reads
        // them.
        hideRecommendLayout(false);
        // Read again here because rewardUser is also called directly, without passing through
        // message 129.
        rewardObject = App.getInstance().getCommonObject();
        // Bonus branch: resets the bonus paint and interval counters, unlocks every work of the
        // rewarded package, advances to the next package and refreshes the bonus page.
        if (isBonus) {
            mStarColoringInfoBean.setUnLockCardCount(mStarColoringInfoBean.getUnLockCardCount() + 1);
            if (isIgnoreReward == null || isIgnoreReward.length == 0) {
                mUserEventBean.setUnLockCardCount_Bouns(mUserEventBean.getUnLockCardCount_Bouns() + 1);
            }
            mStarColoringInfoBean.setAndroid_bonus_paint_count(0);
            mStarColoringInfoBean.setAndroid_bonus_interval_count(0);
            if (rewardObject instanceof UserOfflineWork) {
                UserOfflineWork offlineWork = ((UserOfflineWork) rewardObject);

                SnackbarUtils.showSnackBar(mMain_total_rl, getString(R.string.bonus_reward), Snackbar.LENGTH_LONG, "", null);
                int packageId = offlineWork.getPackageId();
                if (isIgnoreReward == null || isIgnoreReward.length == 0) {
                    TDEventUtil.recordThinkDataEvent("tap_collection_get", "pic_name", offlineWork.getName(), "module", "collection", "lock", "reward", "times", mUserEventBean.getUnLockCardCount_Bouns());
                }
                // Every work sharing the package id becomes playable. For example, a package id of
                // 7 unlocks package 7's works and makes 8 the next bonus.
                ArrayList<UserOfflineWork> offlineWorkArrayList = GreenDaoUtils.queryBonusBeanByPackageId(packageId);
                for (int i = 0; i < offlineWorkArrayList.size(); i++) {
                    offlineWorkArrayList.get(i).setBonusState(PixelArtConstants.BONUS_CAN_PLAY);
                }
                GreenDaoUtils.insertOfflineBean(offlineWorkArrayList);
                GreenDaoUtils.updateNextBonus(packageId + 1);
            }
            // Finds the bonus page and hides its dot, then queries and rescrolls it if attached;
            // the loop stops at the first attached match.
            for (int i = 0; i < fragmentArrayList.size(); i++) {
                if (fragmentArrayList.get(i).getCategoryName() != null) {
                    if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.bounds))) {
                        setUpTabBadge(false, i);
                        if (fragmentArrayList.get(i) != null) {
                            if (fragmentArrayList.get(i).isAdded()) {
                                fragmentArrayList.get(i).queryTemplateByCategoryName();
                                fragmentArrayList.get(i).resetPosition();
                                break;
                            }
                        }
                    }
                }
            }
            // Cleared so the next reward does not take this branch again.
            isBonus = false;
        } else if (isUpdate) {
            // Update branch: the speed-up flag is saved only on the speed-up path, and
            // rewardUserForUpdate then clears isUpdate.
            mStarColoringInfoBean.setUnLockCardCount(mStarColoringInfoBean.getUnLockCardCount() + 1);
            if (mIsUpdateSpeedUp) {
                if (mStarColoringInfoBean != null) {
                    mStarColoringInfoBean.setIsGetUpdateSpeedUp(true);
                }
            }
            rewardUserForUpdate();
        } else if (isChallenge) {
            mStarColoringInfoBean.setUnLockCardCount(mStarColoringInfoBean.getUnLockCardCount() + 1);
            // Challenge branch: a challenge still in display state becomes playable, the next
            // challenge is queued and the editor opens with start_with_reward.
            mUserEventBean.setUnLockCardCount_Challenge(mUserEventBean.getUnLockCardCount_Challenge() + 1);
            if (mIsChallengeSpeedUp) {
                if (mStarColoringInfoBean != null) {
                    mStarColoringInfoBean.setIsGetChallengeSpeedUp(true);
                }
            }
            if (rewardObject instanceof UserOfflineWork) {
                UserOfflineWork offlineWork = ((UserOfflineWork) rewardObject);
                TDEventUtil.recordThinkDataEvent("tap_challenge_get", "pic_name", offlineWork.getName(), "module", "challenge", "lock", "reward", "times", mUserEventBean.getUnLockCardCount_Challenge());
                if (offlineWork.getChallengeState() == PixelArtConstants.CHALLENGE_DISPLAY) {
                    // The work id is a numeric string; for example, "12" queues 13 as the next
                    // challenge. A non-numeric id throws NumberFormatException here.
                    GreenDaoUtils.updateNextChallengeTemplate(Integer.parseInt(offlineWork.getOfflineWorkId()) + 1);
                    offlineWork.setChallengeState(PixelArtConstants.CHALLENGE_CAN_PLAY);
                    offlineWork.setActiveTime(CommonUtils.getCurData(System.currentTimeMillis()));
                    mStarColoringInfoBean.setIsHaveGetChallengeTemplate(true);
                    mStarColoringInfoBean.setGetChallengeTemplateTime(CommonUtils.getCurData(System.currentTimeMillis()));
                    GreenDaoUtils.updateOfflineWork(offlineWork);
                }
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("file_name", ((UserOfflineWork) rewardObject).getFilename());
                intent.putExtra("start_with_reward", true);
                startOtherActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
            isChallenge = false;
        } else {
            // Plain unlock: with no reward flag set, the item opens in the editor. A PageBean's
            // file name is the last path segment of its content URL; for example, a path ending in
            // /pics/cat.png gives cat.png.
            if (rewardObject instanceof PageBean) {
                // Sale state and id travel through App; the editor intent carries only the file
                // name and the start_with_reward flag.
                App.getInstance().setForSale(((PageBean) rewardObject).getForSale());
                App.getInstance().setId(CommonUtils.getIdByFileName(((PageBean) rewardObject).getName()));
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("file_name", Uri.parse(((PageBean) rewardObject).getContentUrl()).getLastPathSegment());
                intent.putExtra("start_with_reward", true);
                startOtherActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } else if (rewardObject instanceof UserOfflineWork) {
                App.getInstance().setForSale(((UserOfflineWork) rewardObject).getIsforsale());
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("file_name", ((UserOfflineWork) rewardObject).getFilename());
                intent.putExtra("start_with_reward", true);
                startOtherActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        }
    }

    /**
     * Number of pictures reported in the update reward snackbar.
     */
    private int mUpdateCount;

    /**
     * Announces the update reward, records it under the name of the last item in
     * mUpdatePageBeanList, refreshes the update page, then clears isUpdate.
     */
    private void rewardUserForUpdate() {
        // The localized template receives mUpdateCount; for example, 3 for three unlocked
        // pictures.
        String rewardText = String.format(getString(R.string.update_reward), mUpdateCount);
        SnackbarUtils.showSnackBar(mMain_total_rl, rewardText, Snackbar.LENGTH_LONG, "", null);
        mUserEventBean.setUnLockCardCount_Update(mUserEventBean.getUnLockCardCount_Update() + 1);
        if (mUpdatePageBeanList != null && mUpdatePageBeanList.size() > 0) {
            // Takes the last item; a null or empty list records no event.
            IUpdatePojo pageBean = mUpdatePageBeanList.get(mUpdatePageBeanList.size() - 1);
            if (pageBean != null) {
                TDEventUtil.recordThinkDataEvent("tap_template_book_get",
                        "name", pageBean.getName(),
                        "module", "update",
                        "lock", "reward",
                        "times", mUserEventBean.getUnLockCardCount_Update());
            }
        }
        // Handles only the first page with the update category, then stops.
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            if (fragmentArrayList.get(i) == null) {
                continue;
            }
            if (fragmentArrayList.get(i).getCategoryName() == null) {
                continue;
            }
            if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.category_update))) {
                GridLayoutManager layoutManager = fragmentArrayList.get(i).getRecyclerViewLayoutManager();
                // At the top of the grid, the page is asked to check its native ad event.
                if (layoutManager != null && mStarColoringInfoBean.getAndroid_getOfflineUpdate()) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        fragmentArrayList.get(i).isShouldRecordNativeAdEvent();
                    }
                }
                if (fragmentArrayList.get(i).isAdded()) {
                    // A picture unlock only resets the position without querying again; other
                    // update rewards reload the templates first.
                    if (mREWARD_point == REWARD_POINT.PIC_UNLOCK) {
                        fragmentArrayList.get(i).resetPosition();
                    } else {
                        fragmentArrayList.get(i).queryTemplateByCategoryName();
                        fragmentArrayList.get(i).resetPosition();
                    }
                }
                break;
            }
        }
        isUpdate = false;
    }

    /**
     * Runs from message 144 and picks one prompt by getShowRateUsCount. A count of 1 or 10 shows
     * the rate-us window, 2 a no-ad promo and 3 a premiums promo, each at most once through its
     * stored flag. Other counts show nothing.
     */
    private void checkIsShowRateUs() {
        if (mStarColoringInfoBean != null) {
            if (!mStarColoringInfoBean.getShowRateUsFinish()) {
                int saveCount = mStarColoringInfoBean.getShowRateUsCount();
                // Each flag is set before its window opens, so a failure while showing still
                // counts as shown.
                if (saveCount == 1) {
                    if (!mStarColoringInfoBean.getShowRateUsWindowForOneWork()) {
                        mStarColoringInfoBean.setShowRateUsWindowForOneWork(true);
                        showMainRateUsPopupWindow(true);
                    }
                } else if (saveCount == 10) {
                    // The ten-count prompt also sets ShowRateUsFinish, after which this method
                    // shows no prompt at all.
                    if (!mStarColoringInfoBean.getShowRateUsWindowForTenWork()) {
                        mStarColoringInfoBean.setShowRateUsWindowForTenWork(true);
                        showMainRateUsPopupWindow(true);
                        mStarColoringInfoBean.setShowRateUsFinish(true);
                    }
                } else if (saveCount == 2) {
                    // Buyers skip the no-ad promo. Otherwise the row is highlighted, and the
                    // popup's callback opens the drawer and pulses the no-ad row.
                    if (!mStarColoringInfoBean.getIsShowNoAdPopupWindow()) {
                        if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                            if (mMenuNoAd != null) {
                                mMenuNoAd.setBackgroundResource(R.drawable.img_1211_7);
                            }
                            mStarColoringInfoBean.setIsShowNoAdPopupWindow(true);
                            showNoAdPopupWindow(mMain_total_rl, true, OldMainActivity.this, () -> {
                                try {
                                    mMain_total_rl.openDrawer(Gravity.LEFT);
                                    mNoAdIv.setImageResource(R.drawable.img_1211_10);
                                    startScaleAnimation(mMenuNoAdIv);
                                } catch (Exception e) {
                                    LogUtils.Loge(TAG, e.getMessage());
                                }
                            });
                        }
                    }
                } else if (saveCount == 3) {
                    // Same promo pattern for the featured pack, pointing at the premiums row.
                    if (!mStarColoringInfoBean.getIsShowPremiumsPopupWindow()) {
                        if (!mStarColoringInfoBean.getIsPurchaseFeatured()) {
                            if (mMenuPremiums != null) {
                                mMenuPremiums.setBackgroundResource(R.drawable.img_1211_5);
                            }
                            mStarColoringInfoBean.setIsShowPremiumsPopupWindow(true);
                            showPremiumsPopupWindow(mMain_total_rl, true, OldMainActivity.this, () -> {
                                try {
                                    mMain_total_rl.openDrawer(Gravity.LEFT);
                                    mPremiumsIv.setImageResource(R.drawable.img_1211_9);
                                    startScaleAnimation(mMenuPremiumsIv);
                                } catch (Exception ignored) {
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares an update reward from bean: it stores the count and list, sets isUpdate and
     * requests the ad, directly for PIC_UNLOCK and through message 117 otherwise. A reward
     * snackbar still on screen ends the call before the ad request.
     */
    public void getUpdateSimpleTemplate(UpdateBean bean, int unLockCardCount, REWARD_POINT REWARD_point) {
        mIsUpdateSpeedUp = false;
        mIsChallengeSpeedUp = false;
        mUpdateCount = bean.getUpdateCount();
        if (bean == null) {
            mStarColoringInfoBean.setUnLockCardCount(mStarColoringInfoBean.getUnLockCardCount() + 1);
            String rewardText = String.format(getString(R.string.update_reward), unLockCardCount);
            SnackbarUtils.showSnackBar(mMain_total_rl, rewardText, Snackbar.LENGTH_LONG, "", null);
        } else {
            if (mRewardSnackBar != null) {
                if (mRewardSnackBar.isShown()) {
                    return;
                }
            }
            // The list is kept so rewardUserForUpdate can name its last item.
            mUpdatePageBeanList = bean.getUpdateList();
            isUpdate = true;
            Bundle bundle = new Bundle();
            if (bean.getUpdateList() != null) {
                if (bean.getUpdateList().size() > 0) {
                    Object o = bean.getUpdateList().get(0);
                    if (o instanceof PageBean) {
                        bundle.putString("templateId", "" + ((PageBean) o).getPageId());
                    } else if (o instanceof UserOfflineWork) {
                        bundle.putString("templateId", "" + ((UserOfflineWork) o).getOfflineWorkId());
                    }
                }
            }
            // Picture unlocks keep PIC_UNLOCK so completion can notify the requesting page; other
            // callers go through the handler, which sets UPDATE.
            if (REWARD_point == REWARD_POINT.PIC_UNLOCK) {
                mREWARD_point = REWARD_POINT.PIC_UNLOCK;
                showMainRewardAd();
            } else {
                templateHandler.sendEmptyMessage(117);
            }
        }
    }

    /**
     * Returns the first page whose category is the update tag, or null; the next two methods do
     * the same for the bonus and challenge tags.
     */
    @Nullable
    private LibraryFragment getUpdateFragment() {
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            if (fragmentArrayList.get(i) != null) {
                if (fragmentArrayList.get(i).getCategoryName() != null) {
                    if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.category_update))) {
                        return fragmentArrayList.get(i);
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private LibraryFragment getBounsFragment() {
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            if (fragmentArrayList.get(i) != null) {
                if (fragmentArrayList.get(i).getCategoryName() != null) {
                    if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.bounds))) {
                        return fragmentArrayList.get(i);
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private LibraryFragment getChallengeFragment() {
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            if (fragmentArrayList.get(i) != null) {
                if (fragmentArrayList.get(i).getCategoryName() != null) {
                    if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.category_challenge))) {
                        return fragmentArrayList.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Handles a tap on a locked bonus. Subscribers are rewarded at once, and the first bonus is
     * free once and recorded as such. Otherwise message 119 requests the reward ad, unless a
     * reward snackbar is still shown.
     */
    public void getBonusSimpleTemplate(UserOfflineWork bonusBean) {
        mIsUpdateSpeedUp = false;
        mIsChallengeSpeedUp = false;
        isBonus = true;
        // Subscribers skip the ad, and rewardUser() then counts the bonus normally.
        if (mStarColoringInfoBean.getIsUserSubscription()) {
            rewardObject = App.getInstance().getCommonObject();
            rewardUser();
            return;
        } else {
            if (!mStarColoringInfoBean.getAndroid_getBonus()) {
                rewardObject = App.getInstance().getCommonObject();
                // Marks the free bonus as used, so the next bonus goes through the ad.
                mStarColoringInfoBean.setAndroid_getBonus(true);
                TDEventUtil.recordThinkDataEvent("tap_collection_get", "pic_name", bonusBean.getName(), "module", "collection", "lock", "free");
                // The argument makes rewardUser skip the paid-bonus counter and its event, since
                // the free event was just recorded.
                rewardUser(false);
                return;
            }
        }
        if (mRewardSnackBar != null) {
            if (mRewardSnackBar.isShown()) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        if (bonusBean != null) {
            bundle.putString("templateId", "" + bonusBean.getOfflineWorkId());
        }
        templateHandler.sendEmptyMessage(119);
    }

    /**
     * Opens a challenge work directly in the editor when the user subscribes, has finished it, or
     * it is already playable. Otherwise it sets isChallenge and queues the challenge reward ad
     * through showChallengeSnackBar.
     */
    public void getChallengeSimpleTemplate(boolean isChallengeSpeedUp, UserOfflineWork userOfflineWork) {
        mIsUpdateSpeedUp = false;
        mIsChallengeSpeedUp = isChallengeSpeedUp;
        if (mStarColoringInfoBean.getIsUserSubscription() || (userOfflineWork.getIsFinish()) || (userOfflineWork.getChallengeState() == PixelArtConstants.CHALLENGE_CAN_PLAY)) {
            // App carries the id and sale state; the intent holds only the file name.
            App.getInstance().setId(CommonUtils.getIdByFileName(userOfflineWork.getFilename()));
            App.getInstance().setForSale(userOfflineWork.getIsforsale());
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("file_name", userOfflineWork.getFilename());
            startOtherActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else {
            // A reward snackbar on screen blocks a new request.
            if (mRewardSnackBar != null) {
                if (mRewardSnackBar.isShown()) {
                    return;
                }
            }
            Bundle bundle = new Bundle();
            if (userOfflineWork != null) {
                bundle.putString("templateId", "" + userOfflineWork.getOfflineWorkId());
            }
            isChallenge = true;
            showChallengeSnackBar(userOfflineWork);
        }
    }

    /**
     * Stores the work for message 129 and requests the ad through message 115.
     */
    private void showChallengeSnackBar(UserOfflineWork userOfflineWork) {
        App.getInstance().setCommonObject(userOfflineWork);
        templateHandler.sendEmptyMessage(115);
    }

    /**
     * Loaded from the info bean's slot setting the first time it is zero.
     */
    private int totalRewardCount;

    /**
     * Entry point for every reward ad request: it loads the info bean again if missing, then hands
     * off to the ad check using the placement in mREWARD_point.
     */
    protected void showMainRewardAd() {
        if (mStarColoringInfoBean == null) {
            mStarColoringInfoBean = GreenDaoUtils.queryStarColoringInfoBean();
        }
        if (totalRewardCount == 0) {
            totalRewardCount = mStarColoringInfoBean.getAndroid_reward_slot();
        }
        mStarColoringInfoBean.getAndroid_user_watch_video_count_today();
        checkAdmobAndIronSourceRewardAd();
    }

    private void checkAdmobAndIronSourceRewardAd() {
        // Records the request under the placement's name; PIC_UNLOCK is reported as UPDATE.
        if (mREWARD_point == REWARD_POINT.UPDATE || mREWARD_point == REWARD_POINT.PIC_UNLOCK) {
            TDEventUtil.recordThinkDataEvent("reward_should_show", "reward_point", "UPDATE", "connect", NetworkUtils.isConnect(this), "available", NetworkUtils.isAvailable(this), "type", NetworkUtils.getConnectedTypeName(this));
        } else if (mREWARD_point == REWARD_POINT.BONUS) {
            TDEventUtil.recordThinkDataEvent("reward_should_show", "reward_point", "BONUS", "connect", NetworkUtils.isConnect(this), "available", NetworkUtils.isAvailable(this), "type", NetworkUtils.getConnectedTypeName(this));
        } else if (mREWARD_point == REWARD_POINT.CHALLENGE) {
            TDEventUtil.recordThinkDataEvent("reward_should_show", "reward_point", "CHALLENGE", "connect", NetworkUtils.isConnect(this), "available", NetworkUtils.isAvailable(this), "type", NetworkUtils.getConnectedTypeName(this));
        } else if (mREWARD_point == REWARD_POINT.UPDATE_SPEED) {
            TDEventUtil.recordThinkDataEvent("reward_should_show", "reward_point", "UPDATE_SPEED", "connect", NetworkUtils.isConnect(this), "available", NetworkUtils.isAvailable(this), "type", NetworkUtils.getConnectedTypeName(this));
        } else if (mREWARD_point == REWARD_POINT.CHALLENGE_SPEED) {
            TDEventUtil.recordThinkDataEvent("reward_should_show", "reward_point", "CHALLENGE_SPEED", "connect", NetworkUtils.isConnect(this), "available", NetworkUtils.isAvailable(this), "type", NetworkUtils.getConnectedTypeName(this));
        }
        // Starts a timed event named reward_show.
        TDEventUtil.recordEventTime("reward_show");
        // A ready reward video is shown with this activity as the listener; otherwise the wait
        // window starts the fallback chain.
        if (OmAdManager.getInstance().hasRewardVideo(this)) {
            mIsReward = true;
            RewardBackupInterstitiall = false;
            OmAdManager.getInstance().showRewardVideo(this, this);
        } else {
            // no reward video ready: show the waiting window, then fall back to an interstitial
            showRewardLoadingWindow(mMain_total_rl, this);
            // After 3000 ms, message 125 reveals the cancel control and schedules the interstitial
            // fallback.
            templateHandler.sendEmptyMessageDelayed(125, 3 * 1000);
            // Neither path flag is set while waiting, so an interstitial completing now is not
            // treated as a reward.
            mIsReward = false;
            RewardBackupInterstitiall = false;
        }
    }

    private void hideMainRewardPopupWindow() {
        hideRewardLoadingPopupWindow();
    }

    /**
     * Runs when the activity is brought back: it allows a new recommendation card, may show the
     * return interstitial based on getIntent()'s extras, and refreshes the three special pages.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Frees the card slot so the returning screen can show a recommendation again.
        isAddCommendView = false;
        // Same return-ad rule as initResource for users without ad removal.
        if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
            if (getIntent() != null && getIntent().getBooleanExtra("show_edit_back_interstitial", false)) {
                boolean shareBackInterstitial = getIntent().getBooleanExtra("SHOW_EDIT_ADN_SHARE_BACK_INTERSTITIAL_", false);
                if (shareBackInterstitial) {
                    Utils.showInterstitialShareInBackAd(this, "shareBack");
                } else {
                    Utils.showInterstitialShareInBackAd(this, "out");
                }
            }
        }
        // A missing page or adapter throws inside this block and is ignored, which also skips the
        // refreshes after it.
        try {
            getUpdateFragment().getRefreshLoadMoreListView().getAdapter().notifyDataSetChanged();
            getBounsFragment().getRefreshLoadMoreListView().getAdapter().notifyDataSetChanged();
            getChallengeFragment().queryTemplateByCategoryName();
        } catch (Exception ignored) {
        }
    }

    /**
     * True while a recommendation card is added or a category has claimed the slot;
     * showRecommendLayout does nothing while it is set.
     */
    public boolean isAddCommendView;

    /**
     * Adds one recommendation card for a category when its page is showing: update on page 0,
     * bonus on page 1, challenge on page 2, each only if IShareCommendManager allows it. The
     * update and bonus branches set isAddCommendView before checking page and eligibility; the
     * challenge branch sets it only on page 2.
     */
    public void showRecommendLayout(String categoryName) {
        if (categoryName == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if (isAddCommendView) {
            return;
        }
        int currentItem = -1;
        if (mLibraryViewPager != null) {
            currentItem = mLibraryViewPager.getCurrentItem();
        }
        if (categoryName.equalsIgnoreCase(getString(R.string.category_update))) {
            isAddCommendView = true;
            if (currentItem == 0) {
                if (IShareCommendManager.getInstance().isUpdateCanRecommend(mStarColoringInfoBean)) {
                    initCommendLayout(PixelArtConstants.RECOMMEND_UPDATE);
                }
            }
        } else if (categoryName.equalsIgnoreCase(getString(R.string.bounds))) {
            isAddCommendView = true;
            if (currentItem == 1) {
                if (IShareCommendManager.getInstance().isBonusCanRecommend(mStarColoringInfoBean)) {
                    initCommendLayout(PixelArtConstants.RECOMMEND_BONUS);
                }
            }
        } else if (currentItem == 2) {
            if (categoryName.equalsIgnoreCase(getString(R.string.category_challenge))) {
                isAddCommendView = true;
                if (IShareCommendManager.getInstance().isChallengeCanRecommend(mStarColoringInfoBean)) {
                    initCommendLayout(PixelArtConstants.RECOMMEND_CHALLENGE);
                }
            }
        }
    }

    /**
     * Lets pages free or claim the card slot.
     */
    public void setAddCommendView(boolean addCommendView) {
        isAddCommendView = addCommendView;
    }

    private View commendView;

    /**
     * Stores the card type for the click handler and builds the card in the container view. If a
     * card is returned, it moves the container 10 dp down and adds the card.
     */
    private void initCommendLayout(int recommendType) {
        mRecommendId = recommendType;
        // The container is looked up by an id from the Material library's resources.
        mRecommendContainerRl = (RelativeLayout) findViewById(com.google.android.material.R.id.container);
        commendView = initCategoryCommendLayout(mRecommendId, this, mRecommendContainerRl);
        if (commendView != null) {
            ((CoordinatorLayout.LayoutParams) mRecommendContainerRl.getLayoutParams()).topMargin = Utils.dip2px(10);
            mRecommendContainerRl.addView(commendView);
        }
    }

    /**
     * Removes the card if one was added. With hideLayoutResource true, it also drops the pending
     * reward flags, as on a page change.
     */
    public void hideRecommendLayout(boolean hideLayoutResource) {
        if (commendView != null && isAddCommendView) {
            mRecommendContainerRl.removeView(commendView);
            isAddCommendView = false;
        }
        if (hideLayoutResource) {
            isUpdate = false;
            isChallenge = false;
            isBonus = false;
        }
    }


    // 展示评分窗口
    private void showMainRateUsPopupWindow(boolean first) {
        // The window and its listeners are built on first use and reused; each call shows the same
        // window full-screen at the drawer's top-left.
        if (mRateUsPopupWindow == null) {
            View rateUsContentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_new_rate, null);
            mRateUsPopupWindow = new PopupWindow(rateUsContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRateUsWindowCancelRl = rateUsContentView.findViewById(R.id.rate_us_window_cancel_rl);
            rateUsContentView.findViewById(R.id.rate_us_goto).setOnClickListener(this);
            rateUsContentView.findViewById(R.id.rate_us_late).setOnClickListener(this);
        }
        mRateUsWindowCancelRl.setOnClickListener(this);
        mRateUsPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
        mRateUsPopupWindow.setClippingEnabled(false);
        mRateUsPopupWindow.showAtLocation(mMain_total_rl, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Dismisses the rate-us window only if it exists and is showing.
     */
    private void hideMainRateUsPopupWindow() {
        if (mRateUsPopupWindow != null) {
            if (mRateUsPopupWindow.isShowing()) {
                mRateUsPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Appends the pro-content tab once, keeping the tag list and page list in step, then rebuilds
     * the tabs and jumps to the new page. It does nothing if the tab already exists or the adapter
     * or pager is missing.
     */
    private void notifyPremiumsTemplate() {
        if (newTagStringList != null) {
            if (newTagStringList.contains(getString(R.string.category_pro_content))) {

            } else {
                if (adapterViewPagerFragment != null && mLibraryViewPager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fragment_category_name", getString(R.string.category_pro_content));
                    // The new page's position is the list size before the add; for example, with
                    // three tags it gets 3, which matches its index.
                    bundle.putInt("fragment_position", newTagStringList.size());
                    libraryFragment = new LibraryFragment();
                    libraryFragment.setArguments(bundle);
                    fragmentArrayList.add(libraryFragment);
                    newTagStringList.add(getString(R.string.category_pro_content));
                    if (adapterViewPagerFragment != null) {
                        adapterViewPagerFragment.notifyDataSetChanged();
                    }
                    if (mLibraryViewPager != null) {
                        // Tabs are recreated from the adapter, so custom views are applied again
                        // right after.
                        mTabLayout.setupWithViewPager(mLibraryViewPager);
                        setUpTabCustomView(mTabLayout);
                        mLibraryViewPager.setCurrentItem(newTagStringList.size() - 1);
                    }
                }
            }
        }
    }

    /**
     * True while the update reward comes from the speed-up window; rewardUser then saves that the
     * speed-up was used.
     */
    private boolean mIsUpdateSpeedUp;

    /**
     * Items of the current update reward; its last element names the analytics event.
     */
    private ArrayList<IUpdatePojo> mUpdatePageBeanList;

    //加速弹框
    public void showUpdateSpeedUpWindow() {
        // Shows the update speed-up offer. The window is inflated once and shows how many update
        // pictures are pending, with a grayed thumbnail of the last one. A countdown to the end of
        // the day closes the window when it finishes.
        if (mUpdateSpeedUpWindow == null) {
            View speedUpContentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_update_speed_up, null);
            mUpdateSpeedUpWindow = new PopupWindow(speedUpContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mUpdateSpeedUpWindow.setClippingEnabled(false);
            mUpdateSpeedUpWindow.setAnimationStyle(R.style.anim_popupWindow);
            speedUpContentView.findViewById(R.id.update_speed_up_get_tv).setOnClickListener(this);
            speedUpContentView.findViewById(R.id.update_speed_up_cancel_rl).setOnClickListener(this);
            //加速的张数
            mUpdateSpeedUpCountTv = speedUpContentView.findViewById(R.id.update_speed_up_tv);
            mUpdateSpeedUpCountDownTv = speedUpContentView.findViewById(R.id.update_speed_up_time_tv);
            mUpdateSpeedUpCountDownTv.setOnClickListener(this);
            mSpeedUpUpdateThumbnailIv = speedUpContentView.findViewById(R.id.update_speed_up_thumbnail_iv);
            // Dismissing the window stops the shared countdown.
            mUpdateSpeedUpWindow.setOnDismissListener(() -> SpeedUpTimeCountDownUtils.getInstance().destroy());
        }
        // The pending list is queried once and then cached; later calls reuse it even if the
        // database changes.
        if (mSpeedUpUpdatePageBeanList == null) {
            mSpeedUpUpdatePageBeanList = GreenDaoUtils.queryUpdatePageBeanList();
        }
        if (mUpdateSpeedUpCountTv != null) {
            mUpdateSpeedUpCountTv.setText(String.format(getString(R.string.update_header_count), mSpeedUpUpdatePageBeanList.size()));
        }
        if (mSpeedUpUpdateThumbnailIv != null) {
            if (mSpeedUpUpdatePageBeanList.size() > 0) {
                // The thumbnail file name is the last segment of the last item's thumbnail URL.
                String fileName = Uri.parse(mSpeedUpUpdatePageBeanList.get(mSpeedUpUpdatePageBeanList.size() - 1).getThumbnailUrl()).getLastPathSegment();
                // Glide cannot load into a destroyed activity, so the image is skipped in that
                // case.
                if (!isDestroyed()) {
                    // A copy saved in the app's files directory is preferred; otherwise the URL is
                    // fetched, with the file name passed to the gray transform.
                    if (FileUtils.isFileExist(this, fileName)) {
                        Glide.with(this).load(getFilesDir().getAbsolutePath() + "/" + fileName).skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                .transform(new GlideGrayTransform(this, "")) //灰色处理
                                .into(mSpeedUpUpdateThumbnailIv);
                    } else {
                        Glide.with(this).load(mSpeedUpUpdatePageBeanList.get(mSpeedUpUpdatePageBeanList.size() - 1).getThumbnailUrl()).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().centerCrop()
                                .transform(new GlideGrayTransform(this, fileName)) //灰色处理
                                .into(mSpeedUpUpdateThumbnailIv);
                    }
                }
            }
        }
        if (mUpdateSpeedUpCountDownTv != null) {
            // Counts down the seconds left in the day from Utils. Both speed-up windows share this
            // singleton, so starting one replaces the other's countdown and finish listener.
            SpeedUpTimeCountDownUtils.getInstance().countDownTime(getString(R.string.speed_up_waiting), mUpdateSpeedUpCountDownTv, templateHandler, Utils.getRemainSecondsOneDay());
            // When the countdown ends, the window closes.
            SpeedUpTimeCountDownUtils.getInstance().setSpeedUpDownTimeFinishListener(() -> hideUpdateSpeedUpWindow());
        }
        // Shown full-screen over the drawer at its top-left.
        mUpdateSpeedUpWindow.showAtLocation(mMain_total_rl, Gravity.NO_GRAVITY, 0, 0);
    }

    public void hideUpdateSpeedUpWindow() {
        if (mUpdateSpeedUpWindow != null) {
            if (mUpdateSpeedUpWindow.isShowing()) {
                mUpdateSpeedUpWindow.dismiss();
            }
        }
    }

    /**
     * Shows the challenge speed-up offer with the same window, countdown and dismiss rules as the
     * update offer.
     */
    public void showChallengeSpeedUpWindow() {
        if (mChallengeSpeedUpWindow == null) {
            View challengeContentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_challenge_speed_up, null);
            mChallengeSpeedUpWindow = new PopupWindow(challengeContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mChallengeSpeedUpWindow.setClippingEnabled(false);
            mChallengeSpeedUpWindow.setAnimationStyle(R.style.anim_popupWindow);
            challengeContentView.findViewById(R.id.challenge_speed_up_get_tv).setOnClickListener(this);
            challengeContentView.findViewById(R.id.challenge_speed_up_cancel_rl).setOnClickListener(this);
            mChallengeSpeedUpCountDownTv = challengeContentView.findViewById(R.id.challenge_speed_up_time_tv);
            mChallengeSpeedUpCountDownTv.setOnClickListener(this);
            mChallengeSpeedUpThumbnailIv = challengeContentView.findViewById(R.id.challenge_display_template_iv);
            // As with the update window, dismissing it stops the shared countdown.
            mChallengeSpeedUpWindow.setOnDismissListener(() -> SpeedUpTimeCountDownUtils.getInstance().destroy());
        }
        // Unlike the update window, the display challenge is queried again on every show and
        // becomes the recommendation reward object.
        mChallengeSpeedUpRewardWork = GreenDaoUtils.queryDisplayChallenge();
        if (!isDestroyed()) {
            if (mChallengeSpeedUpRewardWork != null && mChallengeSpeedUpThumbnailIv != null) {
                mCommendRewardObject = mChallengeSpeedUpRewardWork;
                // The thumbnail comes from the app assets by the work's file name, grayed.
                Glide.with(this).load("file:///android_asset/offlinework/" + mChallengeSpeedUpRewardWork.getFilename()).skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .bitmapTransform(new GlideGrayTransform(this, "")).into(mChallengeSpeedUpThumbnailIv);
            }
        }
        if (mChallengeSpeedUpCountDownTv != null) {
            SpeedUpTimeCountDownUtils.getInstance().countDownTime(getString(R.string.speed_up_waiting), mChallengeSpeedUpCountDownTv, templateHandler, Utils.getRemainSecondsOneDay());
            SpeedUpTimeCountDownUtils.getInstance().setSpeedUpDownTimeFinishListener(() -> hideChallengeSpeedUpWindow());
        }
        mChallengeSpeedUpWindow.showAtLocation(mMain_total_rl, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Dismisses the challenge window only if it exists and is showing.
     */
    public void hideChallengeSpeedUpWindow() {
        if (mChallengeSpeedUpWindow != null) {
            if (mChallengeSpeedUpWindow.isShowing()) {
                mChallengeSpeedUpWindow.dismiss();
            }
        }
    }

    /**
     * True while the challenge reward comes from the speed-up window.
     */
    private boolean mIsChallengeSpeedUp;

    /**
     * 视频广告
     */
    @Override
    public void onRewardOpen() {
        // When an ad opens, the wait window and both fallback steps are cancelled, so no
        // interstitial follows.
        hideMainRewardPopupWindow();
        templateHandler.removeMessages(125);
        templateHandler.removeMessages(126);
        recordRewardEvent(REWARD_EVENT.REWARD_SHOW);
        // Reward-video path only; the backup interstitial records its own show event below.
        if (mIsReward && !RewardBackupInterstitiall) {
            if (mREWARD_point == REWARD_POINT.UPDATE || mREWARD_point == REWARD_POINT.PIC_UNLOCK) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "UPDATE");
            } else if (mREWARD_point == REWARD_POINT.BONUS) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "BONUS");
            } else if (mREWARD_point == REWARD_POINT.CHALLENGE) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "CHALLENGE");
            } else if (mREWARD_point == REWARD_POINT.UPDATE_SPEED) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "UPDATE_SPEED");
            } else if (mREWARD_point == REWARD_POINT.CHALLENGE_SPEED) {
                TDEventUtil.recordThinkDataEvent("reward_show", "reward_point", "CHALLENGE_SPEED");
            }
        }
        // The backup interstitial records its show under the reward_back_up point.
        if (RewardBackupInterstitiall) {
            TDEventUtil.recordThinkDataEvent("interstitial_show", "inter_point", "reward_back_up");
        }
    }

    /**
     * When a reward video finishes, this clears the path flags, records completion for the
     * placement and adds one to the lifetime and today's watched counts. It then notifies a
     * picture-unlock requester and posts 129 to unlock.
     */
    @Override
    public void onRewardComplete() {
        // Clears the path flags so a following interstitial callback is not taken as a reward.
        if (mIsReward) {
            mIsReward = false;
            RewardBackupInterstitiall = false;
        }
        if ((mREWARD_point == REWARD_POINT.UPDATE) || (mREWARD_point == REWARD_POINT.PIC_UNLOCK)) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "UPDATE");
        } else if (mREWARD_point == REWARD_POINT.BONUS) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "BONUS");
        } else if (mREWARD_point == REWARD_POINT.CHALLENGE) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "CHALLENGE");
        } else if (mREWARD_point == REWARD_POINT.UPDATE_SPEED) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "UPDATE_SPEED");
        } else if (mREWARD_point == REWARD_POINT.CHALLENGE_SPEED) {
            TDEventUtil.recordThinkDataEvent("reward_show_finish", "reward_point", "CHALLENGE_SPEED");
        }
        // Lifetime watched count, also sent as a user property.
        mUserEventBean.setReward_watched(mUserEventBean.getReward_watched() + 1);
        TDEventUtil.recordThinkDataUserProperty("reward_watched", mUserEventBean.getReward_watched());
        // For example, 2 videos watched today becomes 3.
        int count = mStarColoringInfoBean.getAndroid_user_watch_video_count_today();
        mStarColoringInfoBean.setAndroid_user_watch_video_count_today(count + 1);
        // Only picture unlocks have a page callback, set in unlockPictures.
        if (mREWARD_point == REWARD_POINT.PIC_UNLOCK) {
            if (rewardVideoRquest != null) {
                rewardVideoRquest.requestReward_Over();
            }
        }
        //发送解锁消息
        templateHandler.sendEmptyMessage(129);
    }

    /**
     * Counts an interstitial as a reward only on the backup path: both mIsReward and
     * RewardBackupInterstitiall must be true, otherwise it returns without unlocking.
     */
    @Override
    public void onInterstitialComplete() {
        // Each flag is cleared as it is checked; if mIsReward was true but the backup flag was
        // false, mIsReward is still cleared before returning.
        if (mIsReward) {
            mIsReward = false;
        } else {
            return;
        }
        if (RewardBackupInterstitiall) {
            RewardBackupInterstitiall = false;
        } else {
            return;
        }
        if (mREWARD_point == REWARD_POINT.PIC_UNLOCK) {
            if (rewardVideoRquest != null) {
                rewardVideoRquest.requestReward_Over();
            }
        }
        //发送解锁消息
        templateHandler.sendEmptyMessage(129);
    }

    private void updateMenuItem() {
        if (mMain_total_rl == null) {
            return;
        }
        if (mStarColoringInfoBean != null) {
            if (mStarColoringInfoBean.getIsPurchaseNoAd()) {
            }
        }
    }

    /**
     * Posts the runnable to the main-thread handler.
     */
    private void executeRunnable(Runnable runnable) {
        templateHandler.post(runnable);
    }

    /**
     * True only when the list's first item is at position 0 and its top edge is less than 200 px
     * above the list top; for example, a top of -150 passes and -250 does not. Any failure, such
     * as no child or a non-linear layout manager, gives false.
     */
    private boolean isShouldShowBanner(RecyclerView recyclerView) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View firstVisibleItem = recyclerView.getChildAt(0);
            int top = layoutManager.getDecoratedTop(firstVisibleItem);
            int p = layoutManager.findFirstVisibleItemPosition();
            if (p == 0 && top > -200) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Callback a page uses to hand its reward request and pictures to the activity.
     */
    public interface RewardVideoRquest {
        void requestReward(LibraryFragment.RewardVideoRquest rewardVideoRquest, ArrayList<PageBean> mListUpdatePageBean);
    }

    /**
     * Page callback saved by unlockPictures; it is told of completion through requestReward_Over.
     */
    LibraryFragment.RewardVideoRquest rewardVideoRquest;

    /**
     * Starts a reward-gated unlock of named update pictures. Null and empty names are dropped and
     * the rest trimmed, then the attached update page is found, and its callback turns the
     * returned pictures into a PIC_UNLOCK update reward.
     */
    private void unlockPictures(String[] names) {
        if (names == null || names.length <= 0) {
            return;
        }
        List<String> strings = Arrays.asList(names);
        List<String> fileNames = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i) != null) {
                if (!strings.get(i).equals("")) {
                    fileNames.add(strings.get(i).trim());
                }
            }
        }
        // For example, {null, "", " a "} leaves ["a"]; a result with no names ends the call.
        if (fileNames.size() <= 0) {
            return;
        }
        LibraryFragment updateFragment = null;
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            if (fragmentArrayList.get(i) != null) {
                if (fragmentArrayList.get(i).getCategoryName() != null) {
                    if (fragmentArrayList.get(i).getCategoryName().equalsIgnoreCase(getString(R.string.category_update))) {
                        // An update page that is not attached stops the search without a target,
                        // so nothing is unlocked.
                        if (fragmentArrayList.get(i).isAdded()) {
                            updateFragment = fragmentArrayList.get(i);
                        }
                        break;
                    }
                }
            }
        }

        if (updateFragment != null) {
            updateFragment.unlockUpdatePictures(names, (rewardVideoRquest, mListUpdatePageBean) -> {
                // Saved so the completion callbacks can call requestReward_Over on it.
                this.rewardVideoRquest = rewardVideoRquest;
                ArrayList<IUpdatePojo> mUpdateArrayList = new ArrayList<>();
                if (mListUpdatePageBean != null) {
                    mUpdateArrayList.addAll(mListUpdatePageBean);
                }
                // The update count is the number of pictures returned; for example, 2 pictures
                // make a two-picture reward snackbar.
                getUpdateSimpleTemplate(new UpdateBean(mUpdateArrayList.size(), true, mUpdateArrayList), mUpdateArrayList.size(), REWARD_POINT.PIC_UNLOCK);
            });
        }
    }

    private void recordRewardEvent(REWARD_EVENT reward_event) {
    }

    /**
     * Placement of the current reward. It sets the analytics labels, and PIC_UNLOCK also selects
     * the page callback and the lighter page refresh in rewardUserForUpdate.
     */
    public enum REWARD_POINT {
        UPDATE_SPEED,
        CHALLENGE_SPEED,
        UPDATE, BONUS, CHALLENGE,
        PIC_UNLOCK
    }
}
