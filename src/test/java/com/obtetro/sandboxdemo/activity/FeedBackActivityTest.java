/*
 * Checks under Robolectric that pressing the feedback screen's submit button shows the expected
 * toast text and leaves the screen finishing.
 */
package com.obtetro.sandboxdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obtetro.china.starcoloring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void submitSaysSoAndCloses() {
        Activity from = Robolectric.setupActivity(Activity.class);
        FeedBackActivity.launch(from);
        // The screen is built from the intent that launch recorded on the plain activity, so
        // whatever extras launch puts into it reach the screen as in a real start.
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.btn_feed_back).performClick();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
