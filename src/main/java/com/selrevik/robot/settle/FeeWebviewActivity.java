/*
 * Shows a web page given by the "url" extra. The title comes from the "title" extra, or a default
 * when that is empty. JavaScript is on, the cache is bypassed and FeeWebViewClient handles page
 * events. loadUrl hands the url to FeeWebLoadDelayRunnable on a new thread, and an empty url loads
 * nothing.
 */
package com.selrevik.robot.settle;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.robot.BaseActivity;
import com.example.robot.R;

public class FeeWebviewActivity extends BaseActivity {

	WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		setContentView(R.layout.activity_webview);
		if (TextUtils.isEmpty(title)) {
			setTitle("费率说明");
		} else {
			setTitle(title);
		}
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		String url = getIntent().getStringExtra("url");
		// The client is set before any load starts, so it receives events from the first page.
		webView.setWebViewClient(new FeeWebViewClient(this));
		if (!TextUtils.isEmpty(url)) {
			loadUrl(url);
		}
	}

	private void loadUrl(String url) {
		new Thread(new FeeWebLoadDelayRunnable(this, url)).start();
	}

}
