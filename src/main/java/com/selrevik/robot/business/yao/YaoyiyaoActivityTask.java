/*
 * A Runnable bound to YaoyiyaoActivity whose run does nothing, so running it has no effect.
 */
package com.selrevik.robot.business.yao;

class YaoyiyaoActivityTask implements Runnable {
    final YaoyiyaoActivity activity;

    YaoyiyaoActivityTask(YaoyiyaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
