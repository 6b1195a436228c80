/*
 * Helpers for local H5 pages: loading a file, launching another app, reporting in-app status, and
 * storing banner status in preferences.
 */
package com.selrevik.tools.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.io.File;

/**
 * 本地H5应用辅助：加载本地页面、启动其他应用、横幅状态
 */
public class WebAppHelper {

	public void loadLocal(WebView webView, File file) {
		webView.loadUrl("file://" + file.getAbsolutePath());
	}

	/**
	 * 启动包名为pkg的应用
	 * @return "0" 成功，"-1" 未安装或无法启动
	 */
	public String launchApp(Context context, String pkg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		// Null when the package is not installed or has no launchable activity.
		if (intent == null) {
			return "-1";
		}
		context.startActivity(intent);
		return "0";
	}

	/**
	 * 页面是否运行在应用内：由本应用的WebView调用，总是"1"
	 */
	public String isInApp(int type) {
		// The type argument is not read.
		return "1";
	}

	public void setBannerStatus(Context context, String status) {
		context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE).edit()
				.putString("prefs_str_banner_status", status).commit();
	}
}
