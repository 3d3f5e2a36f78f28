/*
 * Starts the system camera with an image-capture intent. The result comes back to the activity's
 * onActivityResult under request code 6001, and no output file is supplied.
 */
package com.obtetro.sandboxdemo.tools;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 打开系统相机
 */
public class CameraUtils {

    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, 6001);
    }
}
