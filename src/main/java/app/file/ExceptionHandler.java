/*
 * Logs caught exceptions at error level under one tag, and appends a line to a file, sending any
 * write failure to that same log.
 */
package app.file;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class ExceptionHandler {

	private static final String TAG = "ExceptionHandler";

	public static void handle(Exception e) {
		Log.e(TAG, "caught", e);
	}

	public static void saveLog(String log, String path) {
		OutputStream os = null;
		try {
			// Append mode keeps earlier lines; the stream is closed whether or not the write
			// succeeds.
			os = new FileOutputStream(path, true);
			os.write((log + "\n").getBytes("UTF-8"));
		} catch (Exception e) {
			handle(e);
		} finally {
			IoUtils.closeQuietly(os);
		}
	}
}
