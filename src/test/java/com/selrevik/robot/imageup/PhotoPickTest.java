/*
 * Tests the photo-choosing flow that starts from the H5 screen's JS bridge. HostJsScope.getpicture
 * opens a source dialog; choosing a photo opens the album list, an album opens its image grid, and
 * a picked image opens the crop screen. TestMediaStore supplies the photos. The crop returns its
 * saved path as "imgurl", and the test passes results back up by hand with receiveResult, first to
 * the grid and then to the album list. Other tests cover cancelling the dialog, the retake button
 * after a camera shot, the size limit for a large crop, a save that can't make its folder, and an
 * unreadable file.
 */
package com.selrevik.robot.imageup;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.imageup.helper.ImageManager;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.tools.web.H5WebActivity;
import com.selrevik.tools.web.base.HostJsScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import app.crop.GeometryUtils;

import stubs.host.TestMediaStore;

/** Choosing a photo from the H5 screen: the source dialog, the albums, an album's images and the crop. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    private H5WebActivity h5;

    @Before
    public void open() throws Exception {
        Harness.reset();
        // The test media store is installed before launch, so the screens read the test photos.
        TestMediaStore.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebActivity.class);
        h5 = launch(H5WebActivity.class, intent.putExtra("url", AppConstants.MWAP_URL + "x"));
    }

    @Test
    public void albumImageIsCroppedToTheAskedRatioAndItsPathReturnsUp() throws Exception {
        // Three photos make two albums: Camera with 2 and WeiXin with 1.
        TestMediaStore.add("Camera", "a", 0xFFCC3333);
        TestMediaStore.add("Camera", "b", 0xFF33CC33);
        TestMediaStore.add("WeiXin", "c", 0xFF3333CC);
        // the album list is read once per process; the photos were just taken
        ImageManager.getInstance().init(h5);
        ImageManager.getInstance().getImagesBucketList(true);

        // Asks for a 200 by 100 picture. The crop's width-to-height ratio of 2.0 and the width of
        // 200 on the album intent are checked below.
        HostJsScope.getpicture((WebView) h5.findViewById(R.id.wdt_web), "1", "200", "100", "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        // Peeking keeps the intent so its result can be delivered later, while next() still opens
        // the screen.
        Intent toBuckets = shadowOf(h5).peekNextStartedActivity();
        ImageBucketActivity buckets = (ImageBucketActivity) next(h5);
        ListView list = buckets.findViewById(R.id.bucket_listview);
        assertEquals(2, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.bucketNameAndCount);
        assertEquals("Camera(2)", first.getText().toString());
        Harness.waitFor("the album thumbnail", () -> {
            ImageView thumb = list.getChildAt(0).findViewById(R.id.thumb_image);
            return thumb.getDrawable() != null;
        });

        // Album 0 is Camera, and the grid shows its 2 photos.
        shadowOf(list).performItemClick(0);
        Intent toGrid = shadowOf(buckets).peekNextStartedActivity();
        ImageGridActivity grid = (ImageGridActivity) next(buckets);
        assertEquals("Camera", ((TextView) grid.findViewById(R.id.bucket_name)).getText().toString());
        GridView images = grid.findViewById(R.id.gridview);
        assertEquals(2, images.getAdapter().getCount());

        // Grid item 1 is photo "b", so the crop intent's path ends in Camera/b.jpg.
        shadowOf(images).performItemClick(1);
        Intent toCrop = shadowOf(grid).peekNextStartedActivity();
        assertTrue(toCrop.getStringExtra("path").endsWith("Camera/b.jpg"));
        CropImageActivity crop = (CropImageActivity) next(grid);
        // When the crop is not from the camera, its cancel button reads "取消"; compare "重拍" in the
        // camera test.
        assertEquals("取消", ((TextView) crop.findViewById(R.id.cancel)).getText().toString());
        crop.findViewById(R.id.crop).performClick();
        assertEquals(ResultCodes.RESULT_CROPPED, shadowOf(crop).getResultCode());
        File cropped = new File(shadowOf(crop).getResultIntent().getStringExtra("imgurl"));
        // The saved crop must be non-empty and at most 300 KB.
        assertTrue(cropped.length() > 0 && cropped.length() <= 300 * 1024);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        // Only the bounds are decoded; 200 over 100 gives the expected 2.0, within 0.05.
        assertEquals(2.0, size.outWidth / (double) size.outHeight, 0.05);

        // Each level finishes when it gets the cropped result and passes the same path upward, so
        // the album list ends up returning the crop's file.
        shadowOf(grid).receiveResult(toCrop, ResultCodes.RESULT_CROPPED, shadowOf(crop).getResultIntent());
        assertTrue(grid.isFinishing());
        shadowOf(buckets).receiveResult(toGrid, ResultCodes.RESULT_CROPPED, shadowOf(grid).getResultIntent());
        assertTrue(buckets.isFinishing());
        assertEquals(cropped.getPath(), shadowOf(buckets).getResultIntent().getStringExtra("imgurl"));
        assertEquals(200, toBuckets.getIntExtra("width", 0));
    }

    @Test
    public void cancelsAndTheRetakeAfterACameraShot() throws Exception {
        // The size arguments here are "0", so no crop ratio is asked for.
        HostJsScope.getpicture((WebView) h5.findViewById(R.id.wdt_web), "1", "0", "0", "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel closes the dialog and starts no screen.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(h5).getNextStartedActivity());

        // The isFromCamera extra turns the cancel button into retake, which starts
        // ACTION_IMAGE_CAPTURE and keeps the crop screen open.
        Intent intent = new Intent(h5, CropImageActivity.class).putExtra("isFromCamera", "isFromCamera")
                .putExtra("path", TestMediaStore.add("robot", "shot", 0xFF999999));
        CropImageActivity crop = launch(CropImageActivity.class, intent);
        assertEquals("重拍", ((TextView) crop.findViewById(R.id.cancel)).getText().toString());
        crop.findViewById(R.id.cancel).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(crop).getNextStartedActivity().getAction());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aLargeCropIsSavedWithin300KbAndAFailedSaveReturnsNothing() throws Exception {
        // not as high as the screen, so the crop screen shows it unsampled
        Bitmap noise = Bitmap.createBitmap(2000, 460, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise the same on every run; random colour noise compresses
        // badly, so at quality 100 the JPEG is large and the crop save has to shrink it to stay
        // within 300 KB.
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < 460; y++) {
            for (int x = 0; x < 2000; x++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        File photo = new File(h5.getCacheDir(), "noise.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(h5, CropImageActivity.class).putExtra("path", photo.getPath());
        File blocked = new File(Environment.getExternalStorageDirectory(), "robot");
        // Clears any robot folder left from earlier runs, so a plain file with that name can be
        // created.
        for (File old : blocked.isDirectory() ? blocked.listFiles() : new File[0]) {
            old.delete();
        }
        blocked.delete();
        assertTrue(blocked.createNewFile());   // no robot folder can be made: nothing is saved
        CropImageActivity crop = launch(CropImageActivity.class, intent);
        crop.findViewById(R.id.crop).performClick();
        // Without the folder, the crop finishes without a result intent.
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getResultIntent());

        // Removing the plain file lets the second crop create the folder and save.
        blocked.delete();
        crop = launch(CropImageActivity.class, intent);
        crop.findViewById(R.id.crop).performClick();
        File cropped = new File(shadowOf(crop).getResultIntent().getStringExtra("imgurl"));
        assertTrue(cropped.length() + " bytes", cropped.length() > 0 && cropped.length() <= 300 * 1024);
        assertEquals(5f, GeometryUtils.solveEnd(0, 0, 10, 2), 0.001f);
    }

    @Test
    public void cropOfAMissingFileReturnsNothing() throws Exception {
        // An empty file with an image name, whose decode is made to fail.
        File notAnImage = new File(h5.getCacheDir(), "missing.JPEG");
        notAnImage.createNewFile();
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        Intent intent = new Intent(h5, CropImageActivity.class).putExtra("path", notAnImage.getPath());
        CropImageActivity crop = launch(CropImageActivity.class, intent);
        crop.findViewById(R.id.crop).performClick();
        // Idling the main looper runs work posted by the crop click before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        // The failed crop finishes with RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }
}
