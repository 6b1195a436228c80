/*
 * Hides the activity's progress bar once the WebView reports that a page finished loading. All
 * other WebViewClient behavior is inherited.
 */
package com.selrevik.robot.settle;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeeWebViewClient extends WebViewClient {

    final FeeWebviewActivity activity;

    FeeWebViewClient(FeeWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
