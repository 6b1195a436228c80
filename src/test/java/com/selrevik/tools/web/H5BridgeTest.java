/*
 * Tests the script bridge of the H5 web screen: each test sends bridge commands with the call
 * helper from H5WebActivityTest and reads the answer the page received with callback, both working
 * on the screen's web view. Setup resets and logs in, installs the media store stub, marks
 * external storage as mounted and grants the phone-state permission, then opens a fresh screen.
 * The tests cover device, app, user and file queries, commands that change the screen or start
 * other activities, relogin, location replies with and without a fix, and a camera photo that is
 * cropped and uploaded. Replies that arrive asynchronously are awaited with Harness.waitFor on the
 * web view's last loaded URL.
 */
package com.selrevik.tools.web;

import static com.selrevik.tools.web.H5WebActivityTest.call;
import static com.selrevik.tools.web.H5WebActivityTest.callback;
import static com.selrevik.tools.web.H5WebActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.account.LoginActivity;
import com.selrevik.robot.business.WinningListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Each call of the script bridge reaches its HostJsScope method, and its answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    /**
     * The screen under test, opened anew before each test.
     */
    private H5WebActivity h5;

    @Before
    public void open() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
        // The media store stub supplies the file the camera photo is written to in
        // pictureByCamera.
        stubs.host.TestMediaStore.install();
        // Storage is marked as mounted so commands that use the storage directories can reach
        // them.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so calls that read phone state are not refused by the permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        h5 = H5WebActivityTest.open("page");
    }

    @Test
    public void pageReadsDeviceAppUserAndFiles() throws Exception {
        // call runs a bridge command; callback parses the JSON that was last delivered to the
        // page.
        call(h5.webView, "getdeviceparam");
        JSONObject result = callback(h5.webView).getJSONObject("result");
        assertTrue(result.getString("ostype").startsWith("android"));
        assertTrue(Integer.parseInt(result.getString("screenw")) > 0);

        call(h5.webView, "getappinfo");
        result = callback(h5.webView).getJSONObject("result");
        assertEquals("0", result.getString("ret"));
        assertEquals("2.0", result.getString("pid"));
        assertEquals("1", result.getString("merchantid"));

        // An id holding a quote must come back unchanged, so the quoting of the reply sent to the
        // page is exercised.
        call(h5.webView, "getuserinfo", "7'");
        JSONObject reply = callback(h5.webView);
        assertEquals("7'", reply.getJSONObject("param").getString("id"));
        // The session id in the reply must match the one stored in the fctxPrefs preferences.
        assertEquals(h5.getSharedPreferences("fctxPrefs", 0).getString("prefs_str_sessionid", "?"),
                reply.getJSONObject("result").getString("sessionid"));

        call(h5.webView, "getwebsandbox");
        // The sandbox path is a cache folder under the app's files directory.
        assertEquals(h5.getFilesDir() + "/com.example.robot/cache/", callback(h5.webView).getJSONObject("result").getString("path"));

        // With the file absent the reply is "1"; once it is written to the wdt storage dir the
        // reply is "0".
        call(h5.webView, "isfileexist", "a.txt");
        assertEquals("1", callback(h5.webView).getJSONObject("result").getString("exist"));
        File file = new File(app.file.FileUtils.getStorageDir("wdt"), "a.txt");
        Files.write(file.toPath(), new byte[] {1});
        call(h5.webView, "isfileexist", "a.txt");
        assertEquals("0", callback(h5.webView).getJSONObject("result").getString("exist"));

        call(h5.webView, "savelog", "page log line");
        // savelog writes into the jmulog storage dir; the first file found there must contain the
        // line.
        File logs = new File(app.file.FileUtils.getStorageDir("jmulog"));
        assertTrue(new String(Files.readAllBytes(logs.listFiles()[0].toPath()), "UTF-8").contains("page log line"));
        // A value beyond int range passes in as a long without loss; here call returns the
        // bridge's direct answer as a string.
        assertEquals("1099511627776", call(h5.webView, "passlongtype", 1099511627776L));
        // A JSON object reaches Java intact and comes back as "key: value".
        assertEquals("k: v", call(h5.webView, "passjson2java", new JSONObject().put("k", "v")));
    }

    @Test
    public void pageControlsTheScreen() throws Exception {
        // The first argument is left empty; the second becomes the screen's title.
        call(h5.webView, "settitle", "", "活动详情");
        assertEquals("活动详情", ((TextView) h5.findViewById(R.id.title)).getText().toString());
        // Loading status 1 shows the progress bar and 0 hides it.
        call(h5.webView, "setloadingstatus", 1);
        assertEquals(View.VISIBLE, h5.webView.progressBar.getVisibility());
        call(h5.webView, "setloadingstatus", 0);
        assertEquals(View.GONE, h5.webView.progressBar.getVisibility());
        // Move status 1 turns on the web view's built-in zoom controls.
        call(h5.webView, "setmovestatus", 1);
        assertTrue(h5.webView.getSettings().getBuiltInZoomControls());
        call(h5.webView, "toast", "已保存");
        assertEquals("已保存", Harness.lastToast());
        // A boolean passed to alert is shown as its string form in the dialog.
        call(h5.webView, "alert", true);
        assertEquals("true", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        call(h5.webView, "loadlocalh5", "/sdcard/h5/index.html");
        assertEquals("file:///sdcard/h5/index.html", shadowOf(h5.webView).getLastLoadedUrl());
        // For a package that is not installed the direct answer is "-1", and the same value is
        // also pushed to the page through callback.
        assertEquals("-1", call(h5.webView, "openapp", "no.such.app"));
        assertEquals("javascript:callback('-1')", shadowOf(h5.webView).getLastLoadedUrl());
        assertEquals("1", call(h5.webView, "isinapp"));
        // The banner status is stored in the shared preferences.
        call(h5.webView, "setbannerstatus", "0");
        assertEquals("0", h5.getSharedPreferences("fctxPrefs", 0).getString("prefs_str_banner_status", ""));

        // openwebview starts an activity whose data is the given URL.
        call(h5.webView, "openwebview", "http://example.com/", "", true);
        assertEquals("http://example.com/", shadowOf(h5).getNextStartedActivity().getDataString());
        call(h5.webView, "gowinninglist", "5", "1");
        Intent winners = shadowOf(h5).getNextStartedActivity();
        assertEquals(WinningListActivity.class.getName(), winners.getComponent().getClassName());
        assertEquals("5", winners.getStringExtra("id"));
        assertEquals("1", winners.getStringExtra("type"));
        // goback finishes the screen with result code 1111.
        call(h5.webView, "goback");
        assertEquals(1111, shadowOf(h5).getResultCode());
        assertTrue(h5.isFinishing());
    }

    @Test
    public void reloginOpensTheLoginScreen() {
        // relogin starts the login screen and finishes this one.
        call(h5.webView, "relogin");
        assertEquals(LoginActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        assertTrue(h5.isFinishing());
    }

    @Test
    public void getlocationAnswersTheFixOrAFailure() throws Exception {
        // With no known location the reply reports failure; waitFor polls because the reply
        // arrives later as a javascript: URL.
        call(h5.webView, "getlocation", 1);
        Harness.waitFor("a location reply", () -> shadowOf(h5.webView).getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("定位失败", callback(h5.webView).getJSONObject("result").getString("txt"));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        LocationManager manager = (LocationManager) h5.getSystemService(Context.LOCATION_SERVICE);
        // Sets a last known network location for the second request to find.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        call(h5.webView, "getlocation", 1);
        // Waits for a URL holding the longitude, which tells the new reply apart from the earlier
        // failure reply.
        Harness.waitFor("a fix", () -> shadowOf(h5.webView).getLastLoadedUrl().contains("120.5"));
        JSONObject reply = callback(h5.webView);
        assertEquals("getLocation", reply.getString("cmd"));
        assertEquals("30.25", reply.getJSONObject("result").getString("lat"));
        // The reply echoes the request's parameter as isGetDesc.
        assertEquals("1", reply.getJSONObject("param").getString("isGetDesc"));
    }

    @Test
    public void getpictureTakesAPhotoCropsAndUploadsItOrToastsTheServersText() throws Exception {
        // The first run succeeds: the reply carries the stored picture path and its full URL on
        // the server.
        pictureByCamera();
        JSONObject reply = callback(h5.webView);
        assertEquals("getpicture", reply.getString("cmd"));
        assertEquals("lottery/up1.jpg", reply.getJSONObject("result").getString("picurls"));
        assertEquals(Harness.server().baseUrl() + "/images/lottery/up1.jpg", reply.getJSONObject("result").getString("url"));
        String img = Harness.server().state().getAsJsonArray("uploads").get(0).getAsJsonObject().get("img").getAsString();
        java.awt.image.BufferedImage stored = javax.imageio.ImageIO.read(
                new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(img)));
        // The stored upload is decoded and must be about 4:3, within 0.05, matching the requested
        // 320 by 240 even though the photo is square.
        assertEquals(4 / 3.0, stored.getWidth() / (double) stored.getHeight(), 0.05);

        // With lottery removed from the accepted upload types the server refuses, the toast
        // carries its text and no second upload is stored.
        Harness.server().state().getAsJsonArray("upload_types").remove(new com.google.gson.JsonPrimitive("lottery"));
        pictureByCamera();
        assertEquals("不支持的图片类型", Harness.lastToast());
        assertEquals(1, Harness.server().state().getAsJsonArray("uploads").size());
    }

    /** The page asks for a 320x240 picture; the user takes a photo, crops it; the upload's reply is handled. */
    private void pictureByCamera() throws Exception {
        // Asks for a picture; the second and third arguments give the 320 by 240 size.
        call(h5.webView, "getpicture", "1", "320", "240", "1");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.open_camera).performClick();
        // Choosing the camera closes the chooser dialog.
        assertTrue(!dialog.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent must name an output location for the photo.
        assertTrue(camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT) != null);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(640, 640, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        // A 640 by 640 JPEG is written to the file the media store stub records, so the screen
        // finds a photo when the camera result arrives.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(stubs.host.TestMediaStore.scanned)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; the photo is found through the output file.
        shadowOf(h5).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);

        // The crop intent is peeked before next() consumes it, so the crop result can be routed
        // back with it.
        Intent cropIntent = shadowOf(h5).peekNextStartedActivity();
        com.selrevik.robot.imageup.CropImageActivity crop = (com.selrevik.robot.imageup.CropImageActivity) Harness.next(h5);
        assertEquals("重拍", ((TextView) crop.findViewById(R.id.cancel)).getText().toString());
        crop.findViewById(R.id.crop).performClick();
        // Cropping finishes the crop screen with result code 102.
        assertEquals(102, shadowOf(crop).getResultCode());
        // The last URL is remembered so a new reply to the page can be detected.
        String page = shadowOf(h5.webView).getLastLoadedUrl();
        shadowOf(h5).receiveResult(cropIntent, 102, shadowOf(crop).getResultIntent());
        // Waits for either a toast, as on a refusal, or a new URL, as on a successful upload, so
        // the same helper serves both runs.
        Harness.waitFor("the upload's answer",
                () -> Harness.lastToast() != null || !page.equals(shadowOf(h5.webView).getLastLoadedUrl()));
    }
}
