/*
 * Loads the user event record and the coloring info record on a background thread, then stops the
 * two countdown helpers and calls the subclass's initLayout on the UI thread. Whenever the
 * activity pauses, it calls the database update helpers for both records. Three full-screen popups
 * (remove ads, Pro subscription, reward loading) are built on first use, cached in fields and
 * reused on later calls. initCategoryCommendLayout inflates a recommend card styled for one of
 * three types. It stores the picture or work the card offers in mCommendRewardObject so a click
 * handler can act on it later.
 */
package com.obtetro.sandboxdemo.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.UserEventBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.tools.CountDownTimeUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.TimeCountDownUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Subclasses implement initLayout, which runs only after the database reads started in onCreate
 * have assigned the fields below.
 */
public abstract class OldBaseActivity extends FragmentActivity {

    /**
     * Null until the background read in onCreate completes.
     */
    protected UserEventBean mUserEventBean;
    /**
     * Copied from the coloring info record's backup interstitial setting in onCreate, and copied
     * again in onNewIntent.
     */
    protected int mBackupInterstitialDelay;  // 备份插页广告的
    public StarColoringInfoBean mStarColoringInfoBean;

    /**
     * Created on the first show and reused, so the click listener bound at creation stays for the
     * window's whole lifetime.
     */
    public PopupWindow mNoAdPopupWindow;  // 无广告弹窗
    public PopupWindow mPremiumsPopupWindow;  // subscribe Pro 的弹窗

    protected PopupWindow mMainRewardPopupWindow;  // 奖励广告加载过程中的popupwindow
    protected RelativeLayout mMainRewardCancelRl;
    protected ImageView mMainRewardWindowIv;
    /**
     * Loaded once from resources and shared by every showing of the reward popup.
     */
    protected AnimationDrawable mMainRewardAnimationDrawable; // 奖励加载过程中的动画效果

