/*
 * Timer task that closes the back-press window: it zeroes AssistantHomeActivity's counter and then
 * cancels its own one-shot Timer.
 */
package com.selrevik.robot.assistant;

import java.util.Timer;
import java.util.TimerTask;

class BackPressResetTask extends TimerTask {

    final AssistantHomeActivity activity;
    final Timer timer;
    
    BackPressResetTask(AssistantHomeActivity activity_, Timer timer_) {
        activity = activity_;
        timer = timer_;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
        timer.cancel();
    }

}
