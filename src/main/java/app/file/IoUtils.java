/*
 * Closes a stream quietly, doing nothing for null and swallowing any exception from the close.
 */
package app.file;

import java.io.Closeable;

class IoUtils {

	static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception e) {
			// nothing to do
		}
	}
}
