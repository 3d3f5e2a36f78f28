/*
 * Shows the user's saved colorings from the database in a two-column grid; tapping one opens a
 * bottom sheet to continue editing, reset or delete it. The tapped item is kept in two places: the
 * app-wide common object, read by the edit and share paths, and oldUserColorProperty, looked up
 * from the database and used by the reset and delete confirmations. Each confirmed change reloads
 * the whole list from the database and notifies the adapter. Leaving the screen starts the main
 * screen and finishes this one.
 */
package com.obtetro.sandboxdemo.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.OldMainActivity;
import com.obtetro.sandboxdemo.adapter.AdapterUserLibrary;
import com.obtetro.sandboxdemo.component.IAppInfo;
import com.obtetro.sandboxdemo.constants.FilePathConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.decoration.UserLibraryDecoration;
import com.obtetro.sandboxdemo.tools.BitmapCache;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.ShareToBaseAction;
import com.obtetro.sandboxdemo.tools.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thinkingData.TDEventUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class FavoriteActivity extends OldBaseActivity implements View.OnClickListener {

    private RecyclerView mUserLibraryRecyclerView;

    private AdapterUserLibrary mAdapterUserLibrary;
    private UserLibraryDecoration userLibraryDecoration;
    /**
     * Backing list handed to the adapter; after a delete or reset it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<UserColorProperty> mUserColorPropertyList;
    private BottomSheetDialog mBottomSheetDialog;
    private View mBottomSheetDialogView;

    private LinearLayout mContinue_ll;

    private LinearLayout mRestart_ll;
    private LinearLayout mDelete_ll;

    private RxPermissions mRxPermissions;//兼容6.0权限用的

    private ShareToBaseAction shareToAction;// 用来分享用

    //需要删除或重置的作品
    private UserColorProperty oldUserColorProperty;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_favorite);
        TDEventUtil.recordThinkDataEvent("enter_artWork");
        // The interstitial for returning from the editor is shown only when the intent carries
        // show_edit_back_interstitial as true and either no info bean is loaded or its no-ad
        // purchase flag is false.
        if (mStarColoringInfoBean != null) {
            if (!mStarColoringInfoBean.getIsPurchaseNoAd()) {
                if (getIntent() != null && getIntent().getBooleanExtra("show_edit_back_interstitial", false)) {
                    //从编辑页返回时展示插屏广告
                    Utils.showInterstitialShareInBackAd(this, "out");
                }
            }
        } else {
            if (getIntent() != null && getIntent().getBooleanExtra("show_edit_back_interstitial", false)) {
                //从编辑页返回时展示插屏广告
                Utils.showInterstitialShareInBackAd(this, "out");
            }
        }
        shareToAction = new ShareToBaseAction();
        mRxPermissions = new RxPermissions(this);
        initView();
        initBottomDialog();
    }

    /**
     * 初始化底部弹窗
     */
    private void initBottomDialog() {
        // The dialog, its view and the three rows are each created only when null, so a second
        // call rebinds the same instances instead of inflating another copy.
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this);
        }
        if (mBottomSheetDialogView == null) {
            mBottomSheetDialogView = LayoutInflater.from(this).inflate(R.layout.bottom_user_dialog, null);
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

    /**
     * 显示底部弹窗
     */
    private void showBottomDialog() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * 隐藏底部弹窗
     */
    private void hideBottomDialog() {
        if (mBottomSheetDialog != null) {
            // Dismisses only when showing, so it is harmless from onDestroy or after the user
            // already closed the sheet.
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        }
    }

    private void initView() {
        findViewById(R.id.user_back_rl).setOnClickListener(this);
        userLibraryDecoration = new UserLibraryDecoration();
        mUserColorPropertyList = new ArrayList<>();
        // Loads every saved work once at startup; the count is also recorded as an analytics user
        // property.
        mUserColorPropertyList.addAll(GreenDaoUtils.queryUserPage());
        TDEventUtil.recordThinkDataUserProperty("artWork_count", mUserColorPropertyList.size());
        mUserLibraryRecyclerView = (RecyclerView) findViewById(R.id.user_library_list_view);
        mUserLibraryRecyclerView.addItemDecoration(userLibraryDecoration);
        // Each cell is half of the screen width after 30dp of spacing: on a 1080px screen where
        // dip2px(30) gives 90, each cell is (1080 - 90) / 2 = 495px.
        mAdapterUserLibrary = new AdapterUserLibrary(this, mUserColorPropertyList, (Utils.getDeviceWidth() - Utils.dip2px(30)) / 2);
        mUserLibraryRecyclerView.setAdapter(mAdapterUserLibrary);
        mUserLibraryRecyclerView.setLayoutManager(new GridLayoutManager(null, 2));
        // The tapped item goes into the common object for edit and share, and its record is
        // fetched by path to become the delete or reset target; if no record matches, the confirm
        // buttons do nothing.
        mAdapterUserLibrary.setUserWorkOnClick((position, viewType, name) -> {
            App.getInstance().setCommonObject(name);
            // 找出要被删除的data
            oldUserColorProperty = GreenDaoUtils.findUserWork(name.getOriginalFilePath());
            showBottomDialog();

        });
    }

    //检查权限后复制作品到外部目录并分享
    private void checkPermissionAndShare() {
        // Only when write permission is granted are the save paths prepared and the tapped work
        // copied from internal storage into the external save folder under the same relative path;
        // the copy then triggers sharing, and a denial does nothing.
        mRxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // 已经同意该权限
                        BitmapCache.initVideoSavePath();
                        BitmapCache.initBitmapCache();
                        copyFile(getFilesDir().getAbsolutePath() + "/" + ((UserColorProperty) App.getInstance().getCommonObject()).getOriginalFilePath(), Environment.getExternalStorageDirectory().getAbsolutePath() + FilePathConstants.VIDEO_SAVE_PATH + "/" + ((UserColorProperty) App.getInstance().getCommonObject()).getOriginalFilePath());

                    }
                });
    }

    //复制作品文件到外部目录 然后分享
    public void copyFile(String oldPath, String newPath) {
        // A missing source returns without sharing. The copy streams 1024-byte chunks, flushing
        // after each write; any exception while opening, reading or writing lands in the empty
        // catch, so share is not reached.
        try {
            File f = new File(oldPath);
            if (!f.exists()) {
                return;
            }

            InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, length);
                fs.flush();
            }
            inStream.close();
            fs.close();

            //然后就分享
            share();
        } catch (Exception e) {
        }
    }

    private void share() {
        // Looks up an installed app matching the given package text that accepts image types; with
        // none found, a toast is shown and nothing is shared.
        IAppInfo app = shareToAction.getCustomizeApp(getApplicationContext(), "instagram.android", "image/*");
        if (app == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.pt_share_noapp_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        // Must match the destination copyFile wrote to; the file is marked executable for all
        // users and sent only if it exists.
        File shareFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + FilePathConstants.VIDEO_SAVE_PATH
                + "/" + ((UserColorProperty) App.getInstance().getCommonObject()).getOriginalFilePath());
        shareFile.setExecutable(true, false);
        if (shareFile.exists()) {
            shareToAction.shareImageToCustomizeApp(getApplicationContext(), app, shareFile.getAbsolutePath(), "image");
        }
    }

    private void startEditActivity(String fileName) {
        Intent intent = new Intent(this, EditActivity.class);
        // Every occurrence of "finish" is removed from the name, so "12finish" is passed to the
        // editor as "12", with start_user set to true.
        intent.putExtra("file_name", fileName.replace("finish", ""));
        intent.putExtra("start_user", true);
        startActivity(intent);
        // This screen finishes after starting the editor, and the fade transition is applied after
        // startActivity and finish, as the platform requires.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }


    /**
     * 删除的提示弹窗
     */
    private void showDeleteWarnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.delete_warning))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定，删掉
                        if (oldUserColorProperty != null) {
                            hideBottomDialog();
                            // Clears the gif and offline finish flags for this path, deletes the
                            // finished file and removes the record, then reloads the whole list so
                            // the grid matches the database.
                            GreenDaoUtils.updateGifFinish(false, oldUserColorProperty.getOriginalFilePath());
                            GreenDaoUtils.updateOfflineFinish(false, oldUserColorProperty.getOriginalFilePath());
                            deleteFile(oldUserColorProperty.getOriginalFilePath());
                            GreenDaoUtils.deleteUserPage(oldUserColorProperty);
                            mUserColorPropertyList.clear();
                            mUserColorPropertyList.addAll(GreenDaoUtils.queryUserPage());
                            mAdapterUserLibrary.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消 啥不用干
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 重置的提示弹窗
     */
    private void showResetWarnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.reset_warning))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定，清掉下面数据
                        if (oldUserColorProperty != null) {
                            hideBottomDialog();
                            // Deletes the finished file and clears its gif flag, then inserts a
                            // new record whose path has "finish" removed ("12finish" becomes
                            // "12"), with empty strings for the third and last arguments and the
                            // online, sale, owner and bitmap id values copied from the old record.
                            deleteFile(oldUserColorProperty.getOriginalFilePath());
                            GreenDaoUtils.updateGifFinish(false, oldUserColorProperty.getOriginalFilePath());
                            //重置新增一个
                            GreenDaoUtils.insertUserPage(new UserColorProperty(oldUserColorProperty.getIsOnLine(), oldUserColorProperty.getOriginalFilePath().replace("finish", ""),
                                    "", oldUserColorProperty.getIsSale(), oldUserColorProperty.getOwner(), oldUserColorProperty.getBitmapId(),
                                    ""));
                            //刷新列表
                            mUserColorPropertyList.clear();
                            mUserColorPropertyList.addAll(GreenDaoUtils.queryUserPage());
                            mAdapterUserLibrary.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消 啥不用干
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 删除已完成的用户作品文件
     *
     * @param originalFilePath 用户作品地址
     */
    @Override
    public boolean deleteFile(String originalFilePath) {
        // Overrides the Context method of the same name but builds the path under getFilesDir
        // itself; it deletes only when the file exists and its path contains "finish", leaving
        // other paths alone. The result is false in every case.
        if (FileUtils.isFileExist(this, originalFilePath)) {
            if (originalFilePath.contains("finish")) {
                File file = new File(getFilesDir().getAbsolutePath() + "/" + originalFilePath);
                file.delete();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the inherited ad popup if it is showing, otherwise goes to the
            // main screen; either way the key is consumed by returning true.
            if (fbNativeAdPopupWindow != null && fbNativeAdPopupWindow.isShowing()) {
                fbNativeAdPopupWindow.dismiss();
            } else {
                startMainActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, OldMainActivity.class);
        // Sets is_start_with_user_artwork to true, then finishes this screen with a slide
        // transition.
        intent.putExtra("is_start_with_user_artwork", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 底部弹窗
            case R.id.share_ll:
                // 继续编辑
                hideBottomDialog();
                // The share_ll row continues editing: it reads the common object set on item tap
                // and opens the editor only if that object is a UserColorProperty.
                if (App.getInstance().getCommonObject() != null && App.getInstance().getCommonObject() instanceof UserColorProperty) {
                    startEditActivity(((UserColorProperty) App.getInstance().getCommonObject()).getOriginalFilePath());
                }
                break;
            // Reset and delete each ask for confirmation first; the bottom sheet is hidden only
            // when the user confirms.
            case R.id.restart_ll:
                // 重置
                showResetWarnDialog();
                break;
            case R.id.delete_ll:
                // 删除
                showDeleteWarnDialog();
                break;
            case R.id.user_back_rl:
                startMainActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the ad popup and bottom sheet before super.onDestroy, so no dialog window
        // stays attached to the destroyed activity.
        hideFbNativeAdPopupWindow();
        hideBottomDialog();
        super.onDestroy();
    }
}
