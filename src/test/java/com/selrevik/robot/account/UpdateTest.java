/*
 * Drives the login screen's update offer against the test server. offer writes a version, a
 * description and the must flag into the server's app entry, then launches LoginActivity and
 * settles, so the offer dialog is the latest one shown. The first test dismisses the optional
 * offer and expects login to stay open. It then expects the forced offer to hide cancel and to
 * close login when dismissed. The second test follows the upgrade button to the started download
 * service and runs the service by hand. It checks one progress notification, then compares the
 * file handed to the installer with the served bytes.
 */
package com.selrevik.robot.account;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonObject;
import com.selrevik.robot.utils.APKDownLoaderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 1: the Install reply offers an update; later, a forced update, and the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    /**
     * The description is matched against the dialog's content text later, so both must use the
     * same string; must goes to the server as a JSON boolean.
     */
    private static LoginActivity offer(boolean must) {
        JsonObject app = server().state().getAsJsonObject("app");
        app.addProperty("vid", "2.1");
        app.addProperty("des", "修复了一些问题");
        app.addProperty("must", must);
        LoginActivity login = launch(LoginActivity.class);
        settle();
        return login;
    }

    @Test
    public void laterClosesTheDialogAndAForcedUpdateClosesTheLogin() {
        LoginActivity login = offer(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());

        // offer launches a new LoginActivity, so getLatestDialog on the next line returns the
        // forced offer's dialog, not the first one.
        LoginActivity forced = offer(true);
        Dialog must = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, must.findViewById(R.id.btn_cancel).getVisibility());
        // The forced dialog has no cancel to press, so dismissing it is what must end the screen.
        must.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isFinishing());
    }

    @Test
    public void upgradeDownloadsTheFileWithProgressAndOffersToInstallIt() throws Exception {
        offer(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(server().baseUrl() + "/download/robot.apk", start.getStringExtra("url"));

        // Robolectric records a service start without running it, so the test builds the service
        // from that intent and calls onStartCommand itself.
        Robolectric.buildService(APKDownLoaderService.class, start).create().get().onStartCommand(start, 0, 1);
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);   // the download thread posts its first progress (the looper must not run yet)
        }
        // Running exactly one task shows the first progress update; idling the looper fully could
        // also run later posts, such as the one that clears the notification checked at the end.
        shadowOf(Looper.getMainLooper()).runOneTask();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(notifications).getNotification(0);
        assertEquals("正在下载", String.valueOf(shadowOf(progress).getContentTitle()));
        // Only the form is checked, digits then a percent sign such as 37%, because how far the
        // download has got at that moment varies.
        assertTrue(String.valueOf(shadowOf(progress).getContentText()).matches("\\d+%"));

        // The install activity is started once the download thread ends, so the test polls for it
        // instead of settling once.
        Harness.waitFor("the install offer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reading the URL a second time gives the served bytes, which must equal the file the
        // install intent points to, byte for byte.
        try (InputStream served = new URL(start.getStringExtra("url")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(Paths.get(install.getData().getPath())));
        }
        assertEquals("the notification is gone", 0, shadowOf(notifications).size());
    }
}