    /**
     * Set by initCategoryCommendLayout to the PageBean or UserOfflineWork offered by the most
     * recently built card; left as it was when the query finds nothing.
     */
    protected Object mCommendRewardObject; // 首页推荐区域记录奖励物体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new single-thread executor keeps the database reads off the main thread, and
        // runOnUiThread runs the UI work only after the three assignments, so initLayout sees the
        // loaded values.
        Executors.newSingleThreadExecutor().execute(() -> {
            mUserEventBean = GreenDaoUtils.queryUserEvnetBean();
            mStarColoringInfoBean = GreenDaoUtils.queryStarColoringInfoBean();
            mBackupInterstitialDelay = mStarColoringInfoBean.getBackup_interstitial_replace();
            runOnUiThread(() -> {
                // Stops any countdown still running from another screen before this layout is
                // built.
                CountDownTimeUtils.getCountDownTimeViewInstance().destroy();
                TimeCountDownUtils.getInstance().destroy();
                initLayout();
            });
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent instead of the one that first launched
        // the activity.
        setIntent(intent);
        // Refreshes the delay from the record already in memory and stops the countdowns again,
        // but does not rebuild the layout.
        mBackupInterstitialDelay = mStarColoringInfoBean.getBackup_interstitial_replace();
        CountDownTimeUtils.getCountDownTimeViewInstance().destroy();
        TimeCountDownUtils.getInstance().destroy();
    }

    /**
     * Called on the UI thread once the records read in onCreate are loaded.
     */
    public abstract void initLayout();

    /**
     * 展示去除广告的弹窗
     */
    public void showNoAdPopupWindow(View view, boolean addPopupWindowDismiss, View.OnClickListener onClickListener
            , PopupWindow.OnDismissListener onDismissListener){
        // The window and its click wiring are built only on the first call; an onClickListener
        // passed on a later call is not applied.
        if (mNoAdPopupWindow == null){
            View popupLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_no_ad, null);
            mNoAdPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // With clipping disabled, the popup is not held inside the screen bounds and can cover
            // areas such as the status bar.
            mNoAdPopupWindow.setClippingEnabled(false);
            mNoAdPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
            View cancel = popupLayout.findViewById(R.id.no_ad_cancel_rl);
            // Cancel and purchase share one listener, which has to tell them apart by view id.
            cancel.setOnClickListener(onClickListener);
            View purchase = popupLayout.findViewById(R.id.no_ad_purchase_tv);
            purchase.setOnClickListener(onClickListener);
        }

        // The dismiss listener is replaced on every show, so a listener from an earlier showing
        // fires this time only if it is passed again with the flag true.
        if (addPopupWindowDismiss && onDismissListener != null){
            mNoAdPopupWindow.setOnDismissListener(onDismissListener);
        } else {
            mNoAdPopupWindow.setOnDismissListener(null);
        }

        // Shown at offset 0,0 with no gravity, over the window that holds view.
        mNoAdPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 隐藏去除广告的弹窗
     */
    public void hideNoAdPopupWindow(){
        if (mNoAdPopupWindow != null && mNoAdPopupWindow.isShowing()){
            mNoAdPopupWindow.dismiss();
        }
    }

    /**
     * 展示 Pro 订阅的弹窗
     */
    public void showPremiumsPopupWindow(View view, boolean addPopupWindowDismiss, View.OnClickListener onClickListener
            , PopupWindow.OnDismissListener onDismissListener){
        // Built lazily with the same listener rules as the no-ad popup, but using the premiums
        // layout and ids.
        if (mPremiumsPopupWindow == null){
            View popupLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_premiums, null);
            mPremiumsPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPremiumsPopupWindow.setClippingEnabled(false);
            mPremiumsPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
            View cancel = popupLayout.findViewById(R.id.premiums_cancel_rl);
            cancel.setOnClickListener(onClickListener);
            View purchase = popupLayout.findViewById(R.id.premiums_purchase_tv);
            purchase.setOnClickListener(onClickListener);
        }

        if (addPopupWindowDismiss && onDismissListener != null){
            mPremiumsPopupWindow.setOnDismissListener(onDismissListener);
        } else {
            mPremiumsPopupWindow.setOnDismissListener(null);
        }

        mPremiumsPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 隐藏 Pro 订阅的弹窗
     */
    public void hidePremiumsPopupWindow(){
        if (mPremiumsPopupWindow != null && mPremiumsPopupWindow.isShowing()){
            mPremiumsPopupWindow.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the update helpers on a fresh background thread, so the pause itself does not wait
        // for the database.
        Executors.newSingleThreadExecutor().execute(() -> {
            GreenDaoUtils.updateUserEventBean();
            GreenDaoUtils.updateStarColoringInfoBean();
        });
    }

    /**
     * 奖励加载弹窗
     */
    protected void showRewardLoadingWindow(View view, View.OnClickListener onClickListener){
        // The cancel view and image view are cached together with the window; as with the other
        // popups, only the first call's click listener is bound.
        if (mMainRewardPopupWindow == null){
            View rewardWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_main_reward, null);
            mMainRewardCancelRl = rewardWindowView.findViewById(R.id.main_reward_window_cancel_rl);
            mMainRewardCancelRl.setOnClickListener(onClickListener);
            mMainRewardWindowIv = rewardWindowView.findViewById(R.id.main_reward_window_iv);
            mMainRewardPopupWindow = new PopupWindow(rewardWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mMainRewardPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
            mMainRewardPopupWindow.setClippingEnabled(false);
        }

        if (mMainRewardCancelRl != null){
            // The cancel button is hidden again at the start of every show.
            mMainRewardCancelRl.setVisibility(View.GONE);
        }

        if (mMainRewardAnimationDrawable == null){
            // The cast requires the resource to be an AnimationDrawable; once created, the same
            // instance is reused.
            mMainRewardAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.main_reward_animaiton);
        }

        if (mMainRewardWindowIv != null){
            mMainRewardWindowIv.setBackground(mMainRewardAnimationDrawable);
        }

        // Started before the window is shown, so the frames are already running when it appears.
        mMainRewardAnimationDrawable.start();

        mMainRewardPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * 隐藏奖励动画加载效果
     */
    protected void hideRewardLoadingPopupWindow(){
        // Does nothing if the window was never created or is already hidden.
        if (mMainRewardPopupWindow != null && mMainRewardPopupWindow.isShowing()){
            if (mMainRewardWindowIv != null){
                mMainRewardWindowIv.clearAnimation();
            }
            mMainRewardPopupWindow.dismiss();
        }
    }

    /**
     * 返回main的奖励弹窗是否展示
     */
    protected boolean checkIsMainRewardShown(){
        return mMainRewardPopupWindow != null && mMainRewardPopupWindow.isShowing();
    }

    /**********************************FbNativeAd弹窗相关****************************/
    protected PopupWindow fbNativeAdPopupWindow;


    /**
     * Dismisses the window only when the field is set and the window is showing.
     */
    public void hideFbNativeAdPopupWindow(){
        if (fbNativeAdPopupWindow != null && fbNativeAdPopupWindow.isShowing()){
            fbNativeAdPopupWindow.dismiss();
        }
    }


    /**
     * 生成每一个小类型的展示观看的位置
     */
    protected View initCategoryCommendLayout(int type, View.OnClickListener onClickListener
            , ViewGroup commentLayoutParentViewGroup){
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it, so the caller must add the returned view itself.
        View commendLayout = LayoutInflater.from(this).inflate(R.layout.recommend_layout,
                commentLayoutParentViewGroup, false);
        RelativeLayout commendTotalRL = commendLayout.findViewById(R.id.commend_total_rl);
        commendTotalRL.setOnClickListener(onClickListener);
        TextView commendHeadTV = commendLayout.findViewById(R.id.commend_head_tv);
        TextView commendMessageTV = commendLayout.findViewById(R.id.commend_message_tv);
        ImageView commendThumbnailIV = commendLayout.findViewById(R.id.commend_thumbnail_iv);
        ImageView commendRewardIV = commendLayout.findViewById(R.id.commend_reward_iv);
        RelativeLayout commendThumbnailRL = commendLayout.findViewById(R.id.recommend_thumbnail_rl);
        TextView commendWatchTV = commendLayout.findViewById(R.id.commend_watch_tv);
        // The type picks texts, colors and backgrounds. A type that matches none of the three
        // constants returns the card with its layout defaults and leaves mCommendRewardObject
        // unchanged.
        if (type == PixelArtConstants.RECOMMEND_UPDATE){
            // The last element is taken as the offered picture, and the list size goes into the
            // header; for example, 5 entries give "5" followed by the free string.
            ArrayList<PageBean> pageBeanList = GreenDaoUtils.queryUpdatePageBeanList();

            commendMessageTV.setText(getString(R.string.new_pictures));
            commendRewardIV.setImageResource(R.drawable.img_1107_21);
            commendTotalRL.setBackgroundResource(R.drawable.commend_update_bg);
            commendThumbnailRL.setBackgroundResource(R.drawable.img_1107_20);
            commendWatchTV.setTextColor(getResources().getColor(R.color.update_header));
            if (pageBeanList != null && !pageBeanList.isEmpty()
                    && pageBeanList.get(pageBeanList.size() - 1) != null){
                mCommendRewardObject = pageBeanList.get(pageBeanList.size() - 1);
                commendHeadTV.setText(pageBeanList.size() + getString(R.string.free));
                // The last path segment of the thumbnail URL names the local file; for example, a
                // URL ending in /a/b.png gives b.png.
                String thumbNailPath = Uri.parse(pageBeanList.get(pageBeanList.size() - 1).getThumbnailUrl())
                        .getLastPathSegment();
                // Glide refuses to start a load for a destroyed activity, so the thumbnail is
                // skipped in that case.
                if (!isDestroyed()){
                    // A copy in the files directory is loaded from disk with an empty transform
                    // argument; otherwise the URL is loaded and the transform receives
                    // thumbNailPath.
                    if (FileUtils.isFileExist(this, thumbNailPath)){
                        Glide.with(this)
                                .load(getFilesDir().getAbsolutePath() + "/" + thumbNailPath)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .transform(new GlideGrayTransform(this, ""))
                                .into(commendThumbnailIV);
                    } else {
                        Glide.with(this)
                                .load(pageBeanList.get(pageBeanList.size() - 1).getThumbnailUrl())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .centerCrop()
                                .transform(new GlideGrayTransform(this, thumbNailPath))
                                .into(commendThumbnailIV);
                    }
                }
            }
        } else if (type == PixelArtConstants.RECOMMEND_BONUS){
            commendHeadTV.setText(getString(R.string.free));
            commendMessageTV.setText(getString(R.string.new_collection));
            // A null result still returns a bonus-styled card, but no reward object is recorded.
            UserOfflineWork userOfflineWork = GreenDaoUtils.queryDisplayBonus();
            commendRewardIV.setImageResource(R.drawable.img_1107_22);
            commendTotalRL.setBackgroundResource(R.drawable.commend_bonus_bg);
            commendThumbnailRL.setBackgroundResource(R.drawable.img_1107_19);
            commendWatchTV.setTextColor(getResources().getColor(R.color.bonus_header_color));
            if (!isDestroyed() && userOfflineWork != null){
                mCommendRewardObject = userOfflineWork;
            }
        } else if (type == PixelArtConstants.RECOMMEND_CHALLENGE){
            commendHeadTV.setText(getString(R.string.free));
            commendMessageTV.setText(getString(R.string.new_challenge));
            commendRewardIV.setImageResource(R.drawable.img_1107_23);
            commendThumbnailRL.setBackgroundResource(R.drawable.img_1107_19);
            commendWatchTV.setTextColor(getResources().getColor(R.color.challenge_header_color));
            commendTotalRL.setBackgroundResource(R.drawable.commend_challenge_bg);
            // As with bonus, a null challenge work still returns the styled card and leaves
            // mCommendRewardObject unchanged.
            UserOfflineWork challengeWork = GreenDaoUtils.queryDisplayChallenge();
            if (!isDestroyed() && challengeWork != null){
                mCommendRewardObject = challengeWork;
            }
        }
        return commendLayout;
    }

}
