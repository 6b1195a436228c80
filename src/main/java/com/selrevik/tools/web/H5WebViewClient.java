/*
 * Hides the owning activity's loading layout once a page finishes loading, after the injected base
 * client has handled the event.
 */
package com.selrevik.tools.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.selrevik.tools.web.base.InjectedWebViewClient;

/**
 * 页面加载完成后隐藏加载中布局
 */
class H5WebViewClient extends InjectedWebViewClient {

	private final H5WebActivity activity;

	H5WebViewClient(H5WebActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The activity's layout field is reached directly, so it must exist before any page
		// finishes.
		activity.pageLoadingLayout.setVisibility(View.GONE);
	}
}
