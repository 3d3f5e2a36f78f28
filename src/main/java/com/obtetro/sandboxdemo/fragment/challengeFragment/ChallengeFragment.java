/*
 * Shows the challenge items as a two-column grid under a header with a completion count and
 * banner, and opens the editor when an item is tapped. initData registers with EventBus and asks
 * the presenter to load; the presenter then calls back into hideProgress, bindData and
 * bindFinishNum. bindData creates the adapter and the header views, so refreshAdapter and
 * bindFinishNum change nothing on screen until it has run. VIP success events and refreshAdapter
 * redraw the list, and the EventBus subscription is dropped in onDestroy.
 */
package com.obtetro.sandboxdemo.fragment.challengeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.adapter.AdapterChallenge;
import com.obtetro.sandboxdemo.baseMvp.BaseMVPFragment;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.bean.VipSuccessEvent;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.ToastUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.obtetro.sandboxdemo.view.ChallengeRulePopWindow;
import com.obtetro.sandboxdemo.view.MainChallengeDecoration;
import com.obtetro.sandboxdemo.view.NetworkErrorPopWindow;
import com.thinkingData.TDEventUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChallengeFragment extends BaseMVPFragment<ChallengeFragmentPresenter> implements View.OnClickListener, OnItemClickListener, ChallengeFragmentContract.View {

    /**
     * Found by the pop_net_error id; it anchors the network error popup and is the parent used
     * when inflating the header.
     */
    private FrameLayout mRootView;
    private RecyclerView mRecyclerView;
    private AdapterChallenge mAdapter;
    private ProgressBar mProgressBar;
    /**
     * Item from the latest tap, kept so startEditActivity can launch it.
     */
    private UserOfflineWork itemData;
    private TextView mTvChallengeNum;
    private ImageView mChallengeBanner;
    private ChallengeRulePopWindow challengeRulePopWindow;

    public ChallengeFragment() {
    }


    public static ChallengeFragment newInstance() {
        return new ChallengeFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_challenge;
    }

    @Override
    protected ChallengeFragmentPresenter createPresenter() {
        return new ChallengeFragmentPresenter();
    }

    @Override
    protected void initView() {
        mRootView = contentView.findViewById(R.id.pop_net_error);
        mRecyclerView = contentView.findViewById(R.id.challenge_recycler);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // The cast assumes the default animator; turning off change animations makes
        // notifyDataSetChanged redraw items in place.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mProgressBar = contentView.findViewById(R.id.iv_loading);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void bindData(List<UserOfflineWork> data) {
        // The adapter exists only after a successful load, so refreshAdapter and onGetMessage do
        // nothing before then.
        mAdapter = new AdapterChallenge(data);
        mAdapter.setOnItemClickListener(this);
        // Header text and banner are held in fields so bindFinishNum can update them after this
        // method returns.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_challenge_header, mRootView, false);
        mTvChallengeNum = inflate.findViewById(R.id.tv_challenge_num);
        mChallengeBanner = inflate.findViewById(R.id.iv_challenge_banner);
        mAdapter.addHeaderView(inflate);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MainChallengeDecoration());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindFinishNum(int finishNum) {
        // The shown number is ten times the finished count, e.g. 3 finished items put "30" into
        // the challenge_num string.
        String timeNumStr = String.valueOf(finishNum * 10);
        if (mTvChallengeNum != null) {
            mTvChallengeNum.setText(getString(R.string.challenge_num, timeNumStr));
        }

        if (mChallengeBanner != null) {
            // These ranges do not overlap and cover every int (below 1, 1 to 4, 5 to 11, 12 and
            // up), so exactly one banner is set; e.g. 7 finished selects banner_3_3.
            if (finishNum < 1) {
                mChallengeBanner.setImageResource(R.drawable.banner_3_1);
            }

            if (finishNum >= 1 && finishNum < 5) {
                mChallengeBanner.setImageResource(R.drawable.banner_3_2);
            }

            if (finishNum >= 5 && finishNum < 12) {
                mChallengeBanner.setImageResource(R.drawable.banner_3_3);
            }

            if (finishNum >= 12) {
                mChallengeBanner.setImageResource(R.drawable.banner_3_4);
            }
        }
    }

    @Override
    public void refreshAdapter() {
        if (mAdapter != null) {
            if (mPresenter != null) {
                // The recount also rewrites the lock flags on the adapter's list, so it runs
                // before the redraw that shows them.
                mPresenter.checkFinishTemplateNum(mAdapter.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        itemData = (UserOfflineWork) adapter.getItem(position);
        // With no network the error popup is shown and nothing else happens, though itemData has
        // already been replaced.
        if (!Utils.isNetworkConnected(getContext())) {
            NetworkErrorPopWindow popWindow = new NetworkErrorPopWindow(getContext());
            popWindow.showAsDropDown(mRootView);
            return;
        }

        if (mContext == null) {
            return;
        }
        if (itemData != null) {
            TDEventUtil.recordThinkDataEvent("tap_pic", TDEventUtil.assemblePicProperty(itemData));
            Bundle bundle = new Bundle();
            bundle.putString("pic_name", itemData.getName());
            // A no-ads purchase opens any item; otherwise an item whose unlock flag is true only
            // shows a toast.
            if (GreenDaoUtils.queryStarColoringInfoBean().getIsPurchaseNoAd()) {
                startEditActivity();
            } else {
                if (itemData.getIsUnLock()) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.Material_unlocked));
                    return;
                }
                startEditActivity();
            }
        }
    }

    /**
     * Clears the flag on the in-memory item, then launches the editor with its filename and the
     * value 2.
     */
    public void startEditActivity() {
        if (itemData != null) {
            // 进入涂色页面
            itemData.setIsUnLock(false);
            EditActivity.launch(mContext, itemData.getFilename(), 2);
        }
    }


    /**
     * Runs on the main thread; redraws the grid after a VIP success event, once the adapter
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(VipSuccessEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Releases the subscription taken in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
