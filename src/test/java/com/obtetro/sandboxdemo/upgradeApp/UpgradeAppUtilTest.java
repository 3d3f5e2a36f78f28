/*
 * Runs UpgradeAppUtil's version check against a local HTTP server that serves files from a
 * temporary folder. Before each test the server starts on port 0, url reads back the port it got,
 * and the system property named by SERVER_URL_KEY is pointed at its upgradapp.json. check writes
 * that JSON with a given version code and an APK URL, starts the check, and waits for the answer
 * to reach the main looper before returning the latest alert dialog. The tests cover a higher
 * version, a version that is not higher, and the OK button's download and install request.
 */
package com.obtetro.sandboxdemo.upgradeApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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
import java.util.Random;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeAppUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private Activity activity;

    @Before
    public void serve() throws Exception {
        server = ApiServer.start(0, folder.getRoot());
        // The property has to be set again in every test, because each test's server gets a new
        // port and checkAppVersion reads the URL from it.
        System.setProperty(UpgradeAppUtil.SERVER_URL_KEY, url("upgradapp.json"));
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String file) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
    }

    private AlertDialog check(int versionCode) throws Exception {
        Files.write(new File(folder.getRoot(), "upgradapp.json").toPath(), ("{\"versionCode\":" + versionCode
                + ",\"versionTitle\":\"v" + versionCode + "\",\"apkUrl\":\"" + url("a.apk") + "\"}").getBytes());
        UpgradeAppUtil.checkAppVersion(activity);
        // the answer comes back to the main looper from the request thread
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void offersTheUpdateWhenTheServerHasAHigherVersion() throws Exception {
        // The dialog's title is the versionTitle from the JSON, "v" plus the code, so 108 must
        // give "v108".
        assertEquals("v108", shadowOf(check(108)).getTitle().toString());
    }

    @Test
    public void staysSilentWhenTheServerHasNoHigherVersion() throws Exception {
        // 107 must not count as higher, while 108 in the other tests must, so these two tests pin
        // the boundary.
        assertNull(check(107));
    }

    @Test
    public void okDownloadsTheApkAndAsksTheSystemToInstallIt() throws Exception {
        // A fixed seed gives the same 200,000 bytes on every run, enough to need many reads while
        // downloading.
        byte[] apk = new byte[200_000];
        new Random(1).nextBytes(apk);
        Files.write(new File(folder.getRoot(), "a.apk").toPath(), apk);
        check(108).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent install = null;
        // Polls for at most about 5 s, idling the main looper each round so the posted download
        // success and its install request can run.
        for (int i = 0; i < 250 && (install = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI's authority must be the package name, the authority used to share the
        // downloaded file.
        assertEquals(activity.getPackageName(), install.getData().getAuthority());
        // The download lands in the cache directory under the URL's last path segment, a.apk, and
        // must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getCacheDir(), "a.apk").toPath()));
    }
}
