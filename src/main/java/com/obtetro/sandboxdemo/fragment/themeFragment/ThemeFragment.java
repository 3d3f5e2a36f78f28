/*
 * Shows bonus themes as a two-column grid of group titles and pictures and opens the editor when a
 * picture is tapped. initData registers with EventBus and asks the presenter for the groups;
 * bindData then builds the adapter, and showError reveals the error text when loading fails. A tap
 * first needs a network connection. It then either opens the editor or, for an entry whose
 * getIsUnLock is true and no no-ad exemption applies, hands over to MainActivity's reward view. A
 * VipSuccessEvent redraws the grid, and the EventBus registration is removed in onDestroy.
 */
package com.obtetro.sandboxdemo.fragment.themeFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.MainActivity;
import com.obtetro.sandboxdemo.adapter.AdapterTheme;
import com.obtetro.sandboxdemo.baseMvp.BaseMVPFragment;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.bean.VipSuccessEvent;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode;
import com.obtetro.sandboxdemo.tools.Utils;
import com.obtetro.sandboxdemo.view.NetworkErrorPopWindow;
import com.thinkingData.TDEventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ThemeFragment extends BaseMVPFragment<ThemeFragmentPresenter> implements
        OnItemChildClickListener, ThemeFragmentContract.View {

    private FrameLayout mRootView;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private AdapterTheme mAdapter;
    private UserOfflineWork itemData;
    private TextView mTvError;

    public static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    @Override
    protected ThemeFragmentPresenter createPresenter() {
        return new ThemeFragmentPresenter();
    }

    @Override
    protected void initView() {
        mRootView = contentView.findViewById(R.id.theme_total_fl);
        mRecyclerView = contentView.findViewById(R.id.rv_theme_offline);
        // Change animations are turned off so notifyDataSetChanged redraws tiles without the
        // change cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        mProgressBar = contentView.findViewById(R.id.progress_bar);
        mTvError = contentView.findViewById(R.id.tv_error);
    }


    @Override
    protected void initData() {
        // Pairs with unregister in onDestroy; onGetMessage receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
        if (mPresenter != null) {
            mPresenter.getGroupData();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme;
    }

    @Override
    public void showProgress() {
        // Also hides any earlier error text so a new load does not show the old error.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mTvError != null){
            mTvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(List<BonusGroupNode> data) {
        mAdapter = new AdapterTheme();
        // Only the picture view reports clicks, and they go to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.pic_iv);
        mAdapter.setOnItemChildClickListener(this);
        // Title rows span both columns and every other row spans one, so the pictures sit two per
        // row beneath each title.
        mAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (viewType == AdapterTheme.TYPE_TITLE) {
                return 2;
            }
            return 1;
        });
        mAdapter.setList(data);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        if (mTvError != null){
            mTvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is stored before the network check, so itemData changes even when the tap is
        // rejected.
        itemData = (UserOfflineWork) adapter.getItem(position);

        // With no network, the error popup shows under the root layout and nothing opens.
        if (!Utils.isNetworkConnected(getContext())) {
            NetworkErrorPopWindow networkErrorPopWindow = new NetworkErrorPopWindow(getContext());
            networkErrorPopWindow.showAsDropDown(mRootView);
            return;
        }

        if (itemData != null && mPresenter != null) {
            // Checks run in this order: no-ad check mode or a purchased no-ad flag opens the
            // picture directly. Otherwise an entry whose getIsUnLock returns true sets the
            // THEME_PIC_UNLOCK reward type and shows the reward view with "BONUS", and any other
            // entry opens directly.
            if (Utils.isNoAdChecking()) {
                startEditActivity(false);
            } else {
                if (GreenDaoUtils.queryStarColoringInfoBean().getIsPurchaseNoAd()) {
                    startEditActivity(false);
                } else {
                    if (itemData.getIsUnLock()) {
                        ((MainActivity) mContext).setRewardType(MainActivity.REWARD_TYPE.THEME_PIC_UNLOCK);
                        ((MainActivity) mContext).showRewardView("BONUS");
                    } else {
                        startEditActivity(false);
                    }
                }
            }
        }
    }

    /**
     * Records a tap_pic event with the entry's properties, then opens the editor on its file name
     * with 1 as the third argument and the given restart flag.
     */
    public void startEditActivity(boolean isRestart) {
        if (itemData != null) {
            TDEventUtil.recordThinkDataEvent("tap_pic", TDEventUtil.assemblePicProperty(itemData));
            Bundle bundle = new Bundle();
            bundle.putString("pic_name", itemData.getName());
            EditActivity.launch(mContext, itemData.getFilename(), 1, isRestart);
        }
    }

    /**
     * Runs on the main thread and redraws every tile after a VipSuccessEvent; before bindData
     * there is no adapter, so nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(VipSuccessEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
