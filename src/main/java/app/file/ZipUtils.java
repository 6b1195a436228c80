/*
 * Unpacks zip archives into a root directory and offers small file helpers: recursive delete,
 * existence and extension checks, and loading a local file into a WebView. unzipFile skips entries
 * whose names resolve outside the root, then creates each folder or writes each file. File paths
 * come from getUnzipTargetFile, which renames the first path segment. The static zip and unzip
 * paths are computed from external storage when the class loads.
 */
package app.file;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils {

	public void openFileInWebView(WebView view, File file) {
		String filePath = "file:///" + file.getAbsolutePath();
		view.loadUrl(filePath);
	}

	public File[] listChildFiles(File file) {
		return file.listFiles();
	}

	/**
	 * Always returns 0. Errors surface as exceptions, in which case the archive is neither closed
	 * nor deleted. unzipRootDir is joined by plain concatenation, so it should end with a
	 * separator.
	 */
	public int unzipFile(File unzipFile, String unzipRootDir, String rootDirName) throws ZipException, IOException {

		int state = 0;
		byte b[] = new byte[1024];
		int length;

		ZipFile zipFile = new ZipFile(unzipFile);
		Enumeration enumeration = zipFile.entries();
		while (enumeration.hasMoreElements()) {

			ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();

			File rootDir = new File(unzipRootDir);
			if (!isWithinDir(rootDir, new File(rootDir, zipEntry.getName()))) {
				Log.d("upZipFile", "skip entry = " + zipEntry.getName());
				continue;
			}

			if (zipEntry.isDirectory()) {
				Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());
				String str = unzipRootDir + zipEntry.getName();
				// Directory names are re-read as GB2312 from their ISO-8859-1 bytes. mkdir creates
				// only the last level.
				str = new String(str.getBytes("8859_1"), "GB2312");
				Log.d("upZipFile", "str = " + str);
				File folder = new File(str);
				folder.mkdir();

			} else {
				Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());
				OutputStream os = new BufferedOutputStream(new FileOutputStream(getUnzipTargetFile(unzipRootDir, zipEntry.getName(),rootDirName)));
				InputStream is = new BufferedInputStream(zipFile.getInputStream(zipEntry));
				while ((length = is.read(b, 0, 1024)) != -1) {
					os.write(b, 0, length);
				}
				is.close();
				os.close();
			}
		}
		zipFile.close();
		// The source archive is deleted after a full extraction.
		unzipFile.delete();
		Log.d("upZipFile", "----------->");
		return state;
	}

	private static boolean isWithinDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

	/**
	 * Example: entry pkg/img/a.png with rootDirName site and root /r/ creates /r/site/ and
	 * /r/site/img/, then returns /r/site/img/a.png. A name with no slash resolves directly under
	 * rootPath.
	 */
	public static File getUnzipTargetFile(String rootPath, String fileName, String rootDirName) {
		String[] sourceSplits = fileName.split("/");
		// the first path segment is replaced by the given root directory name
		if (sourceSplits[0] != null && !sourceSplits[0].equals(rootDirName)) {
			sourceSplits[0] = rootDirName;
		}

		File ret;

		File rootPathFile = new File(rootPath);
		if (!rootPathFile.exists()) {
			rootPathFile.mkdirs();
		}

		String tempDir = rootPath;
		if (sourceSplits.length > 1) {
			for (int i = 0; i < sourceSplits.length - 1; i++) {
				tempDir += sourceSplits[i] + "/";

				File folder = new File(tempDir);
				if (!folder.exists()) {
					folder.mkdirs();
					Log.d("getRealFileName", "create dir = " + tempDir + "/" + sourceSplits[i]);
				}
			}
			ret = new File(tempDir, sourceSplits[sourceSplits.length - 1]);
			if (ret.isFile() && !ret.exists()) {
				try {
					ret.createNewFile();
				} catch (IOException e) {

					e.printStackTrace();
				}

			}
			Log.d("upZipFile", "2ret = " + ret);
		} else {
			ret = new File(rootPath, fileName);
		}

		return ret;
	}

	// 删除文件夹和文件夹里面的文件
	public boolean deleteRecursive(File file) {
		boolean res = true;
		if (file.exists()) {
			if (file.isFile()) {
				res = file.delete();
			} else {
				File[] files = file.listFiles();
				if (files == null || files.length == 0) {
					res = file.delete();
				} else {
					for (File childFile : files) {
						deleteRecursive(childFile);
					}

					res = file.delete();
				}
			}
		}
		return res;
	}



	public final static String externalRoot = Environment.getExternalStorageDirectory().getPath();
	public final static String zipDir = externalRoot + "/jmu/zip/";
	public final static String unzipDir = externalRoot + "/jmu/upzip/";

	public static void ensureDirectory(File dir) {

		if (dir.exists() == false) {
			dir.mkdirs();
		}

	}

	public static boolean fileExists(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		} else {
			File file = new File(path);
			return file.exists();
		}

	}

	/**
	 * Returns the text after the last dot, so a.tar.gz gives gz. A name with no dot or ending in a
	 * dot is returned whole, and null stays null.
	 */
	public static String getFileExtension(String fn) {
		String ext = fn;
		if (fn != null && fn.length() > 0) {
			int i = fn.lastIndexOf('.');

			if (i >-1 && i < fn.length() - 1) {
				ext = fn.substring(i + 1);
			}else{
				ext = fn;
			}
		}

		return ext;
	}
}
