/*
 * Handler bound to a LotteryDetailActivity that passes each message to the base Handler, so no
 * message code triggers any action here.
 */
package com.selrevik.robot.business;

import android.os.Handler;
import android.os.Message;

class LotteryDetailHandler extends Handler {
  final LotteryDetailActivity activity;

  LotteryDetailHandler(LotteryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
  }
}
