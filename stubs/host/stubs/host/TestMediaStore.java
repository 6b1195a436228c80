// Stands in for the device's media store (Robolectric has none): the photos on the device and the camera's scan call.
package stubs.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's MediaStore for tests: the images put into it (with their files), and the camera's scan call. */
public class TestMediaStore extends ContentProvider {
    private static final List<Map<String, String>> images = new ArrayList<>();

    /** Registers an empty store under the authority "media". */
    public static void install() {
        images.clear();
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a photo of that colour to DCIM/<bucket>/<name>.jpg and adds its row; returns its path. */
    public static String add(String bucket, String name, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket + "/" + name + ".jpg");
        file.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Map<String, String> row = new HashMap<>();
        row.put(MediaStore.Images.Media._ID, String.valueOf(images.size() + 1));
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(bucket.hashCode()));
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        images.add(row);
        return file.getPath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            for (Map<String, String> row : images) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    /** The file that MediaStore.scanFile last gave a content Uri (a camera's output file). */
    public static String scanned;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        scanned = arg;
        Bundle out = new Bundle();
        out.putParcelable(android.content.Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
