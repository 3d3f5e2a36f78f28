/*
 * Drives the home screen: a drawer, a three-tab pager of category fragments, reward-tip banners,
 * two speed-up popups and a quit dialog, all tied to a rewarded-video flow. Each reward entry
 * point stores the item to unlock in the static AdsDelegete.adCallback and its kind in
 * AdsDelegete.rewardCategory. It also sets SandBoxDemoApplication.appTag for analytics, then calls
 * showRewardVideo directly or through a main-thread handler message. When onAdCompleted reports a
 * finished reward video, grantReward reads those shared statics, updates user settings and the
 * GreenDao store, reloads the matching fragment and clears the category. Tab order is fixed at
 * creation, and later code relies on indices 0, 1 and 2 being the update, bounds and challenge
 * tabs.
 */
package com.obtetro.sandboxdemo;

import android.app.ActivityManager;
import android.content.ComponentName;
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
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.analytics.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.pixelart.R;
import com.obtetro.sandboxdemo.KKMediation.AdManager;
import com.obtetro.sandboxdemo.KKMediation.AdListener;
import com.obtetro.sandboxdemo.KKMediation.AdPlatform;
import com.obtetro.sandboxdemo.KKMediation.AdType;
import com.obtetro.sandboxdemo.KKMediation.AdsDelegete;
import com.obtetro.sandboxdemo.activity.BaseActivity;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.FavoriteActivity;
import com.obtetro.sandboxdemo.activity.SettingActivity;
import com.obtetro.sandboxdemo.adapter.AdapterViewPagerFragment;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.UpdateBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.fragment.CategoryFragment;
import com.obtetro.sandboxdemo.reward.RewardManager;
import com.obtetro.sandboxdemo.transformation.TemplateTransformation;
import com.obtetro.sandboxdemo.util.CountdownTimer;
import com.obtetro.sandboxdemo.util.DateFormatter;
import com.obtetro.sandboxdemo.util.DimensUtils;
import com.obtetro.sandboxdemo.util.FileUtils;
import com.obtetro.sandboxdemo.util.ToastUtils;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the menu, library, popup and reward views, and as the
 * AdListener handed to AdManager in initAds.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AdListener {

    /**
     * Each reward entry point assigns one of these to rewardPoint. The speed-up buttons set the
     * _SPEED values; the tip button and the handler messages set the plain ones.
     */
    enum REWARD_POINT {UPDATE_SPEED, CHALLENGE_SPEED, UPDATE, BONUS, CHALLENGE}

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private int tabIndicatorColor;
    private int tabSimpleColor;
    /**
     * Bound to the main looper, so reward requests posted here run on the UI thread after the
     * current call returns. Message 149 reveals loadingView when the delay posted by
     * showRewardVideo ends. Messages 115, 119 and 117 set rewardPoint to CHALLENGE, BONUS or
     * UPDATE, then call showRewardVideo. The same handler is passed to CountdownTimer, and
     * releaseResources clears all its pending messages.
     */
    private Handler handler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what){
                        case 149:
                            if(loadingView != null){
                                loadingView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 115:
                            rewardPoint = REWARD_POINT.CHALLENGE;
                            showRewardVideo();
                            break;
                        case 119:
                            rewardPoint = REWARD_POINT.BONUS;
                            showRewardVideo();
                            break;
                        case 117:
                            rewardPoint = REWARD_POINT.UPDATE;
                            showRewardVideo();
                            break;
                    }
                }
            };

    @Override
    public void initLayout() {
        EventTracker.logEvent(this, "enter_home");
        // The order matters: initViews builds the tabs before anything uses them, initAds
        // registers this activity as listener before the first load, and initData runs last.
        setContentView(R.layout.activity_main);

        initViews();
        initMenuViews();
        initAds();
        initData();
    }

    private void initAds(){
        // This activity is both the context and the AdListener, so every ad callback below arrives
        // here. Both formats start loading at once, so a reward video may already be ready when
        // showRewardVideo checks.
        AdManager.init(this, this);
        AdManager.loadAd(this, AdType.INTERSTITIAL);
        AdManager.loadAd(this, AdType.REWARD_VIDEO);
    }

    private LinearLayout menuMyWorkLayout, menuSettingLayout;
    /**
     * Both drawer entries route their clicks to onClick.
     */
    private void initMenuViews(){
        menuMyWorkLayout = findViewById(R.id.menu_my_work_ll);
        menuSettingLayout = findViewById(R.id.menu_setting_ll);
        menuMyWorkLayout.setOnClickListener(this);
        menuSettingLayout.setOnClickListener(this);
    }

    private Toolbar toolbar;
    private void initViews() {
        // The library button opens FavoriteActivity through onClick.
        findViewById(R.id.library_rl).setOnClickListener(this);

        toolbar = findViewById(R.id.main_toolbar);
        drawerLayout = findViewById(R.id.activity_main_drawer);
        viewPager = findViewById(R.id.library_view_pager);
        // With three pages, an offscreen limit of 2 keeps every category fragment alive whatever
        // page is shown. This lets grantReward reload an attached fragment that is not on screen.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.main_tabs);
        // Must run before setupWithViewPager and setupTabs: it fills tabTitles and sets the
        // adapter the tabs are created from.
        initTabsAndPager();

        // The colours are loaded only while still 0, and before setupTabs uses the indicator
        // colour for the selected title.
        if(tabIndicatorColor == 0){
            tabIndicatorColor = getResources().getColor(R.color.tab_indicator_color);
        }
        if(tabSimpleColor == 0){
            tabSimpleColor = getResources().getColor(R.color.tab_simple_color);
        }


        // Set up the tabs
        tabLayout.setupWithViewPager(viewPager);

        // Recolours only the title inside a tab's custom view; a tab with no custom view is left
        // alone.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView tabTextView = view.findViewById(R.id.tab_title_tv);
                        tabTextView.setTextColor(tabIndicatorColor);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView tabTextView = view.findViewById(R.id.tab_title_tv);
                        tabTextView.setTextColor(tabSimpleColor);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Must follow setupWithViewPager, which rebuilds the tabs from the adapter and would drop
        // custom views set earlier.
        setupTabs(tabLayout);
        initToolbar();
    }

    /**
     * Shows or hides the dot image in the custom view of the tab at index. An out-of-range index
     * or a tab with no custom view is ignored. Hiding also clears a running animation so the
     * hidden dot stops animating.
     */
    public void setTabDot(boolean show, int index) {
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView imageView = customView.findViewById(R.id.tab_dot_iv);
                    if (show) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        if(imageView.getAnimation() != null){
                            imageView.clearAnimation();
                        }
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Gives every tab the tablayout_tab layout. An existing custom view is first detached from its
     * parent so no view ends up with two parents. Titles come from tabTitles at the same index, so
     * the tab count must match that list. The bounds tab is labelled with the collection string,
     * and the tab at the application's saved index starts in the indicator colour.
     */
    public void setupTabs(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    ViewParent viewParent = view.getParent();
                    if (viewParent != null) {
                        ViewGroup viewGroup = (ViewGroup) viewParent;
                        viewGroup.removeView(view);
                    }
                }
                tab.setCustomView(R.layout.tablayout_tab);
                View customView = tab.getCustomView();
                TextView title = customView.findViewById(R.id.tab_title_tv);
                ImageView tabDotIv = customView.findViewById(R.id.tab_dot_iv);
                String categoryTitle = tabTitles.get(i);
                if(categoryTitle.equalsIgnoreCase(getString(R.string.bounds))){
                    title.setText(getString(R.string.collection));
                }else{
                    title.setText(categoryTitle);
                }
                // The dot is set once here from stored state; later changes go through setTabDot.
                updateTabDot(categoryTitle, tabDotIv);
                if (i == SandBoxDemoApplication.getInstance().getSelectedIndex()) {
                    title.setTextColor(tabIndicatorColor);
                }
            }
        }
    }

    /**
     * Sets one tab's dot from persisted state, matching titles case-insensitively. Challenge:
     * shown while no template has been claimed and GreenDao reports more templates; hidden once
     * one is claimed; otherwise the layout's visibility is kept. Bounds: shown exactly when a
     * bonus can be unlocked. Update: with the offline update flag on, shown only while pages
     * remain (2 pages show it, 0 hide it); with the flag off, always shown.
     */
    private void updateTabDot(String tabTitle, ImageView tabDotIv){
        if(tabTitle.equalsIgnoreCase(getString(R.string.category_challenge))){
            if (!userSettings.getIsHaveGetChallengeTemplate()) {
                if (GreenDaoUtils.queryHaveMoreChallengeTemplate()) {
                    tabDotIv.setVisibility(View.VISIBLE);
                }
            } else {
                tabDotIv.setVisibility(View.GONE);
            }
        }else if(tabTitle.equalsIgnoreCase(getString(R.string.bounds))){
            if (GreenDaoUtils.isBonusCanUnLock()) {
                tabDotIv.setVisibility(View.VISIBLE);
            } else {
                tabDotIv.setVisibility(View.GONE);
            }
        }else if(tabTitle.equalsIgnoreCase(getString(R.string.category_update))){
            if(userSettings.getAndroid_getOfflineUpdate()){
                ArrayList<PageBean> undoneList = GreenDaoUtils.queryUpdatePageBeanList();
                if(undoneList.size() > 0){
                    tabDotIv.setVisibility(View.VISIBLE);
                }else{
                    tabDotIv.setVisibility(View.GONE);
                }
            }else{
                tabDotIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fragments, titles and tabs share indices: 0 update, 1 bounds, 2 challenge.
     */
    private ArrayList<CategoryFragment> categoryFragments;
    private AdapterViewPagerFragment pagerAdapter;
    private ArrayList<String> tabTitles;
    /**
     * Builds one CategoryFragment per title, passing its name and index under
     * fragment_category_name and fragment_position. The adapter receives the whole list.
     * MODE_FIXED spreads the three tabs across the width.
     */
    private void initTabsAndPager() {
        categoryFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.category_update));
        tabTitles.add(getString(R.string.bounds));
        tabTitles.add(getString(R.string.category_challenge));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            String catName = tabTitles.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("fragment_category_name", catName);
            bundle.putInt("fragment_position", i);
            CategoryFragment categoryFragment = new CategoryFragment();
            categoryFragment.setArguments(bundle);
            categoryFragments.add(categoryFragment);
        }

        pagerAdapter = new AdapterViewPagerFragment(getSupportFragmentManager(), categoryFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Saves the page in the application singleton so initTabsAndPager can restore it
            // later, then removes any reward tip shown for the previous page.
            @Override
            public void onPageSelected(int position) {
                if(SandBoxDemoApplication.getInstance() != null){
                    SandBoxDemoApplication.getInstance().setSelectedIndex(position);
                }
                removeRewardTip();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the page that onPageSelected last saved.
        if (tabTitles != null && viewPager != null && SandBoxDemoApplication.getInstance() != null) {
            viewPager.setCurrentItem(SandBoxDemoApplication.getInstance().getSelectedIndex());
        }
    }

    private void initToolbar(){
        // Tapping the navigation icon calls openDrawer.
        toolbar.setNavigationIcon(R.drawable.new_menu);
        toolbar.setNavigationOnClickListener((v)-> {
            openDrawer(v);
        });
    }

    private void openDrawer(View v){
        drawerLayout.e(Gravity.LEFT);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id for the drawer menu, library button, speed-up popups, exit
        // popup and reward views.
        switch (v.getId()){
            // Reward tip button: rewardType, set by the last showRewardTip, picks the reward. Type
            // 1 re-queries the pending update pages and counts them for the toast, 2 targets the
            // displayed bonus, and 3 the displayed challenge. Both speed-up flags are cleared so
            // grantReward does not record a speed-up. For any other type, showRewardVideo still
            // runs and the statics keep what the previous path stored.
            case R.id.commend_total_rl:{
                isUpdateSpeedUpReward = false;
                isChallengeReward = false;

                if(rewardType == 1){
                    rewardPoint = REWARD_POINT.UPDATE;
                    updatePageBeans = GreenDaoUtils.queryUpdatePageBeanList();
                    updateRewardCount = updatePageBeans.size();

                    AdsDelegete.adCallback = updatePageBeans;
                    AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.UPDATE;
                    SandBoxDemoApplication.appTag = "UPDATE";
                    EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);
                }else if(rewardType == 2){
                    rewardPoint = REWARD_POINT.BONUS;
                    AdsDelegete.adCallback = GreenDaoUtils.queryDisplayBonus();
                    AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.BONUS;
                    SandBoxDemoApplication.appTag = "BONUS";

                    EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);
                }else if(rewardType == 3){
                    rewardPoint = REWARD_POINT.CHALLENGE;
                    displayChallengeWork = GreenDaoUtils.queryDisplayChallenge();
                    AdsDelegete.adCallback = displayChallengeWork;
                    AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.CHALLENGE;
                    SandBoxDemoApplication.appTag = "CHALLENGE";

                    EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);
                }
                showRewardVideo();
            }
            break;
            // Declining the exit popup dismisses it and finishes the activity; nothing happens if
            // the popup was never created.
            case R.id.exit_ad_nope_tv:{
                if(exitAdPopup != null){
                    exitAdPopup.dismiss();
                    this.finish();
                }
            }
            break;
            // Shows a video without touching the reward statics, so grantReward acts on whatever
            // they already hold.
            case R.id.purchase_by_watch_video:{
                showRewardVideo();
            }
            break;

            case R.id.library_rl: {
                startActivity(new Intent(this, FavoriteActivity.class));
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            }

            // Flags the reward as an update speed-up so grantReward records setIsGetUpdateSpeedUp.
            // It proceeds only once showUpdateSpeedUp has filled updateSpeedUpBeans. The page list
            // is then queried again rather than taken from that cache.
            case R.id.update_speed_up_get_tv:{
                isChallengeReward = false;
                isUpdateSpeedUpReward = true;

                dismissUpdateSpeedUp();
                if(updateSpeedUpBeans != null){
                    updatePageBeans = GreenDaoUtils.queryUpdatePageBeanList();
                    updateRewardCount = updatePageBeans.size();

                    rewardPoint = REWARD_POINT.UPDATE_SPEED;
                    SandBoxDemoApplication.appTag = "UPDATE";

                    EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);
                    AdsDelegete.adCallback = updatePageBeans;
                    AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.UPDATE;

                    showRewardVideo();
                }
            }
            break;

            // Cancel and a tap on the countdown text only close the popup; its dismiss listener
            // stops the timer.
            case R.id.update_speed_up_cancel_rl:{
                dismissUpdateSpeedUp();
            }
            break;
            case R.id.update_speed_up_time_tv:{
                dismissUpdateSpeedUp();
            }
            break;

            // Stores displayChallengeWork, loaded by the last showChallengeSpeedUp, as the
            // payload, then calls onChallengeReward with true. That call opens the editor directly
            // for a finished or unlocked work, or posts message 115 for a video. A null work ends
            // there.
            case R.id.challenge_speed_up_get_tv:{
                rewardPoint = REWARD_POINT.CHALLENGE_SPEED;
                isUpdateSpeedUpReward = false;
                isChallengeReward = true;

                dismissChallengeSpeedUp();
                AdsDelegete.adCallback = displayChallengeWork;
                AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.CHALLENGE;

                onChallengeReward(true, displayChallengeWork);
            }
            break;

            case R.id.challenge_speed_up_cancel_rl:{
                dismissChallengeSpeedUp();
            }
            break;
            case R.id.challenge_speed_up_time_tv:{
                dismissChallengeSpeedUp();
            }
            break;

            case R.id.main_reward_window_cancel_rl: {
                dismissAllPopups();
                break;
            }

            // After calling the drawer's b method, starts FavoriteActivity only when the top
            // activity of the most recent task is not already FavoriteActivity, compared by class
            // name ignoring case.
            case R.id.menu_my_work_ll:{
                drawerLayout.b();

                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
                String runningActivity = cn.getClassName();
                if (!runningActivity.equalsIgnoreCase("com.obtetro.sandboxdemo.activity.FavoriteActivity")) {
                    startActivity(new Intent(this, FavoriteActivity.class));
                }
            }break;

            // Calls the drawer's b method, then starts SettingActivity.
            case R.id.menu_setting_ll:{
                drawerLayout.b();
                Intent settingIntent = new Intent();
                settingIntent.setClass(this, SettingActivity.class);
                startActivity(settingIntent);
            }break;
        }
    }

    /**
     * Run from onDestroy. Clearing every handler message stops a delayed 149 or a queued reward
     * message from firing after destruction. Closing the popups keeps them from outliving the
     * activity window.
     */
    private void releaseResources(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        dismissUpdateSpeedUp();
        dismissChallengeSpeedUp();
        dismissAllPopups();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    private PopupWindow updateSpeedUpPopup, challengeSpeedUpPopup, exitAdPopup;
    private ImageView updateThumbnailIv, challengeTemplateIv;
    private TextView updateSpeedUpTv,
            updateSpeedUpTimeTv;
    private TextView challengeSpeedUpTimeTv;
    private RelativeLayout rewardContainer;
    private View rewardView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in a fixed order. A showing reward popup makes it return false at once
        // without calling super. Otherwise the challenge popup, update popup, exit popup and open
        // drawer are each closed, one per press. When none applies, the quit dialog appears. Other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isRewardPopupShowing()){
                return false;
            }
            if (challengeSpeedUpPopup != null) {
                if (challengeSpeedUpPopup.isShowing()) {
                    challengeSpeedUpPopup.dismiss();
                    return true;
                }
            }
            if (updateSpeedUpPopup != null) {
                if (updateSpeedUpPopup.isShowing()) {
                    updateSpeedUpPopup.dismiss();
                    return true;
                }
            }

            if(exitAdPopup != null){
                if(exitAdPopup.isShowing()){
                    exitAdPopup.dismiss();
                    return true;
                }
            }
            // The drawer's f and b calls sit in a try, so any exception there falls through to the
            // quit dialog.
            try {
                if (drawerLayout != null) {
                    if (drawerLayout.f(Gravity.LEFT)) {
                        drawerLayout.b();
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            onBackPressedQuit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private AlertDialog quitDialog;
    private void onBackPressedQuit() {
        showQuitDialog();
    }

    /**
     * Builds the dialog once and reuses it on later presses. It is skipped while finishing, so no
     * dialog attaches to a window that is going away.
     */
    private void showQuitDialog() {
        if (isFinishing()) {
            return;
        }
        if (quitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this).setNegativeButton(getString(R.string.dialog_cancel), (dialog, which) -> {
                onQuitCancel(dialog, which);
            }).setPositiveButton(getString(R.string.quit),  (dialog, which) -> {
                onQuitConfirm(dialog, which);
            }).setMessage(getString(R.string.quit_msg));
            quitDialog = builder.create();
        }
        quitDialog.show();
    }

    private void onQuitCancel(DialogInterface dialog, int which) {
        quitDialog.dismiss();
    }

    /**
     * System.exit(0) ends the whole process, not only this activity.
     */
    private void onQuitConfirm(DialogInterface dialog, int which) {
        quitDialog.dismiss();
        System.exit(0);
    }

    private void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Runs when a reward video completes, and directly for a first bonus. It closes both speed-up
     * popups and the tip, then acts on the shared statics. If adCallback or rewardCategory is null
     * it returns without changes. Because the category is cleared at the end, a second completion
     * for the same request grants nothing. Each category adds one to the unlock card count.
     */
    private void grantReward(){
        dismissChallengeSpeedUp();
        dismissUpdateSpeedUp();
        removeRewardTip();

        Object adCallback = AdsDelegete.adCallback;
        AdsDelegete.REWARD_CATEGORY rewardCategory = AdsDelegete.rewardCategory;
        if(adCallback == null || rewardCategory == null)return;
        // Bonus: resets the bonus paint and interval counters to 0. For a UserOfflineWork payload,
        // every work in its package gets bonus state 2 and is saved. The next bonus becomes
        // packageId + 1, so package 4 makes package 5 next.
        if(rewardCategory == AdsDelegete.REWARD_CATEGORY.BONUS){
            userSettings.setUnLockCardCount(userSettings.getUnLockCardCount() + 1);
            userSettings.setAndroid_bonus_paint_count(0);
            userSettings.setAndroid_bonus_interval_count(0);
            if(adCallback instanceof UserOfflineWork){
                UserOfflineWork bonusBean = (UserOfflineWork) adCallback;
                ToastUtils.show(this, getString(R.string.bonus_reward));

                int packageId = bonusBean.getPackageId();
                ArrayList<UserOfflineWork> packageList = GreenDaoUtils.queryBonusBeanByPackageId(packageId);
                for(int i = 0; i < packageList.size(); i++){
                    UserOfflineWork temp = packageList.get(i);
                    temp.setBonusState(2);
                }

                GreenDaoUtils.insertOfflineBean(packageList);
                GreenDaoUtils.updateNextBonus(packageId + 1);
            }
            // Clears the bounds tab dot and reloads that fragment if attached. The fragment index
            // doubles as the tab index because both lists come from tabTitles.
            for(int j = 0; j < categoryFragments.size(); j++){
                if(categoryFragments.get(j).getCategoryName() != null && categoryFragments.get(j)
                        .getCategoryName().equalsIgnoreCase(getString(R.string.bounds))) {
                    setTabDot(false, j);
                    if (categoryFragments.get(j) != null &&
                            categoryFragments.get(j).isAdded()) {
                        categoryFragments.get(j).clearData();
                        categoryFragments.get(j).loadData();
                        break;
                    }
                }
            }
        }else if(rewardCategory == AdsDelegete.REWARD_CATEGORY.UPDATE){
            userSettings.setUnLockCardCount(userSettings.getUnLockCardCount() + 1);

            // Only the update speed-up button sets isUpdateSpeedUpReward, so rewards from the tip
            // or onUpdateReward leave the speed-up setting untouched.
            if(isUpdateSpeedUpReward && userSettings != null){
                userSettings.setIsGetUpdateSpeedUp(true);
            }
            // grantUpdateReward saves the updatePageBeans field, not adCallback. Each update
            // branch in onClick and onUpdateReward sets both to the same list.
            grantUpdateReward();
        }else if(rewardCategory == AdsDelegete.REWARD_CATEGORY.CHALLENGE){
            userSettings.setUnLockCardCount(userSettings.getUnLockCardCount() + 1);

            // Only a true isChallengeReward, from the challenge speed-up path, records the
            // challenge speed-up.
            if(isChallengeReward && userSettings != null){
                userSettings.setIsGetChallengeSpeedUp(true);
            }
            if(adCallback instanceof UserOfflineWork){
                UserOfflineWork displayChallenge = (UserOfflineWork) adCallback;
                // Only a locked template (state 1) is unlocked. The next template comes from the
                // numeric work id + 1, so id "7" makes 8 next. The work gets state 2 and an active
                // time, and settings record the claim and its time. Integer.parseInt throws
                // NumberFormatException for an id that is not a plain integer.
                if(displayChallenge.getChallengeState() == 1){
                    // Change next displayed template
                    int orderNum = Integer.parseInt(displayChallenge.getOfflineWorkId());
                    GreenDaoUtils.updateNextChallengeTemplate(orderNum + 1);

                    displayChallenge.setChallengeState(2);
                    displayChallenge.setActiveTime(DateFormatter.format(System.currentTimeMillis()));
                    userSettings.setIsHaveGetChallengeTemplate(true);
                    userSettings.setGetChallengeTemplateTime(DateFormatter.format(System.currentTimeMillis()));

                    GreenDaoUtils.updateOfflineWork(displayChallenge);
                }

                // Launch edit activity
                Intent intent = new Intent(this, EditActivity.class);
                // The editor opens whether or not the state changed; start_with_reward marks this
                // launch as coming from a reward.
                intent.putExtra("file_name", displayChallenge.getFilename());
                intent.putExtra("start_with_reward", true);
                startIntent(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        }
        // Clearing only the category is enough to block a repeat grant, given the null check at
        // the top; adCallback keeps its value.
        AdsDelegete.rewardCategory = null;
    }

    /**
     * Saves the pages, reloads the update fragment if attached, and toasts updateRewardCount
     * through the update_reward format, so 3 pages yields a message built with 3. The loop skips
     * null or unnamed fragments and stops at the first update fragment even if it is not attached.
     */
    private void grantUpdateReward(){
        GreenDaoUtils.updateUpdatePageBeanList(updatePageBeans);
        for(int i = 0; i < categoryFragments.size(); i++){
            if(categoryFragments.get(i) == null || categoryFragments.get(i)
                    .getCategoryName() == null){
                continue;
            }
            if(categoryFragments.get(i)
                    .getCategoryName().equalsIgnoreCase(getString(R.string.category_update))){
                if(categoryFragments.get(i) !=
                        null && categoryFragments.get(i).isAdded()){
                    categoryFragments.get(i).clearData();
                    categoryFragments.get(i).loadData();
                }
                break;
            }
        }
        ToastUtils.show(this, String.format(getString(R.string.update_reward), updateRewardCount));
    }

    /**
     * The first call, while the android bonus flag is false, sets the flag and grants the bonus at
     * once with no video. Later calls log reward_should_show and post message 119, so the video
     * shows on the next main-loop pass.
     */
    public void onBonusReward(UserOfflineWork bonusBean){
        AdsDelegete.adCallback = bonusBean;
        AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.BONUS;
        isUpdateSpeedUpReward = false;
        isChallengeReward = false;

        if(!userSettings.getAndroid_getBonus()){
            userSettings.setAndroid_getBonus(true);
            grantReward();
        }else{
            SandBoxDemoApplication.appTag = "BONUS";
            EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);

            handler.sendEmptyMessage(119);
        }
    }

    private int updateRewardCount;
    private ArrayList<PageBean> updatePageBeans;

    /**
     * count is the number of unlocked pages used in the toast. A null updateBean raises the unlock
     * count and toasts at once, with no video and no change to the statics. Otherwise the bean's
     * list becomes both updatePageBeans and the ad payload, and message 117 requests the video.
     */
    public void onUpdateReward(final UpdateBean updateBean, final int count){
        isUpdateSpeedUpReward = false;
        isChallengeReward = false;

        updateRewardCount = count;
        if(updateBean == null){
            userSettings.setUnLockCardCount(userSettings.getUnLockCardCount() + 1);
            ToastUtils.show(this, String.format(getString(R.string.update_reward), count));
        }else{
            updatePageBeans = updateBean.getUpdateList();
            AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.UPDATE;
            AdsDelegete.adCallback = updatePageBeans;

            SandBoxDemoApplication.appTag = "UPDATE";
            EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);

            handler.sendEmptyMessage(117);
        }
    }

    private int rewardType;

    private UserOfflineWork displayChallengeWork;

    /**
     * Clears the update speed-up flag and takes the challenge speed-up flag from the argument. A
     * finished work, or one in state 2, opens straight in the editor without start_with_reward.
     * Any other state logs the request and asks for a video. A null work does nothing.
     */
    public void onChallengeReward(boolean isUpdateSpeedUp, final UserOfflineWork work){
        if(work == null)return;

        isUpdateSpeedUpReward = false;
        isChallengeReward = isUpdateSpeedUp;

        if (work.getIsFinish() || work.getChallengeState() == 2) {
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("file_name", work.getFilename());
            startIntent(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else {
            SandBoxDemoApplication.appTag = "CHALLENGE";
            EventTracker.logEvent(this, "reward_should_show", "reward_point", SandBoxDemoApplication.appTag);

            showChallengeAd(work);
        }
    }

    /**
     * The payload is stored before 115 is posted, so grantReward finds it when the video
     * completes.
     */
    private void showChallengeAd(final UserOfflineWork work){
        AdsDelegete.adCallback = work;
        AdsDelegete.rewardCategory = AdsDelegete.REWARD_CATEGORY.CHALLENGE;
        handler.sendEmptyMessage(115);
    }

    /**
     * A ready video is shown at once. Otherwise a load from AdPlatform.TT starts, showLoading is
     * called, and message 149 is posted 3 * 1000 = 3000 ms later to make loadingView visible.
     */
    protected void showRewardVideo() {
        if (AdManager.isRewardVideoReady()) {
            AdManager.showAd(this, AdType.REWARD_VIDEO);
        }else{
            AdManager.loadAd(this, AdType.REWARD_VIDEO, AdPlatform.TT);
            showLoading(drawerLayout, this);
            handler.sendEmptyMessageDelayed(149, 3 * 1000);
        }
    }

    private void dismissAllPopups() {
        hidePopups();
    }

    /**
     * rewardPoint holds the entry point of the latest reward request. rewardPending is true while
     * a tip is pending and blocks new tips in onCategorySelected. removeRewardTip, onNewIntent and
     * setRewardPending reset it.
     */
    private REWARD_POINT rewardPoint;
    public boolean rewardPending;

    /**
     * Read by grantReward to decide whether a speed-up was claimed. Each onClick reward branch and
     * each on*Reward method sets both.
     */
    private boolean isUpdateSpeedUpReward;
    private boolean isChallengeReward;

    /**
     * For a reused instance, the new intent replaces getIntent and the tip guard resets. Every
     * fragment is cleared and reloaded, and ads and data are initialised again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        rewardPending = false;
        if(categoryFragments != null){
            for(int i = 0; i < categoryFragments.size(); i++){
                categoryFragments.get(i).clearData();
                categoryFragments.get(i).loadData();
            }
        }

        initAds();
        initData();
    }

    /**
     * Shows at most one tip while rewardPending is false. Update and bounds set rewardPending even
     * when the current page is not their index 0 or 1; challenge sets it only on page 2. A tip
     * appears only on the matching page when RewardManager allows it. For example, "update"
     * arriving while page 1 is shown marks a tip pending but shows nothing, and later calls are
     * ignored until the flag resets.
     */
    public void onCategorySelected(String catName) {
        if (catName == null || TextUtils.isEmpty(catName)) {
            return;
        }
        if (rewardPending) {
            return;
        }
        // A missing pager yields -1, and the method returns.
        int index = viewPager != null ? viewPager.getCurrentItem() : -1;
        if (index < 0) {
            return;
        }
        if (catName.equalsIgnoreCase(getString(R.string.category_update))) {
            rewardPending = true;
            if (index == 0) {
                if (RewardManager.getInstance().canShowUpdateReward(userSettings)) {
                    showRewardTip(1);
                }
            }
        } else if (catName.equalsIgnoreCase(getString(R.string.bounds))) {
            rewardPending = true;
            if (index == 1) {
                if (RewardManager.getInstance().canShowBonusReward(userSettings)) {
                    showRewardTip(2);
                }
            }
        } else if (index == 2) {
            if (catName.equalsIgnoreCase(getString(R.string.category_challenge))) {
                rewardPending = true;
                if (RewardManager.getInstance().canShowChallengeReward(userSettings)) {
                    showRewardTip(3);
                }
            }
        }
    }

    public void setRewardPending(boolean pending) {
        rewardPending = pending;
    }

    /**
     * rewardType is kept for the tip button's click in onClick. The tip goes into R.id.container,
     * pushed below the tabs with a top margin of tab height plus 10 dp in pixels. The container's
     * layout params must be CoordinatorLayout params, or the cast throws ClassCastException. A
     * null view from createRewardTipView leaves the container unchanged.
     */
    private void showRewardTip(int type) {
        rewardType = type;
        rewardContainer = findViewById(R.id.container);
        rewardView = createRewardTipView(type, this, rewardContainer);
        if (rewardView != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) rewardContainer.getLayoutParams();
            layoutParams.topMargin = tabLayout.getHeight() + DimensUtils.dpToPx(10.0F);
            rewardContainer.addView(rewardView);
        }
    }

    /**
     * Removes the tip only while rewardPending is true, then clears the flag; rewardView keeps its
     * reference.
     */
    public void removeRewardTip() {
        if (rewardView != null && rewardPending) {
            rewardContainer.removeView(rewardView);
            rewardPending = false;
        }
    }

    /**
     * Filled on the first showUpdateSpeedUp and not queried again, so later popups show the pages
     * as they were then.
     */
    private ArrayList<PageBean> updateSpeedUpBeans;

    /**
     * On first use, inflates a full-screen popup and wires its buttons to onClick; its dismiss
     * listener stops the countdown. Each call fills the count text, loads a thumbnail, starts the
     * countdown and shows the popup over drawerLayout at 0,0.
     */
    public void showUpdateSpeedUp(){
        if (updateSpeedUpPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            View rootView = inflater.inflate(R.layout.popupwindow_update_speed_up, null);
            updateSpeedUpPopup= new PopupWindow(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            updateSpeedUpPopup.setClippingEnabled(false);
            updateSpeedUpPopup.setAnimationStyle(R.style.anim_popupWindow);
            rootView.findViewById(R.id.update_speed_up_get_tv).setOnClickListener(this);
            rootView.findViewById(R.id.update_speed_up_cancel_rl).setOnClickListener(this);
            updateSpeedUpTv = rootView.findViewById(R.id.update_speed_up_tv);
            updateSpeedUpTimeTv = rootView.findViewById(R.id.update_speed_up_time_tv);
            updateSpeedUpTimeTv.setOnClickListener(this);
            updateThumbnailIv = rootView.findViewById(R.id.update_speed_up_thumbnail_iv);
            updateSpeedUpPopup.setOnDismissListener(()-> stopUpdateTimer());
        }
        if(updateSpeedUpBeans == null){
            updateSpeedUpBeans = GreenDaoUtils.queryUpdatePageBeanList();
        }
        if(updateSpeedUpTv != null){
            updateSpeedUpTv.setText(String.format(getString(R.string.update_header_count), updateSpeedUpBeans.size()));
        }
        if(updateThumbnailIv != null && updateSpeedUpBeans.size() > 0) {

            // The thumbnail is the last page's image, keyed by the URL's last path segment. A file
            // with that name in internal storage is loaded first; otherwise the URL is loaded,
            // with the segment passed to TemplateTransformation. An empty list skips the
            // thumbnail.
            String thumbnailUrl = updateSpeedUpBeans.get(updateSpeedUpBeans.size() - 1).getThumbnailUrl();
            String lastPathSegment = Uri.parse(thumbnailUrl).getLastPathSegment();
            // Glide.with rejects a destroyed activity, so loads are skipped once it is destroyed.
            if (!isDestroyed()) {
                if(FileUtils.isFileExist(this, lastPathSegment)){
                    Glide.with(this).load(getFilesDir().getAbsolutePath() + "/" + lastPathSegment).a(false)
                            .a(DiskCacheStrategy.NONE).d()
                            .a(new TemplateTransformation(this, ""))
                            .a(updateThumbnailIv);
                }else{
                    Glide.with(this).load(updateSpeedUpBeans.get(updateSpeedUpBeans.size() - 1).getThumbnailUrl()).a(true)
                            .a(DiskCacheStrategy.NONE).d().a()
                            .a(new TemplateTransformation(this, Uri.parse(thumbnailUrl).getLastPathSegment()))
                            .a(updateThumbnailIv);
                }
            }
        }
        if(updateSpeedUpTimeTv != null) {
            // Both popups use the same CountdownTimer instance and the main handler; here its
            // finish closes this popup.
            CountdownTimer.getInstance().start(getString(R.string.speed_up_waiting), updateSpeedUpTimeTv, handler, DimensUtils.getRemainingTime());
            CountdownTimer.getInstance().setOnFinishListener(()-> {
                this.dismissUpdateSpeedUp();
            });
        }
        updateSpeedUpPopup.showAtLocation(drawerLayout, Gravity.NO_GRAVITY, 0, 0);
    }
    /**
     * Static because it only touches the timer singleton; both popups' dismiss listeners stop the
     * same timer.
     */
    private static void stopUpdateTimer(){
        CountdownTimer.getInstance().stop();
    }
    /**
     * Does nothing when the popup was never created or is already hidden, so releaseResources and
     * grantReward can call it at any time.
     */
    public void dismissUpdateSpeedUp() {
        if(updateSpeedUpPopup != null){
            if(updateSpeedUpPopup.isShowing()){
                updateSpeedUpPopup.dismiss();
            }
        }
    }

    /**
     * Works like showUpdateSpeedUp, but queries the displayed challenge on every call. It stores
     * that work in pendingWork before loading its image from the offlinework assets folder. A null
     * challenge leaves the image as it was while the popup still shows.
     */
    public void showChallengeSpeedUp() {
        if (challengeSpeedUpPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            View rootView = inflater.inflate(R.layout.popupwindow_challenge_speed_up, null);
            challengeSpeedUpPopup = new PopupWindow(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            challengeSpeedUpPopup.setClippingEnabled(false);
            challengeSpeedUpPopup.setAnimationStyle(R.style.anim_popupWindow);
            rootView.findViewById(R.id.challenge_speed_up_get_tv).setOnClickListener(this);
            rootView.findViewById(R.id.challenge_speed_up_cancel_rl).setOnClickListener(this);
            challengeSpeedUpTimeTv = rootView.findViewById(R.id.challenge_speed_up_time_tv);
            challengeSpeedUpTimeTv.setOnClickListener(this);
            challengeTemplateIv = rootView.findViewById(R.id.challenge_display_template_iv);
            challengeSpeedUpPopup.setOnDismissListener(()->stopChallengeTimer());
        }
        displayChallengeWork = GreenDaoUtils.queryDisplayChallenge();
        if (!isDestroyed()) {
            if(displayChallengeWork != null && challengeTemplateIv != null) {
                pendingWork = displayChallengeWork;
                Glide.with(this).load("file:///android_asset/offlinework/" + displayChallengeWork.getFilename())
                        .a(false).a().a(DiskCacheStrategy.RESULT)
                        .a(new TemplateTransformation(this, "")).a(challengeTemplateIv);
            }
        }
        if(challengeSpeedUpTimeTv != null) {
            CountdownTimer.getInstance().start(getString(R.string.speed_up_waiting), challengeSpeedUpTimeTv, handler, DimensUtils.getRemainingTime());
            CountdownTimer.getInstance().setOnFinishListener(()-> {
                this.onChallengeTimeUp();
            });
        }
        challengeSpeedUpPopup.showAtLocation(drawerLayout, Gravity.NO_GRAVITY, 0, 0);
    }
    private static void stopChallengeTimer(){
        CountdownTimer.getInstance().stop();
    }

    /**
     * When the countdown ends, the challenge popup simply closes.
     */
    private void onChallengeTimeUp(){
        dismissChallengeSpeedUp();
    }

    public void dismissChallengeSpeedUp() {
        if(challengeSpeedUpPopup != null){
            if(challengeSpeedUpPopup.isShowing()){
                challengeSpeedUpPopup.dismiss();
            }
        }
    }

    @Override
    public void onAdContainerReady(AdPlatform adPlatform, FrameLayout frameLayout) {

    }

    @Override
    public void onAdViewReady(AdPlatform adPlatform, View view) {

    }

    /**
     * Logs reward_show only for the three tags the reward entry points set. It logs
     * interstitial_show only when appVersion is out or shareBack; any other value logs nothing.
     */
    @Override
    public void onAdShown(AdType adType, AdPlatform adPlatform) {
        if(adType == AdType.REWARD_VIDEO){
            if("UPDATE".equals(SandBoxDemoApplication.appTag)){
                EventTracker.logEvent(this, "reward_show", "reward_point", SandBoxDemoApplication.appTag);
            }
            if("BONUS".equals(SandBoxDemoApplication.appTag)){
                EventTracker.logEvent(this, "reward_show", "reward_point", SandBoxDemoApplication.appTag);
            }
            if("CHALLENGE".equals(SandBoxDemoApplication.appTag)){
                EventTracker.logEvent(this, "reward_show", "reward_point", SandBoxDemoApplication.appTag);
            }
        }
        if(adType == AdType.INTERSTITIAL){
            if("out".equals(SandBoxDemoApplication.appVersion)){
                EventTracker.logEvent(this, "interstitial_show", "inter_point", SandBoxDemoApplication.appVersion);
            }else if("shareBack".equals(SandBoxDemoApplication.appVersion)){
                EventTracker.logEvent(this, "interstitial_show", "inter_point", SandBoxDemoApplication.appVersion);
            }
        }
    }

    @Override
    public void onAdFailed(AdType adType, AdPlatform adPlatform, int errorCode, String errorMsg) {

    }

    @Override
    public void onAdClosed(AdType adType, AdPlatform adPlatform) {

    }

    /**
     * A finished reward video raises the stored reward_watched count (4 becomes 5) and copies it
     * to the analytics property. It then grants the reward and logs reward_show_finish for the
     * current tag. appTag is not cleared, so it still names the last entry point.
     */
    @Override
    public void onAdCompleted(AdType adType, AdPlatform adPlatform) {
        if(adType == AdType.REWARD_VIDEO){
            int rewardWatched = rewardStats.getReward_watched() + 1;
            rewardStats.setReward_watched(rewardWatched);
            EventTracker.setProperties(this, "reward_watched", rewardWatched);

            grantReward();

            if("UPDATE".equals(SandBoxDemoApplication.appTag)){
                EventTracker.logEvent(this, "reward_show_finish", "reward_point", SandBoxDemoApplication.appTag);
            }
            if("BONUS".equals(SandBoxDemoApplication.appTag)){
                EventTracker.logEvent(this, "reward_show_finish", "reward_point", SandBoxDemoApplication.appTag);
            }
            if("CHALLENGE".equals(SandBoxDemoApplication.appTag)){
                EventTracker.logEvent(this, "reward_show_finish", "reward_point", SandBoxDemoApplication.appTag);
            }
        }
    }

    /**
     * Rewards are granted from onAdCompleted, so this callback takes no action.
     */
    @Override
    public void onAdReward(AdType adType, AdPlatform adPlatform, int rewardType) {

    }

    @Override
    public void onAdLoaded(AdType adType, AdPlatform adPlatform) {

    }
}
