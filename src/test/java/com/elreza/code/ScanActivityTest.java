/*
 * Walks from the business menu to the verification screen and into ScanActivity, then feeds the
 * shadow camera made-up NV21 preview frames carrying QR codes. The first code is unknown to the
 * server, which answers with a refusal dialog while scanning goes on. The second is accepted, and
 * ScanActivity finishes with a result that is handed back to the verification screen, which then
 * shows the award. frame draws a QR code into a white frame inside the scanner's framing rect, and
 * field reads the scanner's private CameraManager by reflection.
 */
package com.elreza.code;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.example.robot.BusinessActivity;
import com.example.robot.Harness;
import com.example.robot.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrevik.robot.verification.VerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
        // The scan lookup goes to the server as the stored "robot" login, so it is stored before
        // any screen opens.
        Harness.logIn("robot");
    }

    /**
     * From the business menu's verification screen: the camera's frames are decoded; an unknown
     * code shows the server's message and scanning goes on; a good one goes back and is shown.
     */
    @Test
    public void scansAnAwardCode() throws Exception {
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.prize_cancelverify).performClick();
        VerificationActivity verification = (VerificationActivity) next(business);
        verification.findViewById(R.id.scan).performClick();
        // The intent is only peeked, because next() below consumes it; it is kept so the scan
        // result can be routed back through receiveResult later.
        Intent scanIntent = shadowOf(verification).peekNextStartedActivityForResult().intent;
        ScanActivity scan = (ScanActivity) next(verification);

        SurfaceView surface = (SurfaceView) scan.findViewById(R.id.surface);
        // The SurfaceHolder callback is called by hand with a 480×800 size, which is what lets the
        // scanner go on to open the camera.
        scan.surfaceChanged(surface.getHolder(), 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // opens the camera
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // asks for a frame
        // The CameraManager is private to ScanActivity, so it is read by reflection; its camera
        // field is reached directly from this same package.
        CameraManager cameraManager = field(scan, "cameraManager");
        Camera camera = cameraManager.camera;
        // The preview must be running before invokePreviewCallback can hand a frame to the
        // decoder.
        assertTrue(shadowOf(camera).isPreviewing());

        // The count before the frame lets waitForRequests wait for the one lookup the decoded code
        // triggers, then settle until its reply is handled.
        int before = server().requestCount();
        // The code is drawn inside the framing rect in preview coordinates, the area the decoder
        // reads.
        shadowOf(camera).invokePreviewCallback(frame(camera, cameraManager.getFramingRectInPreview(), "999999999999"));
        waitForRequests(before, 1);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals("兑奖码不存在", ((TextView) refused.findViewById(R.id.content)).getText().toString());
        // After a refusal the scanner stays open, so the next frame is decoded again.
        assertFalse(scan.isFinishing());

        // Back closes the refusal dialog, and idling the looper lets the scanner ask for the next
        // frame before the second code is fed.
        refused.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        before = server().requestCount();
        shadowOf(camera).invokePreviewCallback(frame(camera, cameraManager.getFramingRectInPreview(), "600000000002"));
        waitForRequests(before, 1);
        assertTrue(scan.isFinishing());
        assertEquals(1986, shadowOf(scan).getResultCode());

        // The verification screen receives the scanner's result code and intent against the peeked
        // request intent, as the system would deliver them.
        shadowOf(verification).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("600000000002", ((TextView) verification.findViewById(R.id.scan_code)).getText().toString());
        assertEquals(View.VISIBLE, verification.findViewById(R.id.shiwu).getVisibility());
        assertEquals("保温杯", ((TextView) verification.findViewById(R.id.shiwu_name)).getText().toString());
        assertEquals("阿强", ((TextView) verification.findViewById(R.id.wechat_name_shiwu)).getText().toString());
        assertEquals(View.VISIBLE, verification.findViewById(R.id.verification).getVisibility());
    }

    /** An NV21 preview frame: white, with a QR code of the text drawn inside the framing rect. */
    private static byte[] frame(Camera camera, Rect rect, String text) throws Exception {
        // NV21 holds a full-size luma plane followed by interleaved chroma at half resolution in
        // each direction, so a 640×480 preview needs 307200 + 153600 = 460800 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // A luma of 255 makes the whole frame white.
        Arrays.fill(data, 0, size.width * size.height, (byte) 255);
        // A chroma of 128 is neutral, so the frame has no colour and only luma carries the code.
        Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        // The code is square, so its side is the shorter side of the rect to keep it inside.
        int side = Math.min(rect.width(), rect.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module is written as luma 0 at row rect.top + y and column
                    // rect.left + x of the luma plane; the chroma plane is left as it is.
                    data[(rect.top + y) * size.width + rect.left + x] = 0;
                }
            }
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found here.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) field.get(owner);
    }
}
