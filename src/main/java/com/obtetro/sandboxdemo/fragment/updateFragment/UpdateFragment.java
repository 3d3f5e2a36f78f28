/*
 * Shows a two-column grid of coloring works with an optional banner header, acting as the view
 * half of an MVP trio. initData asks the presenter for banner and list data, and the presenter
 * calls back into bindBannerData, bindData and the progress methods. EventBus events reshape the
 * screen after a VIP purchase or offer a reward through the host activity. The host must be a
 * MainActivity for those events and for banner taps. Taps on grid items open the editor only while
 * a network connection exists.
 */
package com.obtetro.sandboxdemo.fragment.updateFragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.MainActivity;
import com.obtetro.sandboxdemo.adapter.AdapterUpdate;
import com.obtetro.sandboxdemo.adapter.UpdateBannerAdapter;
import com.obtetro.sandboxdemo.baseMvp.BaseMVPFragment;
import com.obtetro.sandboxdemo.bean.BannerBean;
import com.obtetro.sandboxdemo.bean.UpdateUnlockTemplateEvent;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.bean.VipSuccessEvent;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.Utils;
import com.obtetro.sandboxdemo.view.MainUpdateDecoration;
import com.obtetro.sandboxdemo.view.NetworkErrorPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thinkingData.TDEventUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class UpdateFragment extends BaseMVPFragment<UpdateFragmentPresenter> implements OnItemClickListener, UpdateFragmentContract.View, OnBannerListener<BannerBean> {

    private RecyclerView mRecyclerView;
    private AdapterUpdate mAdapter;
    /**
     * Kept as a field so a VIP purchase can switch it to header-less spacing without rebuilding
     * the list.
     */
    private MainUpdateDecoration decoration;
    private FrameLayout mRootView;
    private ProgressBar mProgressBar;
    /**
     * Stays null until the first banner bind, so it also marks that the header has already been
     * built.
     */
    private Banner<BannerBean, UpdateBannerAdapter> mBanner;

    public static UpdateFragment newInstance() {
        return new UpdateFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_update;
    }

    @Override
    protected UpdateFragmentPresenter createPresenter() {
        return new UpdateFragmentPresenter();
    }

    @Override
    protected void initView() {
        mRootView = contentView.findViewById(R.id.fl_root);
        mRecyclerView = contentView.findViewById(R.id.rv);
        mProgressBar = contentView.findViewById(R.id.pb_progress);
        mAdapter = new AdapterUpdate();
        mAdapter.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(manager);
        // The flag is true exactly when the no-ad purchase is absent, the same condition under
        // which the model supplies banner data, so the spacing accounts for the header row that
        // bindBannerData adds.
        decoration = new MainUpdateDecoration(!GreenDaoUtils.queryStarColoringInfoBean().getIsPurchaseNoAd());
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; both event handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        if (mPresenter != null) {
            // The banner request goes first; the model answers it synchronously, while the list
            // load completes later on the main thread.
            mPresenter.getBannerData();
            mPresenter.getData();
        }
    }

    public void getMoreData() {
        if (mPresenter != null) {
            mPresenter.getMoreData();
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

    /**
     * Replaces the whole list with the given items, then asks for storage, fine-location and
     * phone-state permissions on every bind; the subscription has no handlers, so the grant
     * results are not acted on here.
     */
    @Override
    public void bindData(List<UserOfflineWork> datas) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(datas);
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe();
    }

    /**
     * Replaces rather than appends, because the model's more-data load returns the full
     * retrieveData list after updating the locked entries.
     */
    @Override
    public void bindMoreData(List<UserOfflineWork> datas) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(datas);
        }
    }

    /**
     * Returns early if initView has not created the adapter, and builds the header only once;
     * later calls see mBanner set and leave the existing banner and its items unchanged.
     */
    @Override
    public void bindBannerData(List<BannerBean> data) {
        if (mAdapter == null) {
            return;
        }
        if (mBanner == null) {
            // Inflated against mRootView only to get layout parameters; the adapter, not the root,
            // becomes the header's parent.
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_update_header, mRootView, false);
            mBanner = headerView.findViewById(R.id.banner);
            // The lifecycle observer ties banner playback to this fragment, and banner taps come
            // back to OnBannerClick.
            mBanner.setAdapter(new UpdateBannerAdapter(getContext(), data))
                    .addBannerLifecycleObserver(this)
                    .setOnBannerListener(this)
                    .start();
            mAdapter.setHeaderView(headerView);
        }
    }

    @Override
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshTimeCount(String time) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserOfflineWork key = (UserOfflineWork) adapter.getItem(position);
        // With no connection, a popup anchored to the root view is shown and the editor is not
        // opened.
        if (!Utils.isNetworkConnected(getContext())) {
            NetworkErrorPopWindow window = new NetworkErrorPopWindow(getContext());
            window.showAsDropDown(mRootView);
            return;
        }
        if (mContext != null && key != null) {
            // Records the tap analytics event, then opens the editor for the item's file name,
            // passing 0 as the last argument.
            TDEventUtil.recordThinkDataEvent("tap_pic", TDEventUtil.assemblePicProperty(key));
            Bundle bundle = new Bundle();
            bundle.putString("pic_name", key.getName());
            EditActivity.launch(mContext, key.getFilename(), 0);
        }
    }

    /**
     * After a VIP purchase the list is reloaded, which now takes the model's full-list branch, and
     * the banner header and its spacing are removed; mBanner stays set, so a later banner bind
     * will not rebuild the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(VipSuccessEvent event) {
        if (mPresenter != null) {
            mPresenter.getData();
        }
        if (decoration != null) {
            decoration.setHasHeader(false);
        }
        if (mAdapter != null) {
            mAdapter.removeAllHeaderView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdateUnlockTemplateEvent event) {
        // No reward prompt is shown while Utils.isNoAdChecking returns true.
        if (Utils.isNoAdChecking()) {
            return;
        }
        // Casts the context, so this path requires the fragment to be hosted by MainActivity.
        if (mContext != null) {
            ((MainActivity)mContext).setRewardType(MainActivity.REWARD_TYPE.GIVE_PIC);
            ((MainActivity)mContext).showRewardView("UPDATE");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnBannerClick(BannerBean data, int position) {
        // Banners with a null or empty action do nothing when tapped.
        if (TextUtils.isEmpty(data.action)) return;
        if ("changeTab".equals(data.action) && position < 3) {
            ((MainActivity)mContext).setTabPosition(position);
        }
        // A changeTab banner switches to the tab matching its own position, and only for positions
        // below 3; a vip banner starts the purchase; any other action, such as unlockTemplate, is
        // ignored here.
        switch (data.action) {
        case "changeTab":
            if (position < 3) {
                ((MainActivity)mContext).setTabPosition(position);
            }
            break;
        case "vip":
            ((MainActivity)mContext).buyVip();
            break;
        default:
        }
    }
}
