/*
 * Dialog fragment with two buttons for choosing a picture source. One opens the camera once the
 * CAMERA permission is granted; the other opens the gallery once WRITE_EXTERNAL_STORAGE is
 * granted. Both are launched through the activity given by setActivity, so that activity receives
 * the results, and each granted path then dismisses the dialog. If the permission is denied, the
 * dialog stays open.
 */
package com.obtetro.sandboxdemo.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.tools.CameraUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PictureWindow extends DialogFragment {

    /**
     * Created in initView with this fragment; each button click makes a fresh permission request
     * and a new subscription.
     */
    private RxPermissions rxPermissions;
    /**
     * Must be set through setActivity before a button is used; while it is null, a granted
     * permission only dismisses the dialog.
     */
    private Activity mActivity;

    public static PictureWindow newInstance() {
        PictureWindow f = new PictureWindow();
        return f;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_pictures, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        rxPermissions = new RxPermissions(this);
        //跳转到相机 动态权限
        view.findViewById(R.id.btn_bg_1).setOnClickListener(v ->
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                // CameraUtils.openCamera is given the activity, not the fragment.
                                if (null != mActivity) CameraUtils.openCamera(mActivity);
                                dismiss();
                            }
                        }));

        //跳转相册
        view.findViewById(R.id.btn_bg_2).setOnClickListener(v ->
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                if (mActivity != null) {
                                    mActivity.startActivityForResult(intent, 6002);
                                }
                                dismiss();
                            }
                        }));
    }
}
