/*
 * Blocks its thread for one second, then sends empty message 3 to the order detail's
 * messageHandler.
 */
package com.selrevik.robot.buy;

import android.os.SystemClock;

class CountdownTask implements Runnable {

    private final MobileBuyOrderDetail detail;

    CountdownTask(MobileBuyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        SystemClock.sleep(1000);
        detail.messageHandler.sendEmptyMessage(3);
    }
}
