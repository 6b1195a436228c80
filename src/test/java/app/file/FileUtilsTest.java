/*
 * Checks the file helpers from the side of the page scripts' bridge and the unzip code. FileUtils
 * writes and appends text under the app's storage directory and reads it back. HostJsScope answers
 * the page by loading a URL into the WebView, so the test reads the reply from the shadow's last
 * loaded URL. ZipUtils unpacks an archive under a chosen root name, skips an entry that climbs
 * out, removes the archive and deletes the output tree. The @Before step must run first, because
 * it starts the stub server whose address the app's constants read.
 */
package app.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.selrevik.tools.web.base.HostJsScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The file library calls, as the page scripts' bridge (HostJsScope) and a caller use them. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** The app reads its server's address once (AppConstants): have it set before the app's classes load. */
    @org.junit.Before
    public void server() {
        com.example.robot.Harness.server();
    }

    @Test
    public void sandboxFilesForPageScripts() throws Exception {
        // The directory comes back ending in a separator, since the test appends "a.txt" straight
        // to it to name the same file the writes used.
        String dir = FileUtils.getStorageDir(FileUtils.APP_DIR_NAME);
        // The flag is the append switch: false starts the text and the second call's true adds to
        // it, which together give "hello world".
        assertTrue(FileUtils.appendTextToFile("hello", "a.txt", false));
        assertTrue(FileUtils.appendTextToFile(" world", "a.txt", true));
        assertEquals("hello world", FileUtils.readFileToString(dir + "a.txt"));

        WebView web = new WebView(RuntimeEnvironment.getApplication());
        HostJsScope.isfileexist(web, "a.txt");
        // In the bridge's reply "exist" is "0" when the file is there and "1" when it is not, the
        // reverse of a boolean reading.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"exist\":\"0\""));
        HostJsScope.isfileexist(web, "b.txt");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"exist\":\"1\""));
        // Resolved from the app directory, the path climbs out, passes through the existing a.txt,
        // then rises two levels and lands on x beside the app directory, so the answer is "1".
        HostJsScope.isfileexist(web, "../" + FileUtils.APP_DIR_NAME + "/a.txt/../../x");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"exist\":\"1\""));

        HostJsScope.savelog("page log line");
        // The log goes to a separate "jmulog" directory; the check expects exactly one file in it,
        // holding the line plus a newline.
        File[] logs = new File(FileUtils.getStorageDir("jmulog")).listFiles();
        assertEquals(1, logs.length);
        assertEquals("page log line\n", new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void unzipsUnderTheRootNameAndDeletes() throws Exception {
        File work = new File(FileUtils.getStorageDir("zip"));
        File zip = new File(work, "site.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The third entry names a path above the output directory, so the unzip has to keep it
            // from being written beside the archive.
            for (String name : new String[] {"pkg/index.html", "pkg/js/app.js", "../evil.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name, so the reads below show which entry landed
                // at which path.
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        String root = work.getPath() + "/out/";
        // The root name replaces the archive's top folder: "pkg/index.html" becomes root +
        // "site/index.html", and "pkg/js/app.js" becomes root + "site/js/app.js".
        new ZipUtils().unzipFile(zip, root, "site");
        assertEquals("pkg/index.html", FileUtils.readFileToString(root + "site/index.html"));
        assertEquals("pkg/js/app.js", FileUtils.readFileToString(root + "site/js/app.js"));
        // Read from root "out/", "../evil.txt" would land in the work directory, and the check is
        // that nothing was written there.
        assertFalse(new File(work, "evil.txt").exists());
        // The unzip deletes the archive once it has been unpacked.
        assertFalse(zip.exists());
        assertTrue(new ZipUtils().deleteRecursive(new File(root)));
        assertFalse(new File(root).exists());
        // Only the text after the last dot counts as the extension, so "site.tar.gz" gives "gz".
        assertEquals("gz", ZipUtils.getFileExtension("site.tar.gz"));
    }
}
