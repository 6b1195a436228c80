/*
 * Turns APKDownLoaderService's download messages into notification updates and the final install
 * step. It runs on the thread whose Looper it was created on. It works directly on the service's
 * notification, manager, pending intent, context and apkPath fields, all under notification id 0.
 */
package com.selrevik.robot.utils;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadHandler extends Handler {
	final APKDownLoaderService service;

	DownloadHandler(APKDownLoaderService s) {
		service = s;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case AppConstants.MSG_DOWNLOAD_PROGRESS:
			int percent = msg.getData().getInt("progress");
			int currentSize = msg.getData().getInt("currSize");
			int totalSize = msg.getData().getInt("totalSize");
			
			String percentText = percent + "%";
			service.notification.setLatestEventInfo(service, "正在下载", percentText,
					service.pendingIntent);
			// Reuses id 0, so the same notification is updated in place rather than a new one
			// being added.
			service.notificationManager.notify(0, service.notification);
			break;
		case -1:
			// Replacing the flags drops FLAG_NO_CLEAR, so the failure notice can be dismissed and
			// is cleared when tapped.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.setLatestEventInfo(service, "下载失败", "请重新下载",
					service.pendingIntent);
			service.notificationManager.notify(0, service.notification);
			service.stopSelf();
			break;
		case 0:

			Intent installIntent = new Intent();
			// NEW_TASK is required because the activity is started from the application context,
			// not from an Activity.
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setAction(android.content.Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.fromFile(new File(service.apkPath)),
					"application/vnd.android.package-archive");

			service.context.startActivity(installIntent);

			// The progress notification is removed only after the installer activity has been
			// launched.
			service.notificationManager.cancel(0);
			service.stopSelf();
			break;
		}
	}
}
