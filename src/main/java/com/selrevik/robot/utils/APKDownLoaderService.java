/*
 * Downloads an APK from the "url" extra on a background thread and shows progress in one
 * status-bar notification under id 0. Results go to DownloadHandler on the thread that created the
 * service. onCreate posts the initial 0% notification, and onStartCommand reads the extras and
 * starts DownloadThread, which runs downloadApk. downloadApk reports through the handler with what
 * MSG_DOWNLOAD_PROGRESS for progress, 0 on completion and -1 on any exception. DownloadHandler
 * reads notification, notificationManager, pendingIntent, context and apkPath from this service
 * directly, so those fields must be set before messages arrive.
 */
package com.selrevik.robot.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.robot.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APKDownLoaderService extends Service {

	NotificationManager notificationManager;
	Notification notification;
	private Intent intent;
	PendingIntent pendingIntent;
	private boolean cancelled;
	Context context;
	private String url;
	private String versionId;
	private String fileName;
	private final int messageCode = AppConstants.MSG_DOWNLOAD_PROGRESS;
	Handler handler;
	String apkPath;

	public APKDownLoaderService() {
		// The handler is built in the constructor, so it binds to the Looper of the thread
		// creating the service. Its handleMessage therefore runs there, not on the download
		// thread.
		handler = new DownloadHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		intent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		// FLAG_NO_CLEAR stops the user from dismissing the notification during the download.
		// DownloadHandler replaces the flags on failure.
		notification.flags |= Notification.FLAG_NO_CLEAR;

		notification.setLatestEventInfo(this, getString(R.string.app_name),
				"0%", pendingIntent);
		notificationManager.notify(0, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		url = intent.getStringExtra("url");
		versionId = intent.getStringExtra("versionid");
		new DownloadThread().start();
		return super.onStartCommand(intent, flags, startId);
	}

	public void downloadApk(final Context context, final Handler handler) {
		try {
			URL apkUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			// Content length in bytes from the response. It is the denominator for percent and the
			// source of totalSize.
			int fileLength = conn.getContentLength();
			InputStream in = conn.getInputStream();
			boolean isSDCARDMounted = false;
			String sdcardDir = "";

			String status = Environment.getExternalStorageState();
			FileOutputStream fos = null;
			// Uses external storage when it is mounted, otherwise the app's internal files
			// directory. The same branch decides below how the output stream is opened.
			if (Environment.MEDIA_MOUNTED.equals(status)) {
				isSDCARDMounted = true;
				sdcardDir = Environment.getExternalStorageDirectory()
						.getPath();
			} else {
				isSDCARDMounted = false;
				sdcardDir = context.getFilesDir().getAbsolutePath();
			}
			File dir = new File(sdcardDir);
			if (dir.exists()) {
				dir.delete();
			}
			dir.mkdir();
			fileName = AppConstants.APK_FILE_NAME;
			apkPath = sdcardDir + File.separator + fileName;
			if (isSDCARDMounted) {
				fos = new FileOutputStream(apkPath);
			} else {
				// Internal storage goes through openFileOutput, so the file lands in getFilesDir()
				// under fileName, which matches apkPath.
				fos = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			}
			AppConstants.logDebug("robotdev", "APK will download to " + apkPath);

			byte[] buffer = new byte[4096];
			int len = 0;
			long totalDownloadSize = 0;
			int curStep = 0;
			// Copies in 4096-byte chunks until read returns no more bytes or cancelled becomes
			// true.
			while ((len = in.read(buffer)) > 0 && !cancelled) {
				totalDownloadSize += len;
				fos.write(buffer, 0, len);
				int percent = (int) ((totalDownloadSize * 100L) / fileLength);
				// report progress only in steps of PROGRESS_STEP percent
				if( curStep == 0 || percent - AppConstants.PROGRESS_STEP > curStep) {
					curStep += AppConstants.PROGRESS_STEP;
					Message message = new Message();
					message.getData().putInt("progress", percent);
					// Sizes are sent in whole kilobytes through integer division by 1024.
					message.getData().putInt("currSize",
							(int) (totalDownloadSize / 1024));
					message.getData().putInt("totalSize",
							(int) (fileLength / 1024));
					message.what = messageCode;
					handler.sendMessage(message);
				}
			}
			fos.close();
			in.close();
			// A cancelled download closes its streams but sends no completion message, so no
			// install is started.
			if (cancelled) {
				return;
			}
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			handler.sendEmptyMessage(-1);
		}
	}

	class DownloadThread extends Thread {
		@Override
		public void run() {
			// Reset before each run, so a new start command downloads again after a cancel.
			cancelled = false;
			downloadApk(context, handler);
		}
	}
}
