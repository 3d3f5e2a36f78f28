/*
 * Shows the PictureWindow dialog fragment in a FragmentActivity and clicks its album button. It
 * then checks that the activity started a pick intent for a result with the pinned request code
 * and that the window removed itself.
 */
package com.obtetro.sandboxdemo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obtetro.china.starcoloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureWindowTest {

    @Test
    public void theAlbumButtonPicksAPictureForTheActivityAndCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The storage permission is granted before the window is shown, so the album click runs
        // with it already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureWindow window = PictureWindow.newInstance();
        window.setActivity(activity);
        window.show(activity.getSupportFragmentManager(), "pictures");
        // Idling runs the pending fragment transaction, so getView below returns the window's view
        // rather than null.
        shadowOf(Looper.getMainLooper()).idle();

        window.getView().findViewById(R.id.btn_bg_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(6002, pick.requestCode);
        // A null lookup under the tag used for show means the window dismissed itself after
        // starting the pick.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pictures"));
    }
}
