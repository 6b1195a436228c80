/*
 * A WebView that places a thin horizontal progress bar over its top edge, updated by
 * HostJsChromeClient. It also installs a long-click listener in its constructor.
 */
package com.selrevik.tools.web;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的WebView，页面脚本通过 prompt 调用 HostJsScope 的方法（见 HostJsChromeClient）
 */
public class ProgressWebView extends WebView {

	public ProgressBar progressBar;

	boolean isReload;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// 3 dp converted to pixels for the screen density, for example 6 px at density 2.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				context.getResources().getDisplayMetrics());
		// Full width at x 0 and y 0, so the bar stays on the page's top edge.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(progressBar);
		setOnLongClickListener(new WebViewLongClickListener(this));
		setWebChromeClient(new HostJsChromeClient());
	}
}
