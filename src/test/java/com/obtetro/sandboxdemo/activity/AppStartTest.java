/*
 * Drives the app from its launcher activity into the home under Robolectric, against a local HTTP
 * server that serves the stub content. It checks each home tab, the splash's single hand-off, the
 * no-network and no-server errors, and deleting a work from my works. Shared helpers start the
 * launcher, find a tab's list inside the ViewPager, tap a row and take the next started screen.
 * Each helper waits by polling while it runs the main looper. The server starts once for the
 * class, and its address reaches the app through a system property before any activity is built.
 */
package com.obtetro.sandboxdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtetro.sandboxdemo.adapter.AdapterChallenge;
import com.obtetro.sandboxdemo.adapter.AdapterTheme;
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.net.Api;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The app's start as a new install sees it: the launcher, then the new-UI home. Also the README's start command,
 * which prints the home and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Shared by every test in the class; one test points the app elsewhere for a while and then
     * restores this server's address.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = ApiServer.start(0, new File("stubs/server"));
        System.setProperty(Api.BASE_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Polls for up to 5 seconds of real time. Between checks it runs the main looper's queued work
     * and sleeps 20 ms, so that answers arriving in real time can be posted. The final assert
     * makes a timeout fail the test instead of passing on.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static MainActivity startFromLauncher() {
        // setup() takes the splash through create, start and resume. The screen it opens next must
        // be the home, whose Intent is then used to build the home itself.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Selecting the page and idling the looper lets the ViewPager attach that page's fragment
     * view.
     */
    static RecyclerView list(MainActivity home, int page, int listId) {
        ((ViewPager) home.findViewById(R.id.pic_pager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        // Searches the pager's children in turn for one that holds listId, instead of taking the
        // child at the page's index.
        for (int i = 0; list == null; i++) {
            list = ((ViewPager) home.findViewById(R.id.pic_pager)).getChildAt(i).findViewById(listId);
        }
        return list;
    }

    static void tap(RecyclerView list, int position, int viewId) {
        // Scrolling alone does not bind the row; the wait lets layout create its ViewHolder before
        // the click. A viewId of 0 clicks the whole row instead of a view inside it.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /** The next screen the activity starts, past the permission requests that the home makes on its way. */
    static Intent nextScreen(Activity activity) {
        waitFor(() -> {
            Intent next;
            // Peeks first so that the Intent with a component stays queued; only component-less
            // Intents are consumed here, and the one found is taken after the wait.
            while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anUpdatePictureOpensInTheEditor() {
        MainActivity home = startFromLauncher();
        RecyclerView update = list(home, 0, R.id.rv);
        // More than one item means the stub content has loaded behind the first row.
        waitFor(() -> update.getAdapter().getItemCount() > 1);
        // Adapter position 1 is the first picture, because position 0 is taken by a header row; in
        // the launcher test, data item 0 is also 01020001-std.png.
        tap(update, 1, 0);
        Intent edit = nextScreen(home);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("01020001-std.png", edit.getStringExtra("file_name"));
    }

    @Test
    public void theUnlockButtonGivesMorePicturesAfterTheReward() {
        MainActivity home = startFromLauncher();
        RecyclerView update = list(home, 0, R.id.rv);
        // Seven rows are the header and six pictures; the header's get-template button asks for
        // the reward, after which the list grows to 9, two more pictures.
        waitFor(() -> update.getAdapter().getItemCount() == 7 && update.findViewHolderForAdapterPosition(0) != null);
        update.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get_template).performClick();
        waitFor(() -> update.getAdapter().getItemCount() == 9);
    }

    @Test
    public void comingBackToTheSplashBeforeTheAdAnswersOpensTheHomeOnce() {
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class).create().start().resume();
        // Runs one main-looper task at a time, for up to 5 seconds, so the test stops right after
        // the splash lays itself out and before the ad's answer is handled.
        for (long end = System.currentTimeMillis() + 5000; splash.get().findViewById(R.id.splash_container) == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the splash reads the settings off the main thread, then lays itself out and asks for its ad
        }
        splash.pause().stop().restart().resume(); // the user leaves and comes back; the ad's answer (no ad) comes later
        // The home must be started even though the ad answered while the splash was in the
        // background.
        assertEquals(MainActivity.class.getName(), nextScreen(splash.get()).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // After every pending task has run, no second start of the home follows.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void themeTabListsTheServersGroupsAndALockedPictureOpensAfterTheReward() {
        MainActivity home = startFromLauncher();
        RecyclerView theme = list(home, 1, R.id.rv_theme_offline);
        // Two rows are the two groups that the stub server returns, both still collapsed.
        waitFor(() -> theme.getAdapter() != null && theme.getAdapter().getItemCount() == 2);
        AdapterTheme adapter = (AdapterTheme) theme.getAdapter();
        assertEquals("Animal", ((BonusGroupNode) adapter.getData().get(0)).getTitle());
        assertEquals("Food", ((BonusGroupNode) adapter.getData().get(1)).getTitle());

        tap(theme, 0, 0); // the user opens the first group: its pictures are on the screen below its row
        // Expanding the first group adds its 3 pictures below it: 2 groups plus 3 rows makes 5.
        assertEquals(5, adapter.getItemCount());
        // Each picture row must be laid out and start above the list's bottom edge, that is, be on
        // screen, before one is tapped.
        for (int position = 1; position <= 3; position++) {
            int picture = position;
            waitFor(() -> theme.findViewHolderForAdapterPosition(picture) != null
                    && theme.findViewHolderForAdapterPosition(picture).itemView.getTop() < theme.getHeight());
        }
        // Row 2 is the group's second picture, which is locked; the editor opens for it once the
        // reward has been given.
        tap(theme, 2, R.id.pic_iv);
        Intent edit = nextScreen(home);
        assertEquals("03010002-std.png", edit.getStringExtra("file_name"));
    }

    @Test
    public void withoutTheContentServerTheThemeTabSaysSo() {
        // Nothing listens on this local port, so every content request fails.
        System.setProperty(Api.BASE_URL_KEY, "http://127.0.0.1:1/");
        try {
            MainActivity home = startFromLauncher();
            list(home, 1, R.id.rv_theme_offline);
            waitFor(() -> home.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        } finally {
            // Restored even if the test fails, so later tests in the class still reach the stub
            // server.
            System.setProperty(Api.BASE_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @Test
    public void withoutANetworkATappedPictureShowsTheNetworkErrorWhoseButtonsCloseItOrOpenTheSettings() {
        MainActivity home = startFromLauncher();
        RecyclerView update = list(home, 0, R.id.rv);
        waitFor(() -> update.getAdapter().getItemCount() > 1);
        // From here on the shadow ConnectivityManager reports no active network.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(update, 1, 0);
        PopupWindow error = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(error.isShowing());
        // The back button only hides the popup; no screen is started.
        error.getContentView().findViewById(R.id.tv_back).performClick();
        assertFalse(error.isShowing());

        tap(update, 1, 0);
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_setting).performClick();
        Intent next;
        // Drains the started Intents until the settings action appears, skipping any other starts
        // the home has made.
        while ((next = shadowOf(home).getNextStartedActivity()) != null && !Settings.ACTION_SETTINGS.equals(next.getAction())) {
        }
        assertEquals(Settings.ACTION_SETTINGS, next.getAction());
    }

    @Test
    public void challengesUnlockOneAfterAnother() {
        MainActivity home = startFromLauncher();
        RecyclerView challenge = list(home, 2, R.id.challenge_recycler);
        // Four challenges load, of which the first is locked and the second is not.
        waitFor(() -> challenge.getAdapter() != null && challenge.getAdapter().getItemCount() == 4);
        AdapterChallenge adapter = (AdapterChallenge) challenge.getAdapter();
        assertFalse(adapter.getData().get(0).getIsUnLock());
        assertTrue(adapter.getData().get(1).getIsUnLock());

        tap(challenge, 1, 0);
        // Tapping the unlocked challenge opens its picture in the editor.
        assertEquals("02000001-std.png", nextScreen(home).getStringExtra("file_name"));
    }

    @Test
    public void myWorksListsAStartedWorkAndDeletesIt() {
        // An unfinished work is saved before the home starts, so my works has one row to list.
        GreenDaoUtils.insertUserPage(new UserColorProperty(false, "01020001-std.png", "{}", false, "", "", "[]"));
        // The home is opened directly with this tab position, without going through the launcher.
        Intent backFromMyWork = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("enter_tab_position", 99);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, backFromMyWork).setup().get();
        RecyclerView works = home.findViewById(R.id.recycler);
        waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 1);

        tap(works, 0, 0);
        // The row's dialog offers delete, which then asks for confirmation with an AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> works.getAdapter().getItemCount() == 0);
        // The row is gone from the database as well as from the list.
        assertEquals(0, GreenDaoUtils.queryUserPageCount());
    }

    @Test
    public void launcherOpensTheHomeOnTheUpdatePicturesOfTheApp() throws Exception {
        MainActivity home = startFromLauncher();
        RecyclerView update = list(home, 0, R.id.rv);
        waitFor(() -> update.getAdapter().getItemCount() > 1);

        TabLayout tabs = home.findViewById(R.id.main_tab_tl);
        // Builds the text the test prints: the home's title, each tab's title and each picture's
        // file name.
        StringBuilder shown = new StringBuilder("Home: " + ((TextView) home.findViewById(R.id.pager_title_tv)).getText() + "\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(" ").append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.page_title_tv)).getText());
        }
        shown.append("\nPictures:");
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) update.getAdapter();
        for (Object item : adapter.getData()) {
            shown.append(" ").append(((UserOfflineWork) item).getFilename());
        }
        System.out.println(shown);
        // Six pictures sit behind the header row counted by the adapter.
        assertEquals(6, adapter.getData().size());
        assertEquals("01020001-std.png", ((UserOfflineWork) adapter.getData().get(0)).getFilename());

        // Waits until the first picture's image has been set, so the saved screenshot shows a
        // loaded picture.
        waitFor(() -> update.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) update.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pic_iv)).getDrawable() != null);
        View decor = home.getWindow().getDecorView();
        // Draws the whole window into a bitmap of its laid-out size and writes it as a PNG into
        // the target directory.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
