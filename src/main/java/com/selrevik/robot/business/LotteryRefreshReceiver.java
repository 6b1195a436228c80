/*
 * Calls refreshList on its LotteryActivity for every intent it receives; which broadcasts reach it
 * depends on where it is registered.
 */
package com.selrevik.robot.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LotteryRefreshReceiver extends BroadcastReceiver {
  final LotteryActivity activity;

  LotteryRefreshReceiver(LotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.refreshList();
  }
}
