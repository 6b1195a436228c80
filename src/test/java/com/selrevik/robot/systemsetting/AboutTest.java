/*
 * Opens the about screen from the settings menu, as a user would, and checks in one pass the
 * version text, the download QR code, the service phone dialog and the user agreement page. The QR
 * code is checked by decoding the loaded image with ZXing, and the agreement by fetching its URL
 * from the fake server. seed resets the server and logs in before the test.
 */
package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.settle.FeeWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 5: the about screen from the settings menu: version, the download QR, dialling the service phone, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
    }

    @Test
    public void showsTheVersionAndDownloadQrDialsTheServicePhoneAndOpensTheUserAgreement() throws Exception {
        AboutActivity about = (AboutActivity) FromSettings.open(R.id.layout_about);
        assertEquals("版本 2.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        AsyncImageView qr = (AsyncImageView) about.findViewById(R.id.iv_qrcode);
        // The QR image loads in the background, so the test waits until AsyncImageView reports it
        // cached before reading its bitmap.
        Harness.waitFor("the download QR", qr::isCached);
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // getPixels fills the array row by row, width values per row, which is the layout
        // RGBLuminanceSource reads.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns the grey levels into black and white before QRCodeReader looks for
        // the code.
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals(server().baseUrl() + "/download/robot.apk", new QRCodeReader().decode(bits).getText());

        about.findViewById(R.id.layout_phone).performClick();
        ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The list's adapter builds row 0 directly, so its text is read without laying out the
        // dialog.
        TextView row = (TextView) phones.getAdapter().getView(0, null, phones).findViewById(R.id.txt);
        assertEquals("400-800-8888", row.getText().toString());
        phones.performItemClick(row, 0, 0);
        // The item click is handled through the main looper, so the looper is drained before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(about).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());

        about.findViewById(R.id.layout_useragreement).performClick();
        FeeWebviewActivity agreement = (FeeWebviewActivity) next(about);
        // The URL is read from the intent extra that the about screen passed, not from the
        // WebView.
        String url = agreement.getIntent().getStringExtra("url");
        assertEquals(server().baseUrl() + "/doc/weixin/contract/usercontract.html", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }
}
