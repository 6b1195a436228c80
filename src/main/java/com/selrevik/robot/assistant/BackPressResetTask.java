package com.selrevik.robot.assistant;

import java.util.TimerTask;

class BackPressResetTask extends TimerTask {

    final AssistantHomeActivity activity;
    
    BackPressResetTask(AssistantHomeActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }

}
