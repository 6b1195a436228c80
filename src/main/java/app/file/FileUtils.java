/*
 * Provides file, image and directory helpers plus replies to web-page commands that run in a
 * WebView. Storage paths come from getStorageDir, which uses the external app folder when the card
 * is mounted and the internal cache otherwise. The reply methods check or change files under that
 * base directory, fill an H5CallBack with a command name, params and result map, and then call the
 * page's JavaScript callback with its JSON. isWithinDir guards these file commands by comparing
 * canonical paths. The image path decodes a downsampled bitmap, rotates it by its EXIF orientation
 * and writes it out as PNG.
 */
package app.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;

import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.MyApplication;
import com.selrevik.tools.web.callback.H5CallBack;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtils {

	public final static String APP_DIR_NAME = "wdt";
	public final static String DOWNLOAD_DIR_NAME = "download";
	public final static String CACHE_DIR_NAME = "cache";

	/**
	 * Decodes imgPath at reduced size, applies the EXIF rotation and writes the result as PNG to
	 * path. Write errors are only printed, so it returns the File for path whether or not the
	 * bytes were written. Both bitmaps are recycled afterwards. With no rotation, createBitmap can
	 * return the same bitmap it was given, so the isRecycled check stops that object being
	 * recycled twice.
	 */
	public static File saveRotatedImage(String imgPath, String path) {

		Bitmap originalBitmap = FileUtils.decodeSampledBitmap(imgPath);

		Bitmap newBitmap = FileUtils.rotateByExif(imgPath, originalBitmap);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect here.
		newBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

		byte[] imgBytes = stream.toByteArray();

		File res = null;
		try {
			res = FileUtils.writeBytesToFile(imgBytes, path);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (newBitmap != null && !newBitmap.isRecycled()) {
				newBitmap.recycle();
			}
			if (originalBitmap != null && !originalBitmap.isRecycled()) {

				originalBitmap.recycle();
			}
		}
		return res;
	}

	private static Bitmap rotateByExif(String filePath, Bitmap bitmap) {

		int rotate = readExifRotation(filePath);

		return rotateBitmap(rotate, bitmap);
	}

	/**
	 * 调整图片角度
	 */
	public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// Rotation is about the origin. createBitmap then places the rotated content into a new
		// bitmap sized to its bounds, so a 90 or 270 degree turn swaps width and height.
		matrix.postRotate(rotate);
		System.out.println("angle2=" + rotate);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * 读取图片角度
	 */
	public static int readExifRotation(String filePath) {
		// Only the three plain rotation tags are mapped. Normal, mirrored and missing
		// orientations, and any file ExifInterface cannot read, all give 0.
		int rotate = 0;
		try {

			ExifInterface exifInterface = new ExifInterface(filePath);

			// 获取图片的旋转信息

			switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {

			case ExifInterface.ORIENTATION_ROTATE_90:

				rotate = 90;

				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * 把字节流写到文件
	 */
	public static File writeBytesToFile(byte[] bytes, String fileName) {
		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		File file = null;
		try {
			// The File is created before anything can throw, so the caller gets a non-null file
			// even when opening or writing fails.
			file = new File(fileName);
			fileOutputStream = new FileOutputStream(file);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

			bufferedOutputStream.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the buffered stream flushes it and also closes the FileOutputStream it
			// wraps. If that stream was never opened, there is nothing to close.
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	/**
	 * 解码图片
	 */
	public static Bitmap decodeSampledBitmap(String imgPath) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// The first decode only fills outWidth and outHeight and allocates no pixels, so the
		// sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;

		BitmapFactory.decodeFile(imgPath, options);

		final int REQUIRED_HEIGHT = 200;
		final int REQUIRED_WIDTH = 200;

		int sampleSize = 1;
		// The sample size is the smaller of the rounded height and width ratios. For example, 1600
		// by 1200 gives 8 and 6, so 6 is used. A side just over 200 paired with a narrow side can
		// round to 0, and the decoder treats any value below 1 as 1.
		if (options.outHeight > REQUIRED_HEIGHT || options.outWidth > REQUIRED_WIDTH) {

			sampleSize = Math.round((float) options.outHeight / REQUIRED_HEIGHT);
			int widthSampleSize = Math.round((float) options.outWidth / REQUIRED_WIDTH);
			if (sampleSize >= widthSampleSize) {
				sampleSize = widthSampleSize;
			}
		}

		Log.i("scale", "scal =" + sampleSize);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// The decode result is copied to an immutable ARGB_8888 bitmap.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options).copy(Bitmap.Config.ARGB_8888, false);
		return bitmap;

	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getDownloadDir() {
		return getStorageDir(DOWNLOAD_DIR_NAME);
	}

	public static String getCacheDir() {
		return getStorageDir(CACHE_DIR_NAME);
	}

	/**
	 * Builds the base directory plus name and a trailing separator. For example, with the card
	 * mounted, download gives the external root, then wdt/, then download/. It returns null when
	 * the directory neither exists nor can be created.
	 */
	public static String getStorageDir(String name) {
		StringBuilder sb = new StringBuilder();
		if (isSdCardMounted()) {
			sb.append(getExternalWdtDir());
		} else {
			sb.append(getInternalCacheDir());
		}
		sb.append(name).append(File.separator);
		String path = sb.toString();
		if (!ensureDir(path))
			return null;
		else
			return path;
	}

	public static String getExternalWdtDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + APP_DIR_NAME + File.separator;
	}

	public static String getInternalCacheDir() {
		File cacheDir = MyApplication.getInstance().getCacheDir();
		// The trailing slash matches the one getExternalWdtDir adds, so getStorageDir can append
		// name directly.
		return cacheDir == null ? null : cacheDir.getAbsolutePath() + "/";
	}

	public static String getInternalFilesDir() {
		return MyApplication.getInstance().getFilesDir().getAbsolutePath();
	}

	public static boolean ensureDir(String path) {
		File file = new File(path);
		// An existing directory counts as success. Otherwise mkdirs decides, and it fails when a
		// plain file already sits at that path.
		return (file.exists() && file.isDirectory()) ? true : file.mkdirs();
	}

	/**
	 * Returns true only when the whole stream was copied into a new file. It returns false when
	 * the file exists and overwrite is false, or when stream is null. The stream is always handed
	 * to closeQuietly, so the caller should not reuse it.
	 */
	public static boolean copyStreamToFile(InputStream stream, String fileName,
                                           boolean overwrite) {
		boolean result = false;

		File file = new File(fileName);
		FileOutputStream os = null;
		try {
			if (overwrite && file.exists()) {
				file.delete();
			}
			if (!file.exists() && stream != null) {
				// Parent directories are created first, because FileOutputStream does not create
				// them.
				File dir = new File(file.getParent());
				dir.mkdirs();
				os = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = stream.read(buffer)) != -1) {
					os.write(buffer, 0, len);
				}
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		} finally {
			IoUtils.closeQuietly(os);
			IoUtils.closeQuietly(stream);
		}

		return result;
	}

	public static boolean appendBytesToFile(byte[] data, String fileName,
                                            boolean append) {
		// The file sits under the wdt storage directory. getStorageDir already ends with a
		// separator, so the extra slash only doubles it.
		File file = new File(getStorageDir(APP_DIR_NAME) + "/" + fileName);

		RandomAccessFile raFile = null;
		boolean result = false;
		try {
			if (file.exists()) {
				if (!append) {
					file.delete();
					file.createNewFile();
				}
			} else {
				file.createNewFile();
			}
			if (!file.canWrite())
				return false;
			// When append is false the file was just recreated empty, so seeking to its length
			// writes from offset 0. Otherwise the data goes after the existing content.
			raFile = new RandomAccessFile(file, "rw");
			raFile.seek(raFile.length());
			raFile.write(data);
			result = true;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		} finally {
			IoUtils.closeQuietly(raFile);
		}

		return result;
	}

	public static boolean appendTextToFile(String text, String fileName, boolean append){
		// Encodes the text with the platform default charset.
		byte[] bytes = text.getBytes();
		return appendBytesToFile(bytes, fileName, append);
	}


	/**
	 * Replies to isFileExist with "0" when the named file exists inside the storage base and "1"
	 * otherwise. A name that resolves outside the base, for example through "..", counts as
	 * missing.
	 */
	public static void replyFileExists(WebView webView, String fileName) {

		String baseDir = getStorageDir(APP_DIR_NAME);
		File file = new File(baseDir + fileName);

		H5CallBack callBack = new H5CallBack();
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> result = new HashMap<String, Object>();

		if (isWithinDir(new File(String.valueOf(baseDir)), file) && file.exists()) {

			result.put("exist", "0");

		} else {
			result.put("exist", "1");
		}

		callBack.setCmd("isFileExist");
		callBack.setParam(params);
		callBack.setResult(result);

		AppConstants.logDebug("suxi", "isFileExist ==" + callBack.toJSON());
		webView.loadUrl("javascript:callback('" + callBack.toJSON() + "')");
	}



	/**
	 * Starts a background download of src. The result map it returns is the one that thread writes
	 * ret and txt into. The callback JSON is built and sent right after the thread starts.
	 */
	public static void replySaveToAlbum(WebView webView, String src) {

		H5CallBack callBack = new H5CallBack();
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> result = new HashMap<String, Object>();

		new ImageDownloadTask(src, result).start();

		callBack.setCmd("saveToAlbum");
		callBack.setParam(params);
		callBack.setResult(result);

		AppConstants.logDebug("suxi", "saveToAlbum ==" + callBack.toJSON());
		webView.loadUrl("javascript:callback('" + callBack.toJSON() + "')");
	}

	   

	 /**
	  * Unlike copyStreamToFile, this propagates exceptions and closes nothing if a read or write
	  * throws.
	  */
	 public static void copyStream(InputStream stream, File file) throws Exception {
	        FileOutputStream os = new FileOutputStream(file);
	        byte[] buf = new byte[1024];
	        int len = 0;
	        while((len= stream.read(buf))!= -1){
	            os.write(buf,0,len);
	        }
	        os.close();
	        stream.close();
	    }



	/**
	 * Replies to deleteAFile with ret "0" on success, or "-1" and an error text when the delete
	 * fails. The same "-1" reply is used when the file is missing or falls outside the base.
	 */
	public static void replyDeleteFile(WebView webView, String fileName) {
		String baseDir = getStorageDir(APP_DIR_NAME);
		File file = new File(baseDir + fileName);
		H5CallBack callBack = new H5CallBack();

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> result = new HashMap<String, Object>();

		params.put("filename", fileName);

		if (isWithinDir(new File(String.valueOf(baseDir)), file) && file.exists()) {

			if (file.delete()) {
				result.put("ret", "0");
			} else {
				result.put("ret", "-1");
				result.put("txt", "删除失败");
			}

		} else {
			result.put("ret", "-1");
			result.put("txt", "文件不存在");
		}

		callBack.setCmd("deleteAFile");
		callBack.setParam(params);
		callBack.setResult(result);

		AppConstants.logDebug("suxi", "deleteAFile ==" + callBack.toJSON());
		webView.loadUrl("javascript:callback('" + callBack.toJSON() + "')");
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator stops
	 * a sibling such as /a/bc from matching base /a/b. Any IOException counts as outside.
	 */
	private static boolean isWithinDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyFileByPath(String oldPath, String newPath, boolean deleteSrc) {
		File srcFile = new File(oldPath);
		File destFile = new File(newPath);
		return copyFile(srcFile, destFile, deleteSrc);
	}

	public static boolean copyFile(File srcFile, File destFile, boolean deleteSrc) {
		boolean result = false;

		// Only regular existing files are copied, so directories and missing sources return false
		// without touching destFile.
		if (srcFile.exists() && srcFile.isFile()) {

			InputStream is = null;
			OutputStream os = null;
			try {
				is = new FileInputStream(srcFile);
				os = new FileOutputStream(destFile);
				byte[] buf = new byte[1024];
				int len = 0;
				while ((len = is.read(buf)) > 0) {
					os.write(buf, 0, len);
					os.flush();
				}
				// The source is deleted only after every chunk was written without an exception.
				if (deleteSrc) {
					srcFile.delete();
				}

				result = true;
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			} finally {
				IoUtils.closeQuietly(os);
				IoUtils.closeQuietly(is);
			}

		}
		return result;
	}


	/**
	 * Walks the whole wdt storage tree and keeps absolute paths ending with suffix. The match is
	 * case-sensitive, so ".PNG" does not match ".png".
	 */
	public static List<String> findFilesBySuffix(WebView webView, String suffix){



		List<String> allFiles = new ArrayList<String>();
		List<String> result = new ArrayList<String>();

		String fileDir  = getStorageDir(APP_DIR_NAME);
		listFilesRecursive(fileDir, allFiles);

		for(String file: allFiles){
			if(file.endsWith(suffix)){
				result.add(file);
			}

		}

		return result;
	}


	/**
	 * Walks depth-first and adds absolute paths of files only. A directory that is empty or
	 * unreadable adds nothing.
	 */
	public static void listFilesRecursive(String fileDir, List<String> result){
	
		File[] files = new File(fileDir).listFiles();
		Log.d("suxi", "getFileDir :: " + fileDir);
		if(files == null || files.length == 0){
			Log.d("suxi", "files == null" );
		}else{
			for(int i = 0; i < files.length; i++){
				if(files[i].isDirectory()){
					listFilesRecursive(files[i].getAbsolutePath(), result);
				}else{
					Log.d("suxi", "filepath :: " + files[i].getAbsolutePath().toLowerCase());

					result.add(files[i].getAbsolutePath());
				}
			}
		}
	}
	
	
	public static void replySandboxPath(WebView webView) {

		String packageName = webView.getContext().getPackageName();

		H5CallBack callBack = new H5CallBack();
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> result = new HashMap<String, Object>();

		result.put("ret", "0");
		// The reported path is the internal files directory, then the package name, then /cache/.
		result.put("path", getInternalFilesDir() + File.separator + packageName + "/cache/");

		callBack.setCmd("getWebSandbox");
		callBack.setParam(params);
		callBack.setResult(result);

		AppConstants.logDebug("suxi", "getWebSandbox ==" + callBack.toJSON());
		webView.loadUrl("javascript:callback('" + callBack.toJSON() + "')");
	}
	
	
	/**
	 * Overwrites the file at path in place. The ratio scales quality, so 0.8 gives JPEG quality
	 * 80. An undecodable file is left untouched.
	 */
	public static void compressJpeg(String path, double ratio)
			throws FileNotFoundException {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = new FileOutputStream(new File(path));
		bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * ratio), out);
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	public static String readFileToString(String filePath) {
		String content = null;

		File file = new File(filePath);
		if (file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
				// The buffer is sized from available() and filled by a single read. The bytes are
				// decoded with the platform default charset.
				byte[] bytes = new byte[in.available()];
				in.read(bytes);
				IoUtils.closeQuietly(in);
				content = new String(bytes);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return content;
	}
}
