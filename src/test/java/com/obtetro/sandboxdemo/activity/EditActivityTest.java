/*
 * Opens the colouring editor on a 16 x 16 template of two colours and drives it with synthetic
 * touches: it chooses a colour, paints cells, and checks the drawn picture, the palette, the
 * database and the screens that follow. The expected cells come from the template bitmap itself,
 * so a cell's index maps straight to one pixel of the asset. Every screen is launched from a plain
 * Activity; its recorded Intent is then built into the editor, whose controller is kept so a test
 * can pause it. Painting a cell first drags it to the middle of the canvas, so that the tap lands
 * on it at any zoom.
 */
package com.obtetro.sandboxdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.activity.newEdit.NewEditActivity;
import com.obtetro.sandboxdemo.adManager.OmAdManager;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.fragment.updateFragment.UpdateFragmentModel;
import com.obtetro.sandboxdemo.view.NumView;
import com.obtetro.sandboxdemo.view.PixelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The editor as the home's tabs open it (EditActivity.launch), on the update tab's first template (16 x 16, two colours). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * The template's asset file name; its database row is stored under the same name without .png.
     */
    private static final String FILE = "01020001-std.png";
    /**
     * The template's two colours as ARGB ints; cellsOf compares them with the template's pixels.
     */
    private static final int GREEN = Color.rgb(67, 160, 71), DARK = Color.rgb(38, 50, 56);
    private Activity home;
    private Bitmap template;
    /**
     * The last screen opened, so a test can take it through its lifecycle after opening it.
     */
    private ActivityController<? extends Activity> controller;

    /** The home's update tab: its model loads the templates into the database; the editor is launched from an Activity. */
    @Before
    public void loadTheUpdateTab() throws Exception {
        // A bare Activity serves as the launcher, whose started Intents open() reads.
        home = Robolectric.setupActivity(Activity.class);
        new UpdateFragmentModel().getData(null);
        // The wait ends once the template's row exists, since the editor reads the template from
        // it.
        waitFor(() -> GreenDaoUtils.queryUserOfflineWorkByName("01020001-std") != null);
        template = BitmapFactory.decodeStream(home.getAssets().open("offlinework/" + FILE));
    }

    @Test
    public void paintingAColourFillsItsCellsAndTakesItOffThePalette() throws Exception {
        EditActivity editor = open();
        paintAll(editor, DARK);
        // With every dark cell painted, only green is left on the palette.
        waitFor(() -> palette(editor).getAdapter().getItemCount() == 1);
        assertTrue(shows(editor, cellsOf(DARK)[0], DARK));
    }

    @Test
    public void aWrongCellIsNotPaintedAndTheEditorVibrates() throws Exception {
        GreenDaoUtils.queryStarColoringInfoBean().setIsOpenVibration(true);
        EditActivity editor = open();
        TextView left = editor.findViewById(R.id.record_color_count);
        String before = left.getText().toString();
        // Painting a dark cell while green is chosen is a wrong cell; the count, the palette and
        // the picture stay as they were.
        paint(editor, cellsOf(DARK)[0]); // the green colour is chosen
        assertEquals(before, left.getText().toString());
        assertEquals(2, palette(editor).getAdapter().getItemCount());
        assertFalse(shows(editor, cellsOf(DARK)[0], DARK));
        // The shadow vibrator records the length of the last vibration.
        assertEquals(300, shadowOf((Vibrator) editor.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void leavingSavesTheWorkAndReopeningBringsThePaintedCellsBack() throws Exception {
        EditActivity editor = open();
        paintAll(editor, DARK);
        editor.findViewById(R.id.back_rl).performClick();
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The editor returns to the home's first tab and finishes itself.
        assertEquals(0, back.getIntExtra("enter_tab_position", -1));
        assertTrue(editor.isFinishing());

        // A new editor on the same file finds only green left and every dark cell painted.
        EditActivity again = open();
        assertEquals(1, palette(again).getAdapter().getItemCount());
        for (int cell : cellsOf(DARK)) {
            assertTrue(shows(again, cell, DARK));
        }
    }

    @Test
    public void paintingEveryCellMarksTheWorkFinishedAndOpensTheShareScreen() throws Exception {
        EditActivity editor = open();
        paintAll(editor, DARK);
        paintAll(editor, GREEN);
        // The share screen is added once the last cell is painted, so its view exists only after
        // that point.
        waitFor(() -> editor.findViewById(R.id.share_total_rl) != null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.konfetti_view).getVisibility());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("obtetro-pixelart-db").getPath(), null, 0);
        // Read straight from SQLite, so this is what was saved, not what a cache holds.
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT IS_FINISH FROM USER_OFFLINE_WORK WHERE NAME = '01020001-std'", null));
    }

    @Test
    public void theNextPictureAfterAFinishedOneIsSavedWhenTheEditorIsLeft() throws Exception {
        EditActivity editor = open();
        paintAll(editor, DARK);
        paintAll(editor, GREEN);
        // The next button must have its listener before the click can take effect.
        waitFor(() -> editor.findViewById(R.id.share_next_tv) != null && editor.findViewById(R.id.share_next_tv).hasOnClickListeners());
        editor.findViewById(R.id.share_next_tv).performClick();
        waitFor(() -> palette(editor).getAdapter().getItemCount() > 0);
        // Pausing makes the editor save; the two saved works are the finished picture and the next
        // one.
        controller.pause();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("obtetro-pixelart-db").getPath(), null, 0);
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM USER_COLOR_PROPERTY", null));
    }

    /**
     * The video cannot be made here: MediaCodec.createInputSurface() is native and Robolectric's ShadowMediaCodec does
     * not shadow it (it returns null, and its fake codec only copies byte buffers, no H.264), so MediaVideoGenerator's
     * frame loop stops at once and PixelView's onError deletes the .mp4 that MediaMuxer had opened. What runs after it:
     * the picture is saved to the album and the sheet says so.
     */
    @Test
    public void savingWritesThePictureToTheAlbumAfterTheVideoAttempt() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity editor = open();
        paintAll(editor, DARK);
        paintAll(editor, GREEN);
        waitFor(() -> editor.findViewById(R.id.share_total_rl) != null);

        editor.findViewById(R.id.save_in_album_rl).performClick();

        // The album copy is a JPEG named after the template file, in a folder under external
        // storage.
        File picture = new File(Environment.getExternalStorageDirectory(), "Pixel Art/" + FILE + ".jpg");
        waitFor(picture::exists);
        waitFor(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_tv)).getText().toString()
                .equals(editor.getString(R.string.save_success)));
        // The saved picture is as wide as the screen, not the 16-pixel template.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels, BitmapFactory.decodeStream(new FileInputStream(picture)).getWidth());
    }

    @Test
    public void aRewardedVideoForTheHintToolAddsOneHint() throws Exception {
        // Sets up the ad manager that the reward relies on.
        OmAdManager.getInstance().initAd(home); // as the homes do at their start
        GreenDaoUtils.queryStarColoringInfoBean().setIsHaveWatchFindToolReward(true); // the free hints are used up
        GreenDaoUtils.queryStarColoringInfoBean().setFindToolCanUseCount(0);
        EditActivity editor = open();

        editor.findViewById(R.id.edit_location_rl).performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.find_tool_rewarad_rl).performClick();

        // The hint count reads 1 once the rewarded video has been given.
        waitFor(() -> ((TextView) editor.findViewById(R.id.find_tool_use_count_tv)).getText().toString().equals("1"));
    }

    /** NewEditActivity as its launch opens it: the template it names, a tap on a cell paints it, the bucket fills a colour. */
    @Test
    public void newEditActivityPaintsTheTemplateItIsLaunchedWith() throws Exception {
        // NewEditActivity's own launch records its Intent on the home, as EditActivity's does.
        NewEditActivity.launch(home, FILE, false);
        NewEditActivity editor = (NewEditActivity) open(NewEditActivity.class);
        assertEquals(2, palette(editor).getAdapter().getItemCount());
        int[] green = cellsOf(GREEN);
        paint(editor, green[0]); // green, the first colour, is chosen
        assertTrue(shows(editor, green[0], GREEN));

        editor.findViewById(R.id.tool_bucket).performClick();
        // With the bucket chosen, a tap on one green cell fills every green cell.
        paint(editor, green[1]);
        waitFor(() -> palette(editor).getAdapter().getItemCount() == 1); // every green cell is filled
        assertTrue(shows(editor, green[green.length - 1], GREEN));
        // The bucket's use counter reads 9 after this fill.
        assertEquals("9", ((TextView) editor.findViewById(R.id.tool_bucket_use_count_tv)).getText().toString());
    }

    // ---- helpers

    private EditActivity open() throws Exception {
        // The launch only records an Intent on the home's shadow; open(Class) takes it and builds
        // the screen from it.
        EditActivity.launch(home, FILE, 0);
        return (EditActivity) open(EditActivity.class);
    }

    private Activity open(Class<? extends Activity> screen) throws Exception {
        controller = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
        Activity editor = controller.get();
        // The palette has items only once the editor has loaded the template, which can take
        // several delayed messages.
        waitFor(() -> {
            RecyclerView palette = editor.findViewById(R.id.color_list_view);
            return palette != null && palette.getChildCount() > 0;
        });
        NumView numView = editor.findViewById(R.id.image_num_view);
        tap(numView, numView.getWidth() / 2f, numView.getHeight() / 2f); // zoomed out the numbers are hidden: a tap zooms in
        return editor;
    }

    private RecyclerView palette(Activity editor) {
        return editor.findViewById(R.id.color_list_view);
    }

    /** Chooses the colour on the palette (numbered by cell count: green 1, dark 2) and paints each of its cells. */
    private void paintAll(EditActivity editor, int color) throws InterruptedException {
        // The palette is ordered by cell count, so green is child 0 and dark is child 1.
        View button = palette(editor).getChildAt(color == DARK ? 1 : 0).findViewById(R.id.color_iv);
        tap(button, button.getWidth() / 2f, button.getHeight() / 2f);
        for (int cell : cellsOf(color)) {
            paint(editor, cell);
        }
    }

    private int[] cellsOf(int color) {
        // Cell i is pixel (i % 16, i / 16); for example, cell 17 is column 1, row 1.
        return java.util.stream.IntStream.range(0, 256).filter(i -> template.getPixel(i % 16, i / 16) == color).toArray();
    }

    private void paint(Activity editor, int cell) throws InterruptedException {
        NumView numView = editor.findViewById(R.id.image_num_view);
        // In this booster state a tap would not paint; skipping it and closing the hint that
        // follows makes the canvas take taps again.
        if (numView.isFixState()) { // after 20 cells a first-time user is shown the booster; skip it and close its offer
            View skip = editor.findViewById(R.id.booster_course_cancel_rl);
            waitFor(() -> skip.getVisibility() == View.VISIBLE);
            skip.performClick();
            waitFor(() -> !numView.isFixState());
            shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.coloring_hint_second_cancel_rl).performClick();
        }
        float[] at = centre(editor, cell);
        tap(numView, at[0], at[1]);
    }

    /** Drags the canvas so that the cell is in its middle; returns where the cell is then. */
    private float[] centre(Activity editor, int cell) {
        NumView v = editor.findViewById(R.id.image_num_view);
        // Half the width of one cell, taken as the gap between the x positions of cells 0 and 1.
        float half = (v.getNewX(1) - v.getNewX(0)) / 2;
        // The offsets that move the cell's centre onto the view's centre; for example, with a
        // width of 1000, a cell at x 100 and half 20, dx = 500 - 100 - 20 = 380.
        float dx = v.getWidth() / 2f - v.getNewX(cell) - half, dy = v.getHeight() / 2f - v.getNewY(cell) - half;
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        // The first 50 px move starts the drag, and the second carries the offset measured from
        // 150.
        touch(v, MotionEvent.ACTION_MOVE, 150, 150);
        touch(v, MotionEvent.ACTION_MOVE, 150 + dx, 150 + dy);
        touch(v, MotionEvent.ACTION_UP, 150 + dx, 150 + dy);
        // Read again after the drag, so it gives the cell's centre in its new position.
        return new float[]{v.getNewX(cell) + half, v.getNewY(cell) + half};
    }

    private void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // Advances main-looper time by 400 ms so that handling scheduled after the tap runs before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Uses the same down time and event time, and no meta keys.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Whether the picture (PixelView, drawn in RGB 565) shows the colour in the middle of the cell. */
    private boolean shows(Activity editor, int cell, int color) {
        float[] at = centre(editor, cell);
        PixelView pixelView = editor.findViewById(R.id.main_image);
        // Drawn into ARGB 8888, so each channel is read as 8 bits from a picture drawn in RGB 565.
        Bitmap screen = Bitmap.createBitmap(pixelView.getWidth(), pixelView.getHeight(), Bitmap.Config.ARGB_8888);
        pixelView.draw(new Canvas(screen));
        int shown = screen.getPixel((int) at[0], (int) at[1]);
        // RGB 565 keeps only 5 or 6 bits per channel, so a channel can be a few steps off; red 67
        // may come back as 64 or 66, which the margin of 8 accepts.
        return Math.abs(Color.red(shown) - Color.red(color)) < 8 && Math.abs(Color.green(shown) - Color.green(color)) < 8
                && Math.abs(Color.blue(shown) - Color.blue(color)) < 8;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds, each advancing the looper by 50 ms and sleeping 20 ms of real time:
        // about 12.5 s of looper time and 5 s of real time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the editor's steps come as delayed messages
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
