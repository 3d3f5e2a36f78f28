package com.obtetro.sandboxdemo.upgradeApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeAppUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AlertDialog check(int versionCode) throws Exception {
        Files.write(new File(folder.getRoot(), "upgradapp.json").toPath(),
                ("{\"versionCode\":" + versionCode + ",\"versionTitle\":\"v" + versionCode + "\",\"apkUrl\":\"http://127.0.0.1/a.apk\"}").getBytes());
        HttpServer server = ApiServer.start(0, folder.getRoot());
        System.setProperty(UpgradeAppUtil.SERVER_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/upgradapp.json");
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            UpgradeAppUtil.checkAppVersion(activity);
            // the answer comes back to the main looper from the request thread
            for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowAlertDialog.getLatestAlertDialog();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offersTheUpdateWhenTheServerHasAHigherVersion() throws Exception {
        assertEquals("v108", shadowOf(check(108)).getTitle().toString());
    }

    @Test
    public void staysSilentWhenTheServerHasNoHigherVersion() throws Exception {
        assertNull(check(107));
    }
}
