/*
 * Tests the assistant screens of a merchant with a single shop: adding an assistant with an SMS
 * code and a photo, keeping a camera photo across recreation, and deleting an assistant by swiping
 * its row. open resets the server, drops the second shop, logs in and builds the manage screen
 * from the intent the settings row would start, so each test begins with two clerks listed. names
 * reads the list, and swipe feeds it touch events.
 */
package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static com.example.robot.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.imageup.CropImageActivity;
import com.selrevik.robot.systemsetting.swipemenu.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.host.TestMediaStore;

/** Job 7: the assistants of a one-shop merchant: list, add one (SMS code, photo), delete one by swipe. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    /**
     * open builds this screen fresh before each test, and names and swipe read its assistants and
     * listView.
     */
    private ManageAssistantActivity manage;

    @Before
    public void open() throws Exception {
        Harness.reset();
        server().state().getAsJsonArray("shops").remove(1);   // with one shop the settings show the assistants row
        Harness.logIn("robot");
        // FromSettings.intent only peeks at the settings row's intent, so the screen is built here
        // by hand, and setup takes it through create, start and resume.
        manage = Robolectric.buildActivity(ManageAssistantActivity.class,
                FromSettings.intent(R.id.layout_manageassistant)).setup().get();
        // settle lets the clerk list load before a test reads it.
        settle();
    }

    @Test
    public void addsAnAssistantWithSmsCodeAndPhoto() throws Exception {
        assertEquals("王小明 李小红", names());
        manage.findViewById(R.id.layout_addassistant).performClick();
        // The intent is kept so the info screen's result can be handed back to the manage screen
        // once the assistant is saved.
        Intent asked = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AssistantInfoActivity info = (AssistantInfoActivity) next(manage);
        type(info, R.id.edt_name, "赵小刚");
        type(info, R.id.edt_phone, "13800000003");
        Button send = (Button) info.findViewById(R.id.bt_sendverify);
        send.performClick();
        settle();
        // Advancing the main looper by one second lets the countdown tick, so the button shows the
        // seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("S"));
        // The code the server sent is read back from its state under the phone number it was sent
        // to.
        type(info, R.id.edt_phoneverify, server().state().getAsJsonObject("sms").get("13800000003").getAsString());
        type(info, R.id.edt_pwd, "clerk2025");
        assertFalse("an empty repeated password keeps commit off", info.findViewById(R.id.bt_commit).isEnabled());
        type(info, R.id.edt_repwd, "clerk2025");

        info.findViewById(R.id.iv_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture result carries the saved file's path as imgurl, and settle lets the upload
        // finish, after which logoUrl holds the server's path.
        shadowOf(info).receiveResult(album, 102, new Intent().putExtra("imgurl", photo.getPath()));
        settle();
        assertTrue(info.logoUrl.startsWith("merchant_photo/"));

        info.findViewById(R.id.bt_commit).performClick();
        settle();
        assertEquals("添加店员成功", Harness.lastToast());
        assertTrue(info.isFinishing());
        // The result code is forwarded by hand, since Robolectric does not pass it on, and the
        // manage screen then reloads its clerks.
        shadowOf(manage).receiveResult(asked, shadowOf(info).getResultCode(), null);
        settle();
        assertEquals("王小明 李小红 赵小刚", names());
        // The list holds the server's images address plus the stored photo path, not the bare
        // path.
        assertEquals(server().baseUrl() + "/images/" + info.logoUrl, manage.assistants.get(2).getLogourl());
    }

    /** The system drops the screen while the camera is in front: the photo still goes to the crop. */
    @Test
    public void cameraPhotoSurvivesRecreation() {
        // TestMediaStore is installed first, and its scanned field gives the path the crop must
        // receive.
        TestMediaStore.install();
        // External storage is reported as mounted so the camera option can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<AssistantInfoActivity> screen = Robolectric.buildActivity(AssistantInfoActivity.class).setup();
        screen.get().findViewById(R.id.iv_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_camera).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // recreate destroys the screen and builds a new one from its saved state, as the system
        // does while the camera is in front, and the result goes to the new instance.
        AssistantInfoActivity info = screen.recreate().get();
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The new instance starts the crop screen with the photo's path, so the path is not lost
        // with the old instance.
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(TestMediaStore.scanned, crop.getStringExtra("path"));
    }

    @Test
    public void deletesAnAssistantBySwipeAndConfirm() {
        // Idling lets the list lay out its rows, so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
        // Children include header views, so the header count plus 1 is the second clerk's row;
        // that clerk is deleted, leaving the first.
        SwipeMenuLayout row = (SwipeMenuLayout) manage.listView.getChildAt(manage.listView.getHeaderViewsCount() + 1);
        // Child 1 of the swipe layout is the menu behind the row.
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        // The gesture starts 10 pixels inside the right edge and ends 40 pixels past the menu
        // width to the left, far enough to open the whole menu; all the events share one down
        // time.
        swipe(down, MotionEvent.ACTION_DOWN, x, y);
        swipe(down, MotionEvent.ACTION_MOVE, x - 40, y);
        swipe(down, MotionEvent.ACTION_MOVE, x - menu.getWidth() - 40, y);
        swipe(down, MotionEvent.ACTION_UP, x - menu.getWidth() - 40, y);
        assertTrue(row.isTouchable());

        // The first menu item asks for confirmation, and after OK and settle the server's clerk
        // list also has one entry.
        menu.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("删除成功", Harness.lastToast());
        assertEquals("王小明", names());
        assertEquals(1, server().state().getAsJsonArray("clerks").size());
    }

    private void swipe(long down, int action, float x, float y) {
        // Each event shares the gesture's down time but carries the current event time, and
        // recycle returns it to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        manage.listView.dispatchTouchEvent(event);
        event.recycle();
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (ShopClerk clerk : manage.assistants) {
            // A space goes before every name but the first, so the result has no leading or
            // trailing space.
            names.append(names.length() == 0 ? "" : " ").append(clerk.getClerkname());
        }
        return names.toString();
    }
}
