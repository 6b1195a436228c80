/*
 * Receives confirmed-delete messages for YaodeviceDetailActivity and starts deleting the page at
 * the given position.
 */
package com.selrevik.robot.business.yao;

import android.os.Handler;
import android.os.Message;

class YaodeviceDetailHandler extends Handler {
    final YaodeviceDetailActivity activity;

    YaodeviceDetailHandler(YaodeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The position is read before the switch; a missing key yields 0.
        int position = msg.getData().getInt("position");
        switch (msg.what) {
            case 1092:
                // The bounds check skips positions no longer in the list, so no exception is
                // thrown.
                if (position < activity.pages.size()) {
                    activity.showDialog("");
                    activity.deletePage(activity.pages
                            .get(position));
                }
                break;
        }
    }
}
