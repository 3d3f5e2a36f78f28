package com.obtetro.sandboxdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.net.Api;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0, new File("stubs/server"));
        System.setProperty(Api.BASE_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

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
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static RecyclerView list(MainActivity home, int page) {
        ((ViewPager) home.findViewById(R.id.pic_pager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        View pageView = ((ViewPager) home.findViewById(R.id.pic_pager)).getChildAt(page);
        return pageView.findViewById(R.id.rv);
    }

    @Test
    public void launcherOpensTheHomeOnTheUpdatePicturesOfTheApp() throws Exception {
        MainActivity home = startFromLauncher();
        RecyclerView update = list(home, 0);
        waitFor(() -> update.getAdapter().getItemCount() > 1);

        TabLayout tabs = home.findViewById(R.id.main_tab_tl);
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
        assertEquals(6, adapter.getData().size());
        assertEquals("01020001-std.png", ((UserOfflineWork) adapter.getData().get(0)).getFilename());

        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
