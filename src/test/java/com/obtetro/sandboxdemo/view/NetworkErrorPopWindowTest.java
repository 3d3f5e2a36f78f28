package com.obtetro.sandboxdemo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.Gravity;

import com.obtetro.china.starcoloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkErrorPopWindowTest {

    @Test
    public void settingButtonDismissesAndOpensTheSystemSettings() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NetworkErrorPopWindow pop = new NetworkErrorPopWindow(activity);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertTrue(pop.isShowing());

        pop.getContentView().findViewById(R.id.btn_setting).performClick();

        assertFalse(pop.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
