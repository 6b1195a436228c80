/*
 * Waits one second on whatever thread runs it, then posts a FeeWebLoadUrlRunnable to the
 * activity's UI thread to load url.
 */
package com.selrevik.robot.settle;

import android.os.SystemClock;

class FeeWebLoadDelayRunnable implements Runnable {

    final FeeWebviewActivity activity;
    private final String url;

    FeeWebLoadDelayRunnable(FeeWebviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Sleeping here blocks the calling thread for the full second.
        SystemClock.sleep(1000);
        this.activity.runOnUiThread(new FeeWebLoadUrlRunnable(this, this.url));
    }
}
