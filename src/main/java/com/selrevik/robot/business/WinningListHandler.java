/*
 * Handler that, for a message whose what is 1, reads the "count" string from its data and passes
 * it to the activity's title.
 */
package com.selrevik.robot.business;

import android.os.Handler;
import android.os.Message;

class WinningListHandler extends Handler {
  final WinningListActivity activity;

  WinningListHandler(WinningListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      activity.setTitleCount(msg.getData().getString("count"));
    }
  }
}
