/*
 * Tests AsyncImageView against the stub server. load() makes a view, calls loadUrl and waits until
 * it is cached. The tests count server requests around each load to tell a download from a cache
 * hit. They cover the memory cache in the application's BitmapCache and the disk file named by the
 * URL's md5 under the app's external ".img" folder. They also cover cancelling tasks, an
 * undecodable response, cache-only loading, and a captcha URL that is fetched anew and not written
 * to disk.
 */
package com.selrevik.robot.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.example.robot.Harness;
import com.selrevik.robot.utils.CoreUtils;
import com.selrevik.robot.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** A remote image from the stub server: loaded, kept in memory and on disk; the captcha is always fetched again. */
@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {
    private Activity activity;

    @Before
    public void open() throws Exception {
        Harness.reset();
        // Reporting external storage as mounted gives the disk cache a usable place under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AsyncImageView load(String url) {
        AsyncImageView view = new AsyncImageView(activity);
        view.loadUrl(url);
        Harness.waitFor(url, () -> view.isCached());
        return view;
    }

    @Test
    public void remoteImageIsCachedInMemoryAndOnDisk() {
        // The nanoTime suffix makes a URL that no earlier run has cached, so the first load has to
        // download it.
        String url = Harness.server().baseUrl() + "/images/avatar-" + System.nanoTime() + ".jpg";
        int before = Harness.server().requestCount();
        AsyncImageView view = load(url);
        assertEquals(before + 1, Harness.server().requestCount());
        assertEquals(160, view.bitmap.getWidth());
        BitmapCache memory = ((MyApplication) activity.getApplication()).getBitmapCache();
        assertNotNull(memory.get(url));
        File disk = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + activity.getPackageName() + "/.img/" + CoreUtils.md5(url));
        // The disk copy must hold at least 1024 bytes, so an empty or truncated file fails the
        // test.
        assertTrue(disk.length() >= 1024);

        // The second load is served from memory. After the memory entry is removed, the third is
        // served from disk, and the request count is still one above the start.
        load(url);
        memory.remove(url);
        load(url);
        assertEquals("memory, then disk: no new download", before + 1, Harness.server().requestCount());
    }

    @Test
    public void cancelOutsideALoadAPageThatIsNoImageAndACacheOnlyLoad() {
        // Cancelling a task that was never started must not throw.
        new ImageLoadTask("a", null).cancel();
        AsyncImageView finished = new AsyncImageView(activity);
        finished.loadUrl(Harness.server().baseUrl() + "/images/done-" + System.nanoTime() + ".jpg");
        ImageLoadTask task = finished.loader;
        Harness.waitFor("the image", () -> finished.isCached());
        // Cancelling a task after its load has finished must not throw either.
        task.cancel();

        // Refusing invalid image data makes the decode of a non-image response fail, which sets
        // loadFailed.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        int before = Harness.server().requestCount();
        AsyncImageView page = new AsyncImageView(activity);
        page.loadUrl(Harness.server().baseUrl() + "/s/page-" + System.nanoTime() + ".jpg");
        Harness.waitFor("a failure", () -> page.loadFailed);
        // The failed load may use up to two requests.
        assertTrue(Harness.server().requestCount() <= before + 2);

        before = Harness.server().requestCount();
        AsyncImageView cacheOnly = new AsyncImageView(activity);
        // A cache-only load of a URL that was never fetched reports a failure without making any
        // request.
        cacheOnly.loadCachedUrl(Harness.server().baseUrl() + "/images/avatar-" + System.nanoTime() + ".jpg");
        Harness.waitFor("no image", () -> cacheOnly.loadFailed);
        assertEquals(before, Harness.server().requestCount());
    }

    @Test
    public void captchaIsAlwaysReloaded() {
        // The captcha URL includes the session id returned by login.
        String session = Harness.logIn("robot").get("session_id").getAsString();
        String url = Harness.server().baseUrl() + "/api/sys/security/GetVerifyCode/" + session;
        AsyncImageView view = load(url);
        String first = Harness.server().captcha(session);
        int before = Harness.server().requestCount();
        view.loadUrl(url);
        // Loading the same URL again must make a new request. The server's captcha then changes,
        // and no disk copy is made.
        Harness.waitFor("a new captcha", () -> Harness.server().requestCount() > before && view.isCached());
        assertFalse(first.equals(Harness.server().captcha(session)));
        assertFalse(new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + activity.getPackageName() + "/.img/" + CoreUtils.md5(url)).exists());
    }
}
