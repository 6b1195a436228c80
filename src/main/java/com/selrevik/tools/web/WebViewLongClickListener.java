/*
 * Consumes every long press by returning true, so no further long-click handling runs on the view.
 */
package com.selrevik.tools.web;

import android.view.View;

/**
 * 长按控件监听，消费长按事件
 */
 class WebViewLongClickListener implements View.OnLongClickListener {

	final ProgressWebView webView;

	WebViewLongClickListener(ProgressWebView webview)
	{
		webView = webview;
	}

	@Override
	public boolean onLongClick(View v)
	{
		return true;
	}

}
