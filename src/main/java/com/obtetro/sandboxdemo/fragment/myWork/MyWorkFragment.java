/*
 * Shows the user's saved colouring works in a two-column grid and lets the user continue, restart
 * or delete one. initData asks the presenter to load the list, which arrives later in bindData.
 * Tapping a tile stores that entry in itemData and opens a bottom sheet. The sheet's three rows
 * and the two confirmation dialogs all act on that stored itemData, so onItemClick must have set
 * it before any of them runs. Restart and delete change the database and the saved file, then call
 * MainActivity.refreshTabFragment(99) so the host can update its tabs.
 */
package com.obtetro.sandboxdemo.fragment.myWork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.EditActivity;
import com.obtetro.sandboxdemo.activity.MainActivity;
import com.obtetro.sandboxdemo.adapter.AdapterMyWork;
import com.obtetro.sandboxdemo.baseMvp.BaseMVPFragment;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.view.MyWorkDecoration;
import com.thinkingData.TDEventUtil;

import java.io.File;
import java.util.List;

public class MyWorkFragment extends BaseMVPFragment<MyWorkFragmentPresenter>
        implements View.OnClickListener, OnItemClickListener, MyWorkFragmentContract.View {

    private RelativeLayout mRootView;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private AdapterMyWork mAdapter;
    /**
     * Entry chosen by the last grid tap; the sheet rows and the confirmation dialogs read it
     * later, and it stays set after they finish.
     */
    private UserColorProperty itemData;

    /**
     * The sheet and its views are built once in initBottomDialog and reused for every tap.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private View mBottomSheetDialogView;
    private LinearLayout mContinue_ll, mRestart_ll, mDelete_ll;

    public static MyWorkFragment newInstance() {
        return new MyWorkFragment();
    }

    @Override
    protected MyWorkFragmentPresenter createPresenter() {
        return new MyWorkFragmentPresenter();
    }

    @Override
    protected void initView() {
        mRootView = contentView.findViewById(R.id.favorite_total_rl);
        mRecyclerView = contentView.findViewById(R.id.recycler);
        mProgressBar = contentView.findViewById(R.id.progress_bar);
        // The back arrow shares onClick with the sheet rows; its view id selects the iv_user_back
        // case there.
        contentView.findViewById(R.id.iv_user_back).setOnClickListener(this);
        // The sheet is built here so it exists before the first tile can be tapped.
        initBottomDialog();
    }

    @Override
    protected void initData() {
        TDEventUtil.recordThinkDataEvent("enter_artWork");
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    /**
     * Each view is created only while its field is null, so a second call reuses the same sheet
     * and layout and only re-applies the content, the cancel settings and the listeners. The sheet
     * closes on back press or on a touch outside it, and all three rows route to this fragment's
     * onClick.
     */
    private void initBottomDialog() {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(mContext);
        }

        if (mBottomSheetDialogView == null) {
            mBottomSheetDialogView = LayoutInflater.from(mContext).
                    inflate(R.layout.bottom_user_dialog, null);
        }
        mBottomSheetDialog.setContentView(mBottomSheetDialogView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        if (mContinue_ll == null) {
            mContinue_ll = mBottomSheetDialogView.findViewById(R.id.share_ll);
        }
        if (mRestart_ll == null) {
            mRestart_ll = mBottomSheetDialogView.findViewById(R.id.restart_ll);
        }
        if (mDelete_ll == null) {
            mDelete_ll = mBottomSheetDialogView.findViewById(R.id.delete_ll);
        }
        mContinue_ll.setOnClickListener(this);
        mRestart_ll.setOnClickListener(this);
        mDelete_ll.setOnClickListener(this);
    }

    private void showBottomDialog() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.show();
        }
    }

    private void hideBottomDialog() {
        // Dismisses only a sheet that is showing, so the confirmation dialogs can call this after
        // the sheet is already gone and nothing happens.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_favorite;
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
    public void bindData(List<UserColorProperty> data) {
        // Records the number of works as a user property; a null list counts as 0.
        TDEventUtil.recordThinkDataUserProperty("artWork_count", data != null ? data.size() : 0);
        mAdapter = new AdapterMyWork(data);
        mAdapter.setOnItemClickListener(this);
        // Two tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MyWorkDecoration());
        // The new adapter replaces any earlier one, so refreshAdapter and the delete dialog act on
        // the list bound most recently.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the editor on the given file path, passing 99 as the third argument of
     * EditActivity.launch.
     */
    private void startEditActivity(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("pic_name", filePath);
        EditActivity.launch(mContext, filePath, 99);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only remembers the tapped entry; nothing is changed until one of the sheet rows is
        // picked.
        itemData = (UserColorProperty) adapter.getItem(position);
        showBottomDialog();
    }

    @Override
    public void onClick(View v) {
        // Returns early when the fragment has no context, because every branch needs it for a
        // dialog, for launching the editor or for the MainActivity cast.
        if (mContext == null) {
            return;
        }
        switch (v.getId()) {
            // Continue: every "finish" substring is removed from the saved path before the editor
            // opens, so "catfinish.png" becomes "cat.png"; nothing opens when no entry is stored.
            case R.id.share_ll:
                hideBottomDialog();
                if (itemData != null) {
                    startEditActivity(itemData.getOriginalFilePath()
                            .replace("finish", ""));
                }
                break;
            case R.id.restart_ll:
                hideBottomDialog();
                showResetWarnDialog();
                break;
            case R.id.delete_ll:
                hideBottomDialog();
                showDeleteWarnDialog();
                break;
            // The host activity is cast to MainActivity, so this only works while the fragment
            // sits in MainActivity.
            case R.id.iv_user_back:
                ((MainActivity) mContext).removeUserWorkFragment();
                break;
        }
    }

    /**
     * On yes, deletes the saved file, resets the entry's page in the database and refreshes tab 99
     * in MainActivity; this grid's adapter is not touched here. On no, only the dialog closes.
     */
    private void showResetWarnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(getString(R.string.reset_warning))
                .setPositiveButton(getString(R.string.yes), (dialog1, which) -> {
                    // Nothing happens when no entry is stored.
                    if (itemData != null) {
                        hideBottomDialog();
                        deletePaintFile(itemData.getOriginalFilePath());
                        GreenDaoUtils.resetUserPage(itemData);
                        if (mContext != null) {
                            ((MainActivity) mContext).refreshTabFragment(99);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no), (dialog12, which) ->
                        dialog12.dismiss()).create();
        dialog.show();
    }

    /**
     * On yes, clears the entry's gif and offline finish flags keyed by its path, deletes the saved
     * file and the database row, and then removes the tile from the adapter so the grid updates
     * without a reload. Tab 99 in MainActivity is refreshed last.
     */
    private void showDeleteWarnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(getString(R.string.delete_warning))
                .setPositiveButton(getString(R.string.yes), (dialog1, which) -> {
                    if (itemData != null) {
                        hideBottomDialog();
                        GreenDaoUtils.updateGifFinish(false, itemData.getOriginalFilePath());
                        GreenDaoUtils.updateOfflineFinish(false, itemData.getOriginalFilePath());
                        deletePaintFile(itemData.getOriginalFilePath());
                        GreenDaoUtils.deleteUserPage(itemData);
                        if (mAdapter != null) {
                            mAdapter.remove(itemData);
                        }
                        if (mContext != null) {
                            ((MainActivity) mContext).refreshTabFragment(99);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no), (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.show();
    }

    /**
     * Deletes a file in app-private storage only when FileUtils reports that it exists and its
     * name contains "finish". Any other name, such as "cat.png", is kept. The path is built as the
     * files directory plus "/" plus the name.
     */
    public void deletePaintFile(String fileName) {
        if (FileUtils.isFileExist(mContext, fileName)) {
            if (fileName.contains("finish")) {
                File file = new File(mContext.getFilesDir().getAbsolutePath() + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
