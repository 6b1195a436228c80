/*
 * Runs on the UI thread and loads the stored url into the activity's webView, which it reaches
 * through the parent runnable. A null or empty url is skipped.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

class FeeWebLoadUrlRunnable implements Runnable {

    final FeeWebLoadDelayRunnable parent;
    private final String url;

    FeeWebLoadUrlRunnable(FeeWebLoadDelayRunnable parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.url)) {
            this.parent.activity.webView.loadUrl(this.url);
        }
    }
}
