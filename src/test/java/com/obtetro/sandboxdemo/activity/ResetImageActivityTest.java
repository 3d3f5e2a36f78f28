/*
 * Exercises ResetImageActivity under Robolectric with native graphics. start opens the screen the
 * way the app does, by rebuilding it from the intent startWithUri records on a plain activity.
 * waitForResult polls until the progress view hides, idling the main looper so results posted from
 * the background work get applied. touchTheStartOf puts each seek bar at its minimum. The first
 * test checks the whole path from a generated gradient PNG to a saved template opened in
 * EditActivity; the second checks that a missing file makes setup itself throw.
 */
package com.obtetro.sandboxdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Native mode gives bitmaps real pixel storage, so setPixel, compress, decodeFile and getPixel
 * below work on actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResetImageActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own launching activity and
     * its own recorded intents.
     */
    private final Activity from = Robolectric.setupActivity(Activity.class);

    private ResetImageActivity start(String path) {
        ResetImageActivity.startWithUri(from, path);
        return Robolectric.buildActivity(ResetImageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // the quantized picture comes back to the main looper from an io thread; the progress view hides then
    private static void waitForResult(Activity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.pb_progress);
        // At most 500 rounds of 20 ms, about 10 s. If the progress view is already hidden the
        // method returns at once, and if it never hides the loop just ends and the assertions
        // decide.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // a finger put down at the start of the bar and lifted there
    private static void touchTheStartOf(SeekBar bar) {
        // The track begins at the left padding, so a touch there lands on the bar's lowest value;
        // the vertical middle keeps the touch inside the view.
        float x = bar.getPaddingLeft(), y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void makesATemplateWithNoMoreColoursThanAskedAndOpensItInTheEditor() throws Exception {
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 50; y++) {
                // Red and green run 0 to 245 in steps of 5 and blue runs from 255 down to 59 (x +
                // y at most 98), so every channel stays in range and the picture holds far more
                // than 16 colours.
                picture.setPixel(x, y, Color.rgb(x * 5, y * 5, 255 - (x + y) * 2));
            }
        }
        File file = new File(from.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ResetImageActivity activity = start(file.getPath());
        // The first result comes from the screen's own start, before any bar is touched; waiting
        // here keeps the later touches from racing it.
        waitForResult(activity);
        touchTheStartOf(activity.findViewById(R.id.seek_bar_2)); // 16 colours
        waitForResult(activity);
        touchTheStartOf(activity.findViewById(R.id.seek_bar_1)); // 40 pixels: the colours stay as asked
        waitForResult(activity);

        activity.findViewById(R.id.iv_ok).performClick();

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The file name extra is relative to the app's files directory, and the same name is
        // looked up as an offline work record below.
        Bitmap template = BitmapFactory.decodeFile(new File(activity.getFilesDir(), edit.getStringExtra("file_name")).getPath());
        // The 50-pixel picture must come out 40 wide after seek_bar_1 is set to its start. The
        // loop below reads a 40 by 40 square, so a template less than 40 high would make getPixel
        // throw.
        assertEquals(40, template.getWidth());
        Set<Integer> used = new HashSet<>();
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                used.add(template.getPixel(x, y));
            }
        }
        // More than one colour rules out a blank template, and at most 16 matches seek_bar_2 at
        // its start. The message reports the count when this fails.
        assertTrue(used.size() + " colours", used.size() > 1 && used.size() <= 16);
        assertNotNull(GreenDaoUtils.queryUserOfflineWorkByName(edit.getStringExtra("file_name")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingPictureFileStopsTheScreenAtItsStart() {
        // The failure happens while the screen is being set up, so start never returns an
        // activity.
        assertThrows(NullPointerException.class, () -> start(new File(from.getCacheDir(), "none.png").getPath()));
    }
}
