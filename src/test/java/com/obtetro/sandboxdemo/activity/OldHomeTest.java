package com.obtetro.sandboxdemo.activity;

import static com.obtetro.sandboxdemo.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.OldMainActivity;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.fragment.LibraryFragment;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.SPFUtils;
import com.obtetro.sandboxdemo.tools.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/** The old-UI home, as a user whose data an earlier install left (not a new-UI user) sees it. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    // bonus packages as the old UI keeps them: package 1 got (state 2), package 2 next to unlock (state 1)
    static final String BONUS = "[{name:'b1',isBonus:true,isTitle:true,bonusState:2,packageId:1,categoryName:'Animal'},"
            + "{name:'b1_1',filename:'03010001-std.png',isBonus:true,bonusState:2,packageId:1},"
            + "{name:'b1_2',filename:'03010002-std.png',isBonus:true,bonusState:2,packageId:1},"
            + "{name:'b2',isBonus:true,isTitle:true,bonusState:1,packageId:2,categoryName:'Food'},"
            + "{name:'b2_1',filename:'03020001-std.png',isBonus:true,packageId:2}]";

    /**
     * Gson reads the lenient JSON, with single quotes and unquoted names. The TypeToken keeps
     * List's element type so each item becomes a UserOfflineWork.
     */
    static void insert(String json) {
        GreenDaoUtils.insertData(new Gson().fromJson(json, new TypeToken<List<UserOfflineWork>>() {
        }.getType()));
    }

    @Before
    public void earlierInstall() {
        // Not a new-UI user, so the launcher opens OldMainActivity.
        SPFUtils.setIsNewUiUser(App.getInstance(), false);
        LibraryFragment.mCurrent_UpdateShow.clear(); // a static of the fragment: a new process starts without it
        // These assets fill the update and challenge tabs; BONUS fills the bonus tab.
        insert(Utils.getAssetsString(App.getInstance(), "new_update_1.json"));
        insert(Utils.getAssetsString(App.getInstance(), "challenge_2.json"));
        insert(BONUS);
    }

    /** The next screen that the activity starts, past the permission requests on its way. */
    static Intent nextScreen(Activity activity) {
        waitFor(() -> {
            Intent next;
            // Intents with neither a component nor a package are the permission requests; they are
            // dropped so the next screen is returned.
            while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent() == null
                    && next.getPackage() == null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return next != null;
        });
        // waitFor left it at the head of the queue; this removes and returns it.
        return shadowOf(activity).getNextStartedActivity();
    }

    static OldMainActivity startFromLauncher(int tabs) {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(OldMainActivity.class.getName(), next.getComponent().getClassName());
        OldMainActivity home = Robolectric.buildActivity(OldMainActivity.class, next).setup().get();
        // The tabs' fragments are added asynchronously; their count is the tab count expected.
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() == tabs);
        return home;
    }

    static RecyclerView tab(OldMainActivity home, int i) {
        return ((LibraryFragment) home.getSupportFragmentManager().getFragments().get(i)).getRefreshLoadMoreListView();
    }

    static void click(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** The way back from the editor to the old home, an interstitial ad point, on a later day of use. */
    static long interstitialTimeAfterBackFromTheEditor(boolean noAdsBought) {
        ActivityController<OldMainActivity> home = Robolectric.buildActivity(OldMainActivity.class,
                nextScreen(Robolectric.buildActivity(SplashAdActivity.class).setup().get())).setup();
        waitFor(() -> home.get().getSupportFragmentManager().getFragments().size() == 3);
        // Set after the home is up, so these values are the ones in effect when the intent
        // arrives.
        GreenDaoUtils.queryStarColoringInfoBean().setIsShouldShowAllAdvertisement(true);
        GreenDaoUtils.queryStarColoringInfoBean().setIsPurchaseNoAd(noAdsBought);
        // Starting from 0 means any interstitial shown sets a later time, so the result is above
        // 0.
        App.getInstance().setInterstitialTime(0);

        // The extra the editor's way back sets, delivered to the home that is already running.
        home.newIntent(new Intent(App.getInstance(), OldMainActivity.class).putExtra("show_edit_back_interstitial", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.get().isFinishing());
        return App.getInstance().getInterstitialTime();
    }

    @Test
    public void anInterstitialShowsOnTheWayBackFromTheEditorAndReturnsToTheHome() {
        assertTrue(interstitialTimeAfterBackFromTheEditor(false) > 0);
    }

    @Test
    public void afterNoAdsIsBoughtNoInterstitialShows() {
        assertEquals(0, interstitialTimeAfterBackFromTheEditor(true));
    }

    @Test
    public void theLauncherOpensTheOldHomeWhoseTabsListTheirPictures() {
        OldMainActivity home = startFromLauncher(3);
        String[] names = {"Update", "Bounds", "Challenge"};
        int[] items = {3, 4, 3}; // update: the next batch's header + 2 unlocked; bonus: header, title + 2; challenge: 3
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((LibraryFragment) home.getSupportFragmentManager().getFragments().get(i)).getCategoryName());
            assertEquals(items[i], tab(home, i).getAdapter().getItemCount());
            assertEquals(items[i], tab(home, i).getChildCount());
        }
    }

    @Test
    public void anInstallOfVersion114HasTheCategoryTabs() {
        // An install of 1.1.4 gets the category tabs: 12 in all, with Animal at index 4.
        GreenDaoUtils.queryStarColoringInfoBean().setAppVersionName("1.1.4");
        // Category 4 and unlocked put this picture first in the Animal tab.
        insert("[{name:'a1',filename:'03100140-std.png',category:4,isUnLock:true}]");
        OldMainActivity home = startFromLauncher(12);
        assertEquals("Animal", ((LibraryFragment) home.getSupportFragmentManager().getFragments().get(4)).getCategoryName());
        click(tab(home, 4), 0, R.id.library_cv);
        assertEquals("03100140-std.png", nextScreen(home).getStringExtra("file_name"));
    }

    @Test
    public void theNextUpdateBatchUnlocksThroughARewardAd() {
        OldMainActivity home = startFromLauncher(3);
        click(tab(home, 0), 0, R.id.update_header_get_rl);
        waitFor(() -> tab(home, 0).getAdapter().getItemCount() == 8); // the 6 locked ones join the 2: no next batch left
    }

    @Test
    public void anUnlockedPictureOpensInTheEditor() {
        OldMainActivity home = startFromLauncher(3);
        // Position 0 is the next batch's header, so 1 is the first unlocked picture.
        click(tab(home, 0), 1, R.id.library_cv);
        Intent edit = nextScreen(home);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("01020008-std.png", edit.getStringExtra("file_name"));
    }

    @Test
    public void theDrawerOpensMyWorksSettingsTheStoreAndThePopups() {
        OldMainActivity home = startFromLauncher(3);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, OldMainActivity.class);
        // The ActivityManager reports one task, with the old home on top, while the drawer's items
        // run.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        home.findViewById(R.id.menu_my_work_ll).performClick();
        assertEquals(FavoriteActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.menu_setting_ll).performClick();
        assertEquals(SettingActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.menu_rate_us_ll).performClick();
        Intent store = nextScreen(home);
        // Rate us opens the Play Store with a link ending in this app's package name.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));

        home.findViewById(R.id.menu_no_ad_ll).performClick();
        View purchase = home.mNoAdPopupWindow.getContentView().findViewById(R.id.no_ad_purchase_tv);
        purchase.performClick();
        assertTrue(home.mNoAdPopupWindow.isShowing()); // no billing: unpaid, no flag set, the popup stays
        assertFalse(home.mStarColoringInfoBean.getIsPurchaseNoAd());
        // Set as a purchase would set it, so the second click closes the popup.
        home.mStarColoringInfoBean.setIsPurchaseNoAd(true); // as a purchase would
        purchase.performClick();
        assertFalse(home.mNoAdPopupWindow.isShowing());
        home.findViewById(R.id.menu_premiums_ll).performClick();
        assertTrue(home.mPremiumsPopupWindow.isShowing());
    }

    /** A work painted a little and saved as PixelView.saveBitmapToDatabase saves it; My Works lists it. */
    static FavoriteActivity myWorks() throws Exception {
        // Saved under the template name plus "finish", with a colour for cell 3 and cell 3 in the
        // list of painted cells.
        GreenDaoUtils.insertUserPage(new UserColorProperty(true, "01020008-std.pngfinish", "{\"3\":-65536}", false, "", "", "[3]"));
        try (InputStream in = App.getInstance().getAssets().open("offlinework/01020008-std.png");
             OutputStream out = App.getInstance().openFileOutput("01020008-std.pngfinish", 0)) {
            in.transferTo(out);
        }
        FavoriteActivity works = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> works.findViewById(R.id.user_library_list_view) != null);
        RecyclerView list = works.findViewById(R.id.user_library_list_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // A click on the work opens its dialog of actions, which the tests then use.
        click(list, 0, R.id.user_library_cv);
        return works;
    }

    /**
     * Choosing an item raises a confirmation; idling lets it appear before its positive button is
     * clicked.
     */
    static void choose(int item) {
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void continueReopensTheWorkInTheEditor() throws Exception {
        FavoriteActivity works = myWorks();
        // In this dialog share_ll is the action that continues the work.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_ll).performClick();
        Intent edit = nextScreen(works);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("01020008-std.png", edit.getStringExtra("file_name"));
        assertTrue(edit.getBooleanExtra("start_user", false));
    }

    @Test
    public void restartClearsTheWork() throws Exception {
        FavoriteActivity works = myWorks();
        choose(R.id.restart_ll);
        UserColorProperty work = GreenDaoUtils.findUserWork("01020008-std.png");
        assertEquals("01020008-std.png", work.getOriginalFilePath());
        // Restart keeps the row with an empty colour JSON, deletes the finished picture, and
        // leaves the work in the list.
        assertEquals("", work.getColorJson());
        assertFalse(FileUtils.isFileExist(works, "01020008-std.pngfinish"));
        assertEquals(1, ((RecyclerView) works.findViewById(R.id.user_library_list_view)).getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheWork() throws Exception {
        FavoriteActivity works = myWorks();
        choose(R.id.delete_ll);
        assertNull(GreenDaoUtils.findUserWork("01020008-std.png"));
        assertEquals(0, ((RecyclerView) works.findViewById(R.id.user_library_list_view)).getAdapter().getItemCount());
        // Back from My Works goes to the old home.
        works.findViewById(R.id.user_back_rl).performClick();
        assertEquals(OldMainActivity.class.getName(), nextScreen(works).getComponent().getClassName());
    }
}
