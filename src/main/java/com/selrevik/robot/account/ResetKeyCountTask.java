/*
 * Runs on the Timer's thread three seconds after the first Back press and zeroes the count, so the
 * next press warns again.
 */
package com.selrevik.robot.account;

import java.util.TimerTask;

class ResetKeyCountTask extends TimerTask {
    final LoginActivity activity;
    ResetKeyCountTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}
